/*
 * Pairs a message string with an integer Field4. Favourite shows both in each row through these
 * accessors.
 */
package com.ralnezo.quotesnstatus;

import java.io.Serializable;

public class FavouriteList implements Serializable {

	int Field4;

	String msgs;

	public int getField4() {
		return Field4;
	}

	public void setField4(int Field4) {
		this.Field4 = Field4;
	}

	public String getmsgs() {
		return msgs;
	}

	public void setmsgs(String msgs) {
		this.msgs = msgs;
	}

}
