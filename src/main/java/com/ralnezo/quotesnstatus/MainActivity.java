/*
 * Launcher that readies the window, the title font and the database, then fills a list with
 * category names. A preference flag lets the bundled database be copied only once. After that,
 * every launch opens the database and reads the categories in order. Because names is built in
 * that same order, a tapped row's position indexes categories directly to get the id and name. The
 * opens helper wires the remaining buttons.
 */
package com.ralnezo.quotesnstatus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Launcher. On first run it copies the bundled database, then lists its categories; a tap opens
 * StatusListDetailPage for that category. The controls below open favourites, saved images and
 * about.
 */
public class MainActivity extends Activity {
	SqlLiteDbHelper dbHelper;
	/**
	 * Kept as a field so the click listener can turn a row position back into a category. It has
	 * the same order and size as the names shown.
	 */
	ArrayList<CatagoryList> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		TextView txt = (TextView) findViewById(R.id.txtmain);
		Typeface face1 = Typeface.createFromAsset(getAssets(),
				"Montserrat-SemiBold-title.otf");
		txt.setTypeface(face1);
		dbHelper = new SqlLiteDbHelper(this);
		SharedPreferences settings = getSharedPreferences("PREFS_NAME",
				MODE_PRIVATE);

		// As in Favourite: the asset database is copied only while FIRST_RUN is unset, so later
		// launches keep the favourites marked since.
		if (settings.getBoolean("FIRST_RUN", false) == false) {
			// If the copy throws, FIRST_RUN stays false, so the next launch tries the copy again.
			// The database is still opened below either way.
			try {
				dbHelper.CopyDataBaseFromAsset();
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("FIRST_RUN", true);
				editor.commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs on every launch, after any copy, so the handle reads the copied file.
		dbHelper.openDataBase();
		categories = dbHelper.GetCategory();
		ArrayList<String> names = new ArrayList<String>();
		for (CatagoryList category : categories) {
			names.add(category.getCategory());
		}

		ListView l1 = (ListView) findViewById(R.id.listviewcategory);
		l1.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// StatusListDetailPage shows util.text in its header and reads the category by id.
				util.text = categories.get(position).getCategory();
				Intent i = new Intent(MainActivity.this, StatusListDetailPage.class);
				i.putExtra("cat_id", categories.get(position).getCategoryid());
				i.putExtra("cat_title", util.text);
				startActivity(i);
			}
		});
		opens(R.id.btnfavourite, Favourite.class);
		opens(R.id.btngallery, Gallery_GridActivity.class);
		opens(R.id.btnabout, AboutUs_Activity.class);
	}

	/**
	 * Binds a button to start one screen. screen is final so the anonymous listener can capture
	 * it.
	 */
	void opens(int control, final Class<? extends Activity> screen) {
		findViewById(control).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
