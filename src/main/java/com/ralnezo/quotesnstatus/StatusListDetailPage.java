/*
 * Shows the status messages of one category in a list and opens a detail screen for the one
 * tapped. onCreate reads the category id from the intent, opens the database, and loads the first
 * page of message texts and the matching page of Field4 ids. These go into two parallel lists that
 * the adapter reads at the same position. Further pages are fetched from the scroll listener, and
 * each load advances start or startId by limit. On a tap, the lists, position and title are handed
 * to MainStatusPage through the static fields of util.
 */
package com.ralnezo.quotesnstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class StatusListDetailPage extends Activity {
    SqlLiteDbHelper dbHelper = new SqlLiteDbHelper(this);
    /**
     * Message texts and their ids, filled page for page, so index i in one matches index i in the
     * other; getView and the click handler depend on this.
     */
    ArrayList<String> categorylist = new ArrayList<String>();
    ArrayList<String> categorylistid = new ArrayList<String>();
    TitleTextAdapter adapter;
    /**
     * Gate for the scroll listener; this class sets it only at its declaration, so it stays true.
     */
    Boolean load_more = true;
    /**
     * Offsets for the next id page and the next text page, each advanced by limit after its load.
     */
    int startId = 0;
    int start = 0;
    /**
     * Page size of 1000 rows per query, so the second load asks for offset 1000.
     */
    int limit = 1000;
    FrameLayout back;
    int cat_id;
    String cat_title;
    ListView listview;
    TextView t1;
    public static android.R.string stusid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list_detail_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        listview = (ListView) findViewById(R.id.listviewmainlist);
        t1 = (TextView) findViewById(R.id.txtstatus);
        back = (FrameLayout) findViewById(R.id.ivback);
        dbHelper = new SqlLiteDbHelper(this);
        // The header text comes from util.text, which must be set before this screen starts.
        t1.setText(util.text);
        Typeface face1 = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold-title.otf");
        t1.setTypeface(face1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                util.isDrawer_Open = false;

                onBackPressed();

            }
        });
        // Sets dbHelper's db field, which each later query closes at its end.
        dbHelper.openDataBase();
        Intent intent = getIntent();
        // Falls back to category 1 when the intent carries no cat_id.
        cat_id = intent.getIntExtra("cat_id", 1);
        cat_title = intent.getStringExtra("cat_title");
        if (cat_title != null) {
            setTitle(cat_title);
        }
        // The adapter keeps references to these two lists, so the addAll calls in Loaddata and
        // LoaddataId show up after notifyDataSetChanged without rebuilding the adapter.
        adapter = new TitleTextAdapter(this, categorylist, categorylistid);

        // Loads the text page first, then the id page, at the same offsets, so the two lists grow
        // in step.
        Loaddata(start);
        LoaddataId(startId);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Because load_more stays true, each scroll callback queries the next offset. Once the
            // rows run out the queries return empty lists, while start and startId keep rising by
            // 1000.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (load_more) {
                    Loaddata(start);
                    LoaddataId(startId);
                }
            }

        });
    }
    /**
     * Clears the shared drawer flag and category position in util before leaving.
     */
    @Override
    public void onBackPressed() {
        util.isDrawer_Open = false;
        util.cat_pos = 0;
        super.onBackPressed();
    }
    /**
     * Appends one page of texts for cat_id, passed as a string such as "3", from offset
     * startPosition. It then moves start forward by limit whether or not rows came back: with
     * limit 1000, calls at 0 and 1000 cover rows 1 to 2000.
     */
    public void Loaddata(int startPosition) {
        ArrayList<String> cat = dbHelper.GetMessageLIMIT("" + cat_id, startPosition, limit);
        categorylist.addAll(cat);
        start += limit;
        adapter.notifyDataSetChanged();
    }
    /**
     * Id counterpart of Loaddata, using startId so the id list tracks the text list page for page.
     */
    public void LoaddataId(int startIdPosition) {
        ArrayList<String> ids = dbHelper.GetMessageIdLIMIT("" + cat_id, startIdPosition, limit);
        categorylistid.addAll(ids);
        startId += limit;
        adapter.notifyDataSetChanged();
    }
    /**
     * Binds each list_itemmessage row to the text and id at the same position. The row count comes
     * from the text list alone, so the id list must be at least as long.
     */
    public class TitleTextAdapter extends BaseAdapter {
        private Activity activity;
        ArrayList<String> namearray = new ArrayList<String>();
        ArrayList<String> namearrayid = new ArrayList<String>();
        private LayoutInflater inflater = null;
        public class ViewHolder {
            TextView txttitlemain;
            TextView txttitlemainid;
            LinearLayout linearsecondmainlayout;
        }
        public TitleTextAdapter(Activity context, ArrayList<String> _namearray, ArrayList<String> _namearrayid) {

            activity = context;
            namearray = _namearray;
            namearrayid = _namearrayid;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return namearray.size();
        }

        /**
         * Returns the position itself rather than the stored string.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            // Inflates the row and caches its views only when no recycled view is given; recycled
            // rows reuse the ViewHolder from the tag.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.list_itemmessage, parent, false);
                holder = new ViewHolder();
                holder.txttitlemain = (TextView) vi.findViewById(R.id.txttitlemessage);
                holder.txttitlemainid = (TextView) vi.findViewById(R.id.txttitlemessageid);
                holder.linearsecondmainlayout = (LinearLayout) vi.findViewById(R.id.linearsecondmainlayout);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            holder.txttitlemain.setEllipsize(TextUtils.TruncateAt.END);
            holder.txttitlemain.setText(namearray.get(position));
            holder.txttitlemainid.setEllipsize(TextUtils.TruncateAt.END);

            Typeface face1 = Typeface.createFromAsset(getAssets(), "Montserrat-Medium-message.otf");
            holder.txttitlemain.setTypeface(face1);

            holder.txttitlemainid.setText(namearrayid.get(position));
            // A new listener on each bind captures this row's position, so a recycled view opens
            // the item it currently shows.
            holder.linearsecondmainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(StatusListDetailPage.this, MainStatusPage.class);
                    // util receives the same list objects, not copies, so the detail screen also
                    // sees pages loaded here later.
                    util.statuslist = categorylist;
                    util.statusidlist = categorylistid;
                    util.statusPos = position;
                    util.title = cat_title;
                    startActivity(intent);
                }
            });
            return vi;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like the back button, including the util resets.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPause() {

        super.onPause();

    }


}
