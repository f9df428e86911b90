/*
 * Static fields hold state across screens; StatusListDetailPage fills the status lists, position
 * and title before starting MainStatusPage.
 */
package com.ralnezo.quotesnstatus;

import java.util.ArrayList;

public class util {

	public static int statusPos, cat_pos, img_pos, favPos;
	public static ArrayList<String> statuslist, statusidlist;
	public static ArrayList<FavouriteList> favlist, favlistid;
	public static String text,title;
	public static Boolean isfav = false;

	public static Boolean isDrawer_Open = false, is_showcase = true;
}
