package com.ralnezo.quotesnstatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the images in the save_name folder on external storage. Tapping one opens MyQuotes_Image
 * at that index through util.img_pos.
 */
public class Gallery_GridActivity extends Activity {


	
	/* Initialize variables */
	ArrayList<String> filePaths = new ArrayList<String>();
	/**
	 * Static because MyQuotes_Image reads it by grid index, so its order must match filePaths. It
	 * is filled by getFromSdcard.
	 */
	static File[] listFile;
	TextView err;
	ImageView gallerybtn;
	TextView txt;
	FrameLayout backmain;
	String applicationname;
	
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_grid);

		/* Get file paths of all images from directory */
		getFromSdcard();		
		applicationname = getResources().getString(R.string.app_name);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		err = (TextView) findViewById(R.id.textView2);
		gallerybtn = (ImageView) findViewById(R.id.gallrybtn);
		err.setVisibility(View.GONE);
		gallerybtn.setVisibility(View.GONE);
		
		//Set Font........
		TextView txt = (TextView) findViewById(R.id.textView11);
		Typeface face1 = Typeface.createFromAsset(getAssets(),
                "Montserrat-SemiBold-title.otf");
		txt.setTypeface(face1);

		// An empty or absent folder shows the error text and the gallery button in place of an
		// empty grid.
		if (filePaths.size() == 0) {
			
			err.setVisibility(View.VISIBLE);
			gallerybtn.setVisibility(View.VISIBLE);
			
		}

		/* initialize grid view */
		GridView imagegrid = (GridView) findViewById(R.id.gridView1);

		/* set gallery adapter with all images in grid view */
		Gallery_Adapter adapter = new Gallery_Adapter(this, filePaths);
		imagegrid.setAdapter(adapter);
		// The grid is published statically for MyQuotes_Image.
		MyQuotes_Image.grid = imagegrid;

		/* set on item click listener on grid view of action image view */
		imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i = new Intent(getApplicationContext(),MyQuotes_Image.class);
				util.img_pos = position;
				startActivity(i);
				// This grid is finished here. MyQuotes_Image starts a new one on back, and that
				// one scans the folder again.
				finish();
			}
		});
		
		backmain=(FrameLayout)findViewById(R.id.back_main);
		backmain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
	}
	/*
	 * getFromSdcard() method will check for images from specified directory and
	 * add all images to arraylist containing file paths of all those images
	 */
	public void getFromSdcard() {


		/* File (or directory) with specific name */
		File file = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.save_name));

		/* check for directory */
		if (file.isDirectory()) {

			/* getting list of file paths */
			listFile = file.listFiles();

			/*
			 * loop through lenth of String array and add file path from each
			 * index of listFile to filePaths
			 */
			for (int i = 0; i < listFile.length; i++) 
			{
				// listFiles gives no fixed order, but the grid and the viewer both index this same
				// array, so they agree.
				filePaths.add(listFile[i].getAbsolutePath());
			}
		} 
	}

}
