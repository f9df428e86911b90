/*
 * Reads and updates a prebuilt SQLite quote database that ships as an app asset.
 * CopyDataBaseFromAsset writes that asset to the app's database path, and openDataBase opens the
 * same file and keeps it in db. Every query method then goes through getReadableDatabase, reads
 * its cursor into a list and closes db. Messages live in the status table, filtered by msgtype or
 * by fav_id, with Field4 used as the row key for favourites; categories come from a separate
 * table. Paged reads use SQLite's LIMIT offset,count, and the list screen pairs text pages and id
 * pages by index.
 */
package com.ralnezo.quotesnstatus;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    /**
     * The same string names the file in assets and the file under the app's database directory.
     */
    private static final String DATABASE_NAME = "EnglishQuotes_DB";

    /**
     * Passed to SQLiteOpenHelper; onUpgrade is empty, so raising it changes the stored version
     * without migrating anything.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Used to reach the assets and to resolve the database path in the copy and open methods.
     */
    Context ctx;

    /**
     * Set only by openDataBase. Every query method closes this handle at its end, not the one
     * getReadableDatabase returned, so openDataBase has to run before any query or the close call
     * meets null.
     */
    private SQLiteDatabase db;
    private static final String TABLE_MAIN = "status";
    private static final String TABLE_SUB = "status";
    public SqlLiteDbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
    }

    /**
     * Empty because the schema arrives with the copied asset; a database the helper creates fresh
     * would have no status or categories table, and the queries below would fail on it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Copies the asset byte for byte over any file already at the database path, in 1024-byte
     * chunks until read reports no more data. An IOException from open, read or write propagates
     * to the caller.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        // The copy lands at ctx.getDatabasePath(DATABASE_NAME), the file that getReadableDatabase
        // opens for every query.
        InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
        Log.e("sample", "Starting Copying");
        String outFileName = ctx.getDatabasePath(DATABASE_NAME).getPath();
        File f=ctx.getDatabasePath(DATABASE_NAME).getParentFile();
        // mkdir creates only the last directory level; if the folder already exists it just
        // returns false and the copy goes on.
        f.mkdir(); // to create a new one folder
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        Log.e("sample", "Completed");
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the file at the path the copy wrote and stores it in db. CREATE_IF_NECESSARY turns a
     * missing file into a new empty database instead of an error, so the copy has to come first
     * for the tables to exist.
     */
    public void openDataBase() throws SQLException {

        String myPath = ctx.getDatabasePath(DATABASE_NAME).getPath();

        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }


    /**
     * Nothing to migrate while DATABASE_VERSION stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Builds one CatagoryList per row of categories, taking column 0 as the integer id and column
     * 1 as the name. It therefore depends on the table's column order rather than on column names;
     * an empty table gives an empty list.
     */
    public ArrayList<CatagoryList> GetCategory() {
        ArrayList<CatagoryList> categoryList = new ArrayList<CatagoryList>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from categories;", null);
        if (cursor != null) {
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped; the same holds for every loop below.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                CatagoryList categorydata = new CatagoryList();
                categorydata.setCategoryid(cursor.getInt(0));
                categorydata.setCategory(cursor.getString(1));
                categoryList.add(categorydata);
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }

    /**
     * Returns every msgs value whose msgtype matches the bound msgType, unpaged.
     */
    public ArrayList<String> GetMessage(String msgType) {
        ArrayList<String> categoryList = new ArrayList<String>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select msgs from status WHERE msgtype =?", new String[] { msgType });
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryList.add(cursor.getString(0));
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }
    /**
     * Same as GetMessage but returns one page. SQLite reads LIMIT a,b as offset a and count b, so
     * start 1000 with len 1000 yields the 1001st through 2000th matching rows. start and len are
     * joined into the SQL text, so a null Integer would put the word null there.
     */
    public ArrayList<String> GetMessageLIMIT(String msgType, Integer start, Integer len) {
        ArrayList<String> categoryList = new ArrayList<String>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        String query = "select msgs from status WHERE msgtype =? LIMIT " + start + "," + len;
        Cursor cursor = db1.rawQuery(query, new String[] { msgType });
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryList.add(cursor.getString(0));
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }
    /**
     * Collects the msgs text of rows marked as favourite (fav_id 1), each wrapped in a
     * FavouriteList with only the message set; the column is looked up by name.
     */
    public ArrayList<FavouriteList> GetMsgs() {
        ArrayList<FavouriteList> Favlist = new ArrayList<FavouriteList>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select msgs from status WHERE fav_id=1;", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                FavouriteList favouritedata = new FavouriteList();
                favouritedata.setmsgs(cursor.getString(cursor.getColumnIndex("msgs")));
                Favlist.add(favouritedata);
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return Favlist;
    }
    /**
     * Companion to GetMsgs over the same fav_id=1 filter, returning Field4 as an int in each
     * FavouriteList.
     */
    public ArrayList<FavouriteList> GetId() {
        ArrayList<FavouriteList> Favid = new ArrayList<FavouriteList>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select Field4 from status WHERE fav_id=1;", null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                FavouriteList favouritedata = new FavouriteList();
                favouritedata.setField4(cursor.getInt(0));
                Favid.add(favouritedata);
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return Favid;
    }
    /**
     * Marks the row whose Field4 equals fav_idd by setting fav_id to 1. The value is joined into
     * the SQL unquoted, so it has to be a numeric string such as "42" to form a valid condition.
     */
    public void addfav(String fav_idd){
        SQLiteDatabase s = this.getReadableDatabase();
        String strSQL = "UPDATE status SET fav_id = 1 WHERE Field4 = " + fav_idd;
        // The UPDATE is issued through rawQuery, and the cursor is stepped to its end and closed.
        // An UPDATE returns no rows, so the loop body does not run.
        Cursor cursor = s.rawQuery(strSQL, null);

        if(cursor!=null) {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.close();
    }
    /**
     * Reverse of addfav: sets fav_id to 0 for the row whose Field4 is fav_idd, by the same
     * rawQuery route.
     */
    public void unfav(String fav_idd){
        String strSQL = "UPDATE status SET fav_id = 0 WHERE Field4 = " + fav_idd;
        Cursor cursor = this.getReadableDatabase().rawQuery(strSQL, null);

        if(cursor!=null) {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.close();
    }
    /**
     * Returns fav_id of the row keyed by fav_idd as a string, for example "1" when it is marked.
     * If several rows share that Field4, the last one read wins; with no match the initial value
     * is returned.
     */
    public String getfav(String fav_idd){
        String strSQL = "select fav_id from status WHERE Field4 =" + fav_idd;
        Cursor cursor = this.getReadableDatabase().rawQuery(strSQL, null);
        String tempfav = "";
        if(cursor!=null) {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                tempfav = cursor.getString(cursor.getColumnIndex("fav_id"));
                cursor.moveToNext();
            }
            cursor.close();
        }
        db.close();
        return tempfav;
    }
    /**
     * Pages the Field4 values for a msgtype with the same offset and count rules as
     * GetMessageLIMIT.
     */
    public ArrayList<String> GetMessageIdLIMITFav(String msgType, Integer start, Integer len) {
        ArrayList<String> categoryList = new ArrayList<String>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        String query = "select Field4 from status WHERE msgtype =? LIMIT " + start + "," + len;
        Cursor cursor = db1.rawQuery(query, new String[] { msgType });
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryList.add(cursor.getString(0));
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }
    /**
     * Same query as GetMessageIdLIMITFav; the list screen pairs it with GetMessageLIMIT.
     */
    public ArrayList<String> GetMessageIdLIMIT(String msgType, Integer start, Integer len) {
        ArrayList<String> categoryList = new ArrayList<String>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        // There is no ORDER BY, so matching this page to the text page from GetMessageLIMIT
        // depends on both queries walking the table the same way for an identical filter, offset
        // and count.
        String query = "select Field4 from status WHERE msgtype =? LIMIT " + start + "," + len;
        Cursor cursor = db1.rawQuery(query, new String[] { msgType });
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryList.add(cursor.getString(0));
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }
    /**
     * Same paging over the ids of rows whose fav_id is the given value, "1" for favourites.
     */
    public ArrayList<String> GetFavIdLIMIT(String favId, Integer start, Integer len) {
        ArrayList<String> categoryList = new ArrayList<String>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        // favId is bound as a parameter while start and len are joined into the text, so start 0
        // and len 20 reads the first 20 matching ids.
        String query = "select Field4 from status WHERE fav_id =? LIMIT " + start + "," + len;
        Cursor cursor = db1.rawQuery(query, new String[] { favId });
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categoryList.add(cursor.getString(0));
                cursor.moveToNext();

            }

            cursor.close();
        }
        db.close();
        return categoryList;
    }

}
