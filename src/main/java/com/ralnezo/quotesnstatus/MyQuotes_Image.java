/*
 * Shows saved images one per page in a ViewPager, starting at the grid cell stored in
 * util.img_pos, with delete and share actions for the page in view. The page count and file paths
 * both come from static state left by Gallery_GridActivity: the sharedPaths list in
 * Gallery_Adapter and the listFile array. Both were filled in the same directory order, so the
 * page index, grid position and listFile index line up. Delete and Back both reopen the grid
 * screen and finish this one.
 */
package com.ralnezo.quotesnstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class MyQuotes_Image extends Activity {

	ViewPager viewpager;
	ImageView imageView, delete;
	Gallery_GridActivity gridActivity;
	Context context;
	TextView txt;
	FrameLayout back_gallery;
	String applicationname;
	List<ImageView> images;
	String imagePath;
	Gallery_Adapter adapter;
	public static GridView grid;
	protected static Object[] listFile;
	ImageView share_gallery;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = MyQuotes_Image.this;
		
		
		txt=(TextView)findViewById(R.id.textView12);
		Typeface face1 = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold-title.otf");
		txt.setTypeface(face1);
		

		// build one page per saved image
		Gallery_Adapter galleryAdapter = new Gallery_Adapter(context);
		images = new ArrayList<ImageView>();
		// The one-argument constructor leaves the static sharedPaths alone, so getCount reports
		// the size of the list the grid screen gave its own adapter. For example, five saved files
		// give five pages.
		for (int i = 0; i < galleryAdapter.getCount(); i++) {

			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			images.add(imageView);

			String imagePath = Gallery_GridActivity.listFile[i].toString();
			// ImagePagerAdapter decodes this file only while the pager holds the page.
			imageView.setTag(imagePath);
			applicationname = getResources().getString(R.string.app_name);
			back_gallery = (FrameLayout) findViewById(R.id.back34);

			back_gallery.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
		viewpager = (ViewPager) findViewById(R.id.displayimage);

		ImagePagerAdapter pageradapter = new ImagePagerAdapter(images);
		viewpager.setAdapter(pageradapter);

		// util.img_pos is the grid cell that was tapped. It is applied after setAdapter so the
		// pager has pages to move to.
		viewpager.setCurrentItem(util.img_pos);

		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(final int position,
					float positionOffset, int positionOffsetPixels) {
				// The delete and share listeners are bound again on every scroll callback with the
				// position passed here. That position is the current page once scrolling settles,
				// so the buttons act on the page shown.
				ImageView delete = (ImageView) findViewById(R.id.delete_icon);

				delete.setOnClickListener(new View.OnClickListener() {
					// fdelete is built when the listener is created, so it keeps the file for that
					// position until the listener is replaced.
					File fdelete = new File(Gallery_GridActivity.listFile[position].toString());

					@SuppressLint({"ShowToast", "WrongConstant"})
					@Override
					public void onClick(View v) {
						if (fdelete.exists()) {
							fdelete.delete();
							// After the file is removed, the MediaStore row whose _data column
							// matches the path is deleted so media listings drop the image.
							context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { fdelete.getPath() });
							
							// Reopening the grid rebuilds its file list from the directory, so the
							// deleted image is gone and the indices are counted again.
							Intent i = new Intent(
									MyQuotes_Image.this,
									Gallery_GridActivity.class);

							startActivity(i);
							finish();

						} else {
							Toast.makeText(
									getApplicationContext(),
									"file not Deleted ",2000).show();
						}
					}
				});

				share_gallery = (ImageView) findViewById(R.id.share_icon);
				share_gallery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// to share the image in diffrent app
						String appnameString = getResources().getString(
								R.string.app_name);

						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								appnameString);

						// The shared file Uri comes from the same listFile entry as the page being
						// shown.
						Uri screenshotUri = Uri.fromFile(new File(
								Gallery_GridActivity.listFile[position].toString()));

						sharingIntent.setType("image/jpg");
						sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
								screenshotUri);
						startActivity(Intent.createChooser(sharingIntent,"Share Image"));

					}
				});
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_NEW_TASK brings up the grid and clears any
		// activities above an existing grid instance in the task.
		Intent b1 = new Intent(this, Gallery_GridActivity.class);
		b1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(b1);
		finish();

	}

}
