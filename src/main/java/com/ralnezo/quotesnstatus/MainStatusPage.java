/*
 * Base screen for stepping through parallel lists of messages and ids. onCreate opens the
 * database, calls loadList for the lists, the start index and the title, then wires back,
 * previous, next and the favourite control. Every move and every toggle ends in show, which alone
 * sets pos and redraws the text and the mark. Subclasses change only loadList, and may add to msgs
 * and ids.
 */
package com.ralnezo.quotesnstatus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one message at a time from the list StatusListDetailPage hands on through util, with
 * previous and next, and a control that marks or unmarks the shown message's Field4 id as a
 * favourite.
 */
public class MainStatusPage extends Activity {
	SqlLiteDbHelper dbHelper;
	/**
	 * msgs and ids must stay the same length, since show and the toggle read both at pos.
	 */
	ArrayList<String> msgs = new ArrayList<String>();
	ArrayList<String> ids = new ArrayList<String>();
	int pos;
	TextView txtmsg;
	TextView fav;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_status_page);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		TextView title = (TextView) findViewById(R.id.txttitle);
		txtmsg = (TextView) findViewById(R.id.txtmessage);
		fav = (TextView) findViewById(R.id.fav);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold-title.otf"));
		txtmsg.setTypeface(Typeface.createFromAsset(getAssets(), "Montserrat-Medium-message.otf"));
		dbHelper = new SqlLiteDbHelper(this);
		// The query methods close the handle that openDataBase keeps, so it must be open first.
		dbHelper.openDataBase();
		title.setText(loadList());

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(pos - 1);
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(pos + 1);
			}
		});
		fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A value of "1" means marked. Any other value counts as unmarked, so the tap adds
				// the mark.
				String id = ids.get(pos);
				if (dbHelper.getfav(id).equals("1")) {
					dbHelper.unfav(id);
				} else {
					dbHelper.addfav(id);
				}
				// Showing the same position again re-reads the mark, so the icon follows the
				// toggle.
				show(pos);
			}
		});
		// If the starting pos falls outside msgs, show does nothing and the message area stays as
		// the layout left it.
		show(pos);
	}

	/**
	 * Fills msgs, ids (index for index) and pos from util, and returns the title to show.
	 */
	String loadList() {
		// These are the same list objects util holds, not copies, so changes made on either side
		// are shared.
		msgs = util.statuslist;
		ids = util.statusidlist;
		pos = util.statusPos;
		return util.title;
	}

	/**
	 * Shows the message at position, and whether it is a favourite. Outside the list nothing
	 * changes, so previous and next stop at its ends.
	 */
	void show(int position) {
		if (position < 0 || position >= msgs.size()) {
			return;
		}
		pos = position;
		txtmsg.setText(msgs.get(pos));
		// The mark is read from the database on each show, not cached, so it reflects toggles made
		// on other screens.
		fav.setBackgroundResource(dbHelper.getfav(ids.get(pos)).equals("1")
				? R.drawable.fav_on : R.drawable.fav_off);
	}
}
