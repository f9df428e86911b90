/*
 * Lends a ViewPager a fixed list of ImageViews, made elsewhere, each holding the path of its image
 * file in its tag. The views are reused rather than created here: instantiateItem decodes the file
 * into the view and attaches it, and destroyItem detaches it and clears the image. The page key
 * the pager keeps is the view itself.
 */
package com.ralnezo.quotesnstatus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of MyQuotes_Image: one ImageView a saved image, in the order of the list it is given.
 */
public class ImagePagerAdapter extends PagerAdapter {

	List<ImageView> images;

	public ImagePagerAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView as the key, so a plain identity check matches a
		// page to its view.
		return view == object;
	}

	/**
	 * A page's file, kept in its tag, is decoded when the pager takes the page and let go when it
	 * drops it, so only the page shown and its neighbours hold an image.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = images.get(position);
		// creating an instance for Bitmap Factory
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The tag must be a String path. If the file can't be decoded, decodeFile returns null and
		// the page stays blank.
		Bitmap bitmap = BitmapFactory.decodeFile((String) imageView.getTag(), bmOptions);
		imageView.setImageBitmap(bitmap);
		// Only works while the view has no parent, which destroyItem's removeView restores before
		// the same view is added again.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		((ImageView) object).setImageDrawable(null);
	}

}
