/*
 * Shows a static about screen in full screen with the display kept on, sets a bundled Montserrat
 * font on the about text, and closes itself when the back image is tapped or Back is pressed.
 */
package com.ralnezo.quotesnstatus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutUs_Activity extends Activity {
	
	ImageView bk;
	TextView txt;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_aboutus);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		bk = (ImageView) findViewById(R.id.backabt);
		
		bk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back image goes through onBackPressed, so both ways out follow the same
				// finish path.
				onBackPressed();
			}
		});
	
		txt=(TextView)this.findViewById(R.id.about);
		Typeface face1 = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold-title.otf");
		txt.setTypeface(face1);
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
