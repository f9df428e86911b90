/*
 * Swaps the list source of MainStatusPage for the favourites in util, and sends back to a new
 * Favourite screen.
 */
package com.ralnezo.quotesnstatus;

import android.content.Intent;

/**
 * MainStatusPage over the favourites that Favourite hands on through util. Favourite finished
 * itself when it opened this screen, so back starts a fresh list that shows any change made here.
 */
public class MainFavouriteList extends MainStatusPage {

	@Override
	String loadList() {
		// favlist gives the messages and favlistid their Field4 ids, read at the same index. They
		// are appended to the empty lists the base class created.
		for (int i = 0; i < util.favlist.size(); i++) {
			msgs.add(util.favlist.get(i).getmsgs());
			ids.add("" + util.favlistid.get(i).getField4());
		}
		pos = util.favPos;
		return getString(R.string.favourites);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, Favourite.class));
		finish();
	}
}
