/*
 * Lists saved favourite messages and opens the tapped one in a detail screen. On first launch,
 * onCreate copies the bundled database from assets. It then opens the database and reads two
 * parallel lists, the messages and their id entries. FavouriteAdaptor shows the two lists side by
 * side, matching them by index. A row click hands both lists and the position to the detail screen
 * through static fields on util, then closes this screen.
 */
package com.ralnezo.quotesnstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Favourite extends Activity {
	SqlLiteDbHelper dbHelper;
	ArrayList<FavouriteList> list;
	ImageView back;
	FavouriteAdaptor adapter;
	ArrayList<FavouriteList> idarray;
	ListView l1;
	TextView txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourite);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		back = (ImageView) findViewById(R.id.ivback);
		l1 = (ListView) findViewById(R.id.listviewmainlist);
		txt = (TextView) findViewById(R.id.txtstatus2);
		Typeface face1 = Typeface.createFromAsset(getAssets(),
				"Montserrat-SemiBold-title.otf");
		txt.setTypeface(face1);
		dbHelper = new SqlLiteDbHelper(this);
		SharedPreferences settings = getSharedPreferences("PREFS_NAME",
				MODE_PRIVATE);

		// getBoolean defaults to false, so the copy runs on the first launch. The flag is written
		// only after CopyDataBaseFromAsset returns, so a copy that throws IOException is tried
		// again on the next launch.
		if (settings.getBoolean("FIRST_RUN", false) == false) {

			try {
				dbHelper.CopyDataBaseFromAsset();
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("FIRST_RUN", true);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		// The helper is built again after the possible copy and opened before GetMsgs and GetId
		// read from it.
		dbHelper = new SqlLiteDbHelper(this);
		dbHelper.openDataBase();
		list = dbHelper.GetMsgs();

		idarray = dbHelper.GetId();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Row n shows message n from list and the Field4 value of entry n from idarray.
		adapter = new FavouriteAdaptor(this, list, idarray);
		l1.setAdapter(adapter);
	}

	public class FavouriteAdaptor extends BaseAdapter {

		private Activity activity;
		ArrayList<FavouriteList> msgarray = new ArrayList<FavouriteList>();
		ArrayList<FavouriteList> iarray = new ArrayList<FavouriteList>();

		private LayoutInflater inflater = null;

		public FavouriteAdaptor(Activity Favourite, 
				ArrayList<FavouriteList> _msgarray,
				ArrayList<FavouriteList> _iarray) {

			this.activity = Favourite;
			this.msgarray = _msgarray;
			this.iarray = _iarray;

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			// The row count follows the message list only. iarray must hold at least as many
			// entries, or getView throws IndexOutOfBoundsException.
			return msgarray.size();
		}

		/**
		 * Returns the position itself rather than a row object.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			TextView t1;
			TextView t2;
			LinearLayout l;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View vi, ViewGroup parent) {
			ViewHolder holder = null;

			// A row is inflated only when no recycled view is supplied. On reuse, the ViewHolder
			// kept in the tag saves the findViewById lookups.
			if (vi == null) {

				vi = inflater.inflate(R.layout.list_itemmessage, parent, false);
				holder = new ViewHolder();

				holder.t1 = (TextView) vi.findViewById(R.id.txttitlemessage);
				holder.t2 = (TextView) vi
						.findViewById(R.id.txttitlemessageid);
				holder.l = (LinearLayout) vi
						.findViewById(R.id.linearsecondmainlayout);
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();

			}

			holder.t1.setText(msgarray.get(position).getmsgs());
			// Joining with an empty string turns the int into text. Passing the int directly would
			// call TextView.setText(int), which treats it as a resource id.
			holder.t2.setText("" + iarray.get(position).getField4());

			// A new listener is attached on every bind, so a recycled row always opens its current
			// position.
			holder.l.setOnClickListener(new ItemClickListener(position));

			return vi;
		}

		class ItemClickListener implements View.OnClickListener {

			final int pos;

			ItemClickListener(int pos) {

				this.pos = pos;
			}

			@Override
			public void onClick(View v) {
				// open the selected favourite in the detail list
				Intent i = new Intent(Favourite.this,
						MainFavouriteList.class);
				// The lists and position are handed over through static util fields rather than
				// Intent extras, and they are set before startActivity.
				util.favlist = list;
				util.favlistid = idarray;
				util.favPos = pos;
				startActivity(i);
				// finish removes this list, so Back from the detail screen does not come back
				// here.
				finish();

			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
}
