package com.ralnezo.quotesnstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the messages of one category together with a parallel list of ids. Tapping a row opens
 * MainStatusPage at that position with both lists.
 */
public class FavouriteActivity extends Activity{

	
	SqlLiteDbHelper dbHelper = new SqlLiteDbHelper(this);
	ListView listview;
	ArrayList<String> categorylist = new ArrayList<String>();
	ArrayList<String> categorylistid = new ArrayList<String>();
	Boolean load_more = true;
	TitleTextAdapter adapter;
	int startId = 0;
	int start = 0;
	/**
	 * Page size. Each load asks for up to 1000 rows, starting at start for messages and at startId
	 * for ids.
	 */
	int limit = 1000;
	ImageView back;
	int cat_id;
	public static android.R.string stusid;
	String cat_title;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status_list_detail_page);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		listview = (ListView) findViewById(R.id.listviewmainlist);
		dbHelper = new SqlLiteDbHelper(this);
		back = (ImageView) findViewById(R.id.ivback);
		dbHelper.openDataBase();
		
		Intent intent = getIntent();
		// A missing cat_id falls back to category 1. A missing cat_title leaves the default title.
		cat_id = intent.getIntExtra("cat_id", 1);
		cat_title = intent.getStringExtra("cat_title");

		// setting category title to title bar
		if (cat_title != null) {
			setTitle(cat_title);
		}
		
		// The adapter must exist before the first load, because both loaders call
		// notifyDataSetChanged on it.
		adapter = new TitleTextAdapter(this, categorylist, categorylistid);
		// load the messages from database
		Loaddata(start);
		// load the messages id from database
		LoaddataId(startId);
		listview.setAdapter(adapter);
		// set scroll listener to load more data when scroll it end
		listview.setOnScrollListener(new ScrollListener());
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		
	}
	public void Loaddata(int startPosition) {

		// load upto limit elements from database where last loading element is
		// starting element i.e start=100, limit =10 then data is loaded from
		// 100 to upto 110 index elements of database
		ArrayList<String> cat = dbHelper.GetMessageLIMIT("" + cat_id, startPosition, limit);
		// The list is appended to in place. The adapter holds this same list object, so it must
		// not be reassigned.
		categorylist.addAll(cat);
		// after loading new elements start will increase by limit
		start += limit;
		adapter.notifyDataSetChanged();
	}

	public void LoaddataId(int startIdPosition) {

		// load upto limit elements from database where last loading element is
		// starting element i.e start=100, limit =10 then data is loaded from
		// 100 to upto 110 index elements of database
		ArrayList<String> ids = dbHelper.GetMessageIdLIMITFav("" + cat_id, startIdPosition, limit);
		// The adapter reads this list by the same index as categorylist, so both must grow in
		// step.
		categorylistid.addAll(ids);
		// after loading new elements startId will increase by limit
		startId += limit;
		adapter.notifyDataSetChanged();
	}

	public class TitleTextAdapter extends BaseAdapter {

		Context context;
		private Activity activity;
		private LayoutInflater inflater = null;
		ArrayList<String> namearray = new ArrayList<String>();
		ArrayList<String> namearrayid = new ArrayList<String>();

		public TitleTextAdapter(Activity categoryDetailPage,
				ArrayList<String> _namearray, ArrayList<String> _namearrayid) {
			this.activity = categoryDetailPage;
			this.namearray = _namearray;
			this.namearrayid = _namearrayid;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			// namearrayid must be at least as long as namearray, or get(position) below throws
			// IndexOutOfBoundsException.
			return namearray.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			TextView txttitlemain;
			TextView txttitlemainid;
			LinearLayout linearsecondmainlayout;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint({ "InflateParams", "NewApi" })
		public View getView(final int position, View vi, ViewGroup parent) {
			ViewHolder holder = null;
			if (vi == null) {

				vi = inflater.inflate(R.layout.list_itemmessage, parent, false);
				holder = new ViewHolder();

				holder.txttitlemain = (TextView) vi
						.findViewById(R.id.txttitlemessage);
				holder.txttitlemainid = (TextView) vi
						.findViewById(R.id.txttitlemessageid);
				holder.linearsecondmainlayout = (LinearLayout) vi
						.findViewById(R.id.linearsecondmainlayout);
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();

			}
			holder.txttitlemain.setEllipsize(TextUtils.TruncateAt.END);

			holder.txttitlemain.setText(namearray.get(position));
			holder.txttitlemainid.setEllipsize(TextUtils.TruncateAt.END);

			holder.txttitlemainid.setText(namearrayid.get(position));
			holder.linearsecondmainlayout
					.setOnClickListener(new ItemClickListener(position));

			return vi;
		}

		class ItemClickListener implements View.OnClickListener {

			final int pos;

			ItemClickListener(int pos) {

				this.pos = pos;
			}

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(FavouriteActivity.this,
						MainStatusPage.class);
				// Both whole lists travel as Serializable extras, and the tapped position indexes
				// into them.
				intent.putExtra("finalstatues", categorylist);
				intent.putExtra("finalstatuesid", categorylistid);
				intent.putExtra("position", pos);
				intent.putExtra("cat_title", cat_title);
				startActivity(intent);

			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// listen to back button click event of action bar, and call on back
		// pressed of activity
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();		
	}
	/**
	 * Both loaders run together on each scroll callback, so the message and id lists grow page by
	 * page in step and keep their positions aligned.
	 */
	class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// if its true call Loaddata function
			if (load_more) {
				Loaddata(start);
				LoaddataId(startId);

			}
		}
	}
}
