/*
 * Plain bean that SqlLiteDbHelper.GetCategory fills, one per category, for MainActivity to list by
 * name and pass on by id.
 */
package com.ralnezo.quotesnstatus;

import java.io.Serializable;

/**
 * Serializable holder for one category: its id, which status rows carry as msgtype, and its name.
 */
public class CatagoryList implements Serializable {

	/**
	 * Sent on as the cat_id extra when the category's row is tapped.
	 */
	int categoryid;

	String category;

	public int getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
