/*
 * Robolectric tests that walk the app as a user would. Each one clicks a control, then follow
 * builds the activity from the intent the screen just started and checks its class. Data comes
 * from the bundled database. The first category, Life, has four messages with ids 101 to 104, and
 * Friendship has id 2. The tests also read state the screens leave in util's static fields.
 * Gallery tests write real PNG files and keep their MediaStore rows in MediaRows' static set,
 * which savedImages clears.
 */
package com.ralnezo.quotesnstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each job started from the launcher, as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	static MainActivity launch() {
		// setup() runs create, start and resume, so the database is already copied and opened when
		// this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the screen that from started last, checking that it is the expected one. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// getNextStartedActivity takes the recorded intent off the shadow, so each click can be
		// followed once. A null here means the click started nothing.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the recorded intent hands the new screen its extras, such as cat_id.
		T started = Robolectric.buildActivity(screen, next).setup().get();
		// Runs whatever was posted to the main thread before the caller inspects the new screen.
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	static void tapRow(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listviewmainlist);
		// The row view comes from the adapter, so this fires the click listener the adapter set on
		// it. The list's item listener is not involved.
		list.getAdapter().getView(position, null, list).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Also the start command: writes what the launcher shows to target/start.png. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launcherListsCategoriesAndOpensScreens() throws IOException {
		MainActivity main = launch();
		View root = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// FileOutputStream does not create folders, so target must already exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		ListView list = (ListView) main.findViewById(R.id.listviewcategory);
		// Three categories, with Friendship second. Its id, 2, shows in the cat_id extra below.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Friendship", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(StatusListDetailPage.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("cat_id", 0));
		assertEquals("Friendship", next.getStringExtra("cat_title"));
		assertEquals("Friendship", util.text);

		// Each click is followed at once, so every recorded start is matched to the button that
		// made it.
		main.findViewById(R.id.btnfavourite).performClick();
		follow(main, Favourite.class);
		main.findViewById(R.id.btngallery).performClick();
		follow(main, Gallery_GridActivity.class);
		main.findViewById(R.id.btnabout).performClick();
		follow(main, AboutUs_Activity.class);
	}

	@Test
	public void firstRunCopyIsNotRepeated() {
		// The mark on 101 is made between two launches. Still reading 1 after the second launch
		// shows the asset copy did not run again.
		SqlLiteDbHelper db = new SqlLiteDbHelper(launch());
		db.openDataBase();
		db.addfav("101");
		launch();
		assertEquals("1", db.getfav("101"));
	}

	@Test
	public void categoryListsItsLinesWithIdsAndOpensOne() {
		MainActivity main = launch();
		// Row 0 is Life.
		shadowOf((ListView) main.findViewById(R.id.listviewcategory)).performItemClick(0);
		StatusListDetailPage page = follow(main, StatusListDetailPage.class);
		assertEquals("Life", text(page, R.id.txtstatus));
		// Scroll callbacks load further pages; past the last row they add nothing.
		assertEquals(4, page.listview.getAdapter().getCount());
		ListView list = page.listview;
		// A row carries the message and its id in separate views, here row 1 with id 102.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Slow steps still leave footprints.",
				((TextView) row.findViewById(R.id.txttitlemessage)).getText().toString());
		assertEquals("102", ((TextView) row.findViewById(R.id.txttitlemessageid)).getText().toString());

		row.performClick();
		// The tap hands MainStatusPage the index, the title and the whole id list through util.
		// For example, index 2 of statusidlist holds 103.
		assertEquals(1, util.statusPos);
		assertEquals("Life", util.title);
		assertEquals("103", util.statusidlist.get(2));
		follow(page, MainStatusPage.class);

		page.findViewById(R.id.ivback).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void pagingAddsOnePageOfMessagesAndIdsAtATime() {
		MainActivity main = launch();
		shadowOf((ListView) main.findViewById(R.id.listviewcategory)).performItemClick(0);
		StatusListDetailPage page = follow(main, StatusListDetailPage.class);
		// Clearing both lists and both offsets, with limit 3, restarts paging from the top in
		// pages of three.
		page.categorylist.clear();
		page.categorylistid.clear();
		page.start = page.startId = 0;
		page.limit = 3;
		// Trace: the first pair loads rows 0 to 2. The second adds row 3, message 104. The third
		// finds nothing more, so the size stays 4.
		page.Loaddata(page.start);
		page.LoaddataId(page.startId);
		assertEquals(3, page.categorylist.size());
		page.Loaddata(page.start);
		page.LoaddataId(page.startId);
		assertEquals("Smile first, the day catches up.", page.categorylist.get(3));
		assertEquals("104", page.categorylistid.get(3));
		page.Loaddata(page.start);
		page.LoaddataId(page.startId);
		assertEquals(4, page.categorylistid.size());
	}

	@Test
	public void statusPageMovesAndMarksFavourite() {
		MainActivity main = launch();
		shadowOf((ListView) main.findViewById(R.id.listviewcategory)).performItemClick(0);
		StatusListDetailPage list = follow(main, StatusListDetailPage.class);
		tapRow(list, 0);
		MainStatusPage page = follow(list, MainStatusPage.class);
		assertEquals("Life", text(page, R.id.txttitle));
		assertEquals("Every morning is a page you have not written yet.", text(page, R.id.txtmessage));
		// Previous at index 0 is refused by show, so the first message stays.
		page.findViewById(R.id.previous).performClick();
		assertEquals("Every morning is a page you have not written yet.", text(page, R.id.txtmessage));
		// Two nexts move from index 0 to 2, the message with id 103.
		page.findViewById(R.id.next).performClick();
		page.findViewById(R.id.next).performClick();
		assertEquals("Keep the kettle warm; company comes late.", text(page, R.id.txtmessage));

		View fav = page.findViewById(R.id.fav);
		// getCreatedFromResId tells which drawable show chose for the mark.
		assertEquals(R.drawable.fav_off, shadowOf(fav.getBackground()).getCreatedFromResId());
		fav.performClick();
		assertEquals("1", page.dbHelper.getfav("103"));
		assertEquals(R.drawable.fav_on, shadowOf(fav.getBackground()).getCreatedFromResId());
		// With 103 marked, Favourite lists four, and 103 is at index 1 of its id list.
		main.findViewById(R.id.btnfavourite).performClick();
		Favourite favourites = follow(main, Favourite.class);
		assertEquals(4, favourites.l1.getAdapter().getCount());
		assertEquals(103, favourites.idarray.get(1).getField4());

		// A second tap on the same control finds "1" and unmarks 103.
		fav.performClick();
		assertEquals("0", page.dbHelper.getfav("103"));
		assertEquals(R.drawable.fav_off, shadowOf(fav.getBackground()).getCreatedFromResId());
	}

	@Test
	public void favouriteIsShownUnmarkedAndLeavesTheList() {
		MainActivity main = launch();
		main.findViewById(R.id.btnfavourite).performClick();
		Favourite favourites = follow(main, Favourite.class);
		// Three favourites at the start. With these arguments, GetFavIdLIMIT yields 202 and 302,
		// the ids of rows 1 and 2.
		assertEquals(3, favourites.l1.getAdapter().getCount());
		assertEquals(Arrays.asList("202", "302"), favourites.dbHelper.GetFavIdLIMIT("1", 1, 5));
		tapRow(favourites, 1);
		// Favourite finishes itself as it opens MainFavouriteList, so back must rebuild it.
		assertTrue(favourites.isFinishing());
		MainFavouriteList page = follow(favourites, MainFavouriteList.class);
		assertEquals("Good friends carry half of every heavy bag.", text(page, R.id.txtmessage));
		page.findViewById(R.id.next).performClick();
		assertEquals("Practice quietly, let the results talk.", text(page, R.id.txtmessage));
		// Back at index 1, id 202, before unmarking it.
		page.findViewById(R.id.previous).performClick();

		page.findViewById(R.id.fav).performClick();
		assertEquals("0", page.dbHelper.getfav("202"));
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
		// The rebuilt Favourite lists two, and the former third row is now second.
		Favourite fresh = follow(page, Favourite.class);
		assertEquals(2, fresh.l1.getAdapter().getCount());
		assertEquals("Practice quietly, let the results talk.", fresh.list.get(1).getmsgs());
	}

	/**
	 * MediaStore's rows of the saved images, by file path. It stands in for the host's own media
	 * provider, which matches no delete on a whole collection such as the one the viewer uses.
	 */
	public static class MediaRows extends ContentProvider {
		/**
		 * Static so savedImages can fill it before the provider is built, and a test can read it
		 * after the viewer's delete.
		 */
		static final Set<String> paths = new HashSet<String>();

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Trace: deleting quote1.png's path returns 1 and leaves three paths. Repeating it, or
			// using another URI or selection, returns 0 and removes nothing.
			return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && selection.equals("_data=?")
					&& paths.remove(args[0]) ? 1 : 0;
		}
	}

	/** Saves count images into the save_name folder, each with its MediaStore row. */
	static File savedImages(Activity screen, int count) throws IOException {
		// Registering under MediaStore.AUTHORITY sends the app's MediaStore deletes to MediaRows.
		Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
		MediaRows.paths.clear();
		// The folder is under external storage and named by the save_name string. The gallery test
		// below finds all four files there.
		File folder = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.save_name));
		folder.mkdirs();
		for (int i = 0; i < count; i++) {
			File image = new File(folder, "quote" + i + ".png");
			try (OutputStream out = new FileOutputStream(image)) {
				// An 8 by 8 PNG is enough for decodeFile to give each page a bitmap.
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			MediaRows.paths.add(image.getPath());
		}
		return folder;
	}

	@Test
	public void savedImagesAreShownSharedDeletedAndLeft() throws IOException {
		MainActivity main = launch();
		File folder = savedImages(main, 4);
		main.findViewById(R.id.btngallery).performClick();
		Gallery_GridActivity grid = follow(main, Gallery_GridActivity.class);
		GridView cells = (GridView) grid.findViewById(R.id.gridView1);
		// Four files give four cells and hide the empty-folder message.
		assertEquals(4, cells.getAdapter().getCount());
		assertEquals(View.GONE, grid.findViewById(R.id.textView2).getVisibility());
		// Tapping cell 1 finishes the grid and opens the viewer on page 1. listFile is the static
		// array the grid built, so index 1 is the tapped file.
		cells.performItemClick(null, 1, 1);
		assertTrue(grid.isFinishing());
		File tapped = Gallery_GridActivity.listFile[1];

		MyQuotes_Image viewer = follow(grid, MyQuotes_Image.class);
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.displayimage)).getCurrentItem());
		viewer.findViewById(R.id.share_icon).performClick();
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The share carries the tapped file as a file URI in EXTRA_STREAM.
		assertEquals(Uri.fromFile(tapped), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Delete removes the file and its row, finishes the viewer and reopens a grid that now
		// counts three.
		viewer.findViewById(R.id.delete_icon).performClick();
		assertFalse(tapped.exists());
		assertEquals(3, MediaRows.paths.size());
		assertFalse(MediaRows.paths.contains(tapped.getPath()));
		assertTrue(viewer.isFinishing());
		Gallery_GridActivity fresh = follow(viewer, Gallery_GridActivity.class);
		cells = (GridView) fresh.findViewById(R.id.gridView1);
		assertEquals(3, cells.getAdapter().getCount());
		assertEquals(3, folder.list().length);

		cells.performItemClick(null, 0, 0);
		viewer = follow(fresh, MyQuotes_Image.class);
		// Only the pages that the pager holds, the one shown and its neighbours, keep an image.
		assertNotNull(viewer.images.get(1).getDrawable());
		assertNull(viewer.images.get(2).getDrawable());
		((ViewPager) viewer.findViewById(R.id.displayimage)).setCurrentItem(2, false);
		assertNull(viewer.images.get(0).getDrawable());
		assertNotNull(viewer.images.get(2).getDrawable());
		// back34 closes the viewer and returns to the grid.
		viewer.findViewById(R.id.back34).performClick();
		assertTrue(viewer.isFinishing());
		follow(viewer, Gallery_GridActivity.class);
	}

	@Test
	public void emptyGalleryShowsErrorAndGalleryControl() {
		MainActivity main = launch();
		main.findViewById(R.id.btngallery).performClick();
		// No savedImages call here, so the grid has no cells and shows the error text and the
		// gallery control.
		Gallery_GridActivity grid = follow(main, Gallery_GridActivity.class);
		assertEquals(View.VISIBLE, grid.findViewById(R.id.textView2).getVisibility());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.gallrybtn).getVisibility());
		assertEquals(0, ((GridView) grid.findViewById(R.id.gridView1)).getAdapter().getCount());
	}

	@Test
	public void aboutShowsItsTextAndBackCloses() {
		MainActivity main = launch();
		main.findViewById(R.id.btnabout).performClick();
		AboutUs_Activity about = follow(main, AboutUs_Activity.class);
		// The about view shows the about_text resource unchanged.
		assertEquals(main.getString(R.string.about_text), text(about, R.id.about));
		about.findViewById(R.id.backabt).performClick();
		assertTrue(about.isFinishing());
	}
}
