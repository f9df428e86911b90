package com.ralnezo.quotesnstatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter for saved image files. Each cell is a square one third of the screen width.
 */
public class Gallery_Adapter extends BaseAdapter {
	/* initialize context */
	Context context;

	int w;

	/* create a view inflater */
	LayoutInflater inflater;

	/* Create a arraylist containing all of image paths */
	ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Static so that the one-argument constructor, which gets no path list, still reports the
	 * count of the last list given to the two-argument constructor.
	 */
	static ArrayList<String> sharedPaths = new ArrayList<String>();

	/**
	 * Constructor. The creation of Gallery object automatically sets the
	 * context
	 * */
	public Gallery_Adapter(Context context) {
		this.context = context;
	}

	/* Constructor */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public Gallery_Adapter(Context context, ArrayList<String> filePaths) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;

		// For example, a 1080 px wide screen gives 360 px cells.
		w = screen_width / 3;
		this.context = context;
		paths = filePaths;
		sharedPaths = filePaths;
	}

	/** This method returns size of gallery */
	public int getCount() {
		// The count comes from the static list, while getItem and getView read paths. The two are
		// the same list only after the two-argument constructor.
		return sharedPaths.size();
	}

	/**
	 * This method returns the image path specified by an index from
	 * gallery
	 * */
	public String getItem(int position) {
		return paths.get(position);
	}

	/**
	 * This method returns id of particular image specified by its index in
	 * gallery
	 * */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This method will be invoked by the GridView to insert the Views for
	 * individual images within GridView
	 * */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ViewHolder holder;
		/* if it not recycled, initialize some attributes */
		if (view == null) {

			holder = new ViewHolder();

			/*
			 * inflate grid item layout on View
			 * 
			 * this layout contains a component i.e. ImageView
			 */
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);

			/* set on View layout, layout parameters */
			view.setLayoutParams(new AbsListView.LayoutParams(w, w));

			/* set padding on View */
			view.setPadding(8, 8, 8, 8);

			holder.imageview = (ImageView) view.findViewById(R.id.grid_item);

			view.setTag(holder);
		}

		ViewHolder v1 = (ViewHolder) view.getTag();
		/* set bitmap on ImageView from index specified by postion index */
		Bitmap myBitmap = BitmapFactory.decodeFile(paths.get(position));
		v1.imageview.setImageBitmap(myBitmap);
		return view;
	}

	/* Inner class */
	class ViewHolder {

		ImageView imageview;

	}

}
