/*
 * Extends BaseData with one list of MineFinDetailItem entries, zrzylist, which is null until
 * setZrzylist runs.
 */
package com.prinerel.model;

import java.util.List;

public class MineFinDetailData extends BaseData {
	private List<MineFinDetailItem> zrzylist;

	public List<MineFinDetailItem> getZrzylist() {
		return zrzylist;
	}

	public void setZrzylist(List<MineFinDetailItem> zrzylist) {
		this.zrzylist = zrzylist;
	}

}
