/*
 * Wraps a single list of MyRecordListData, which stays null unless it is assigned from outside.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 我的记录（MyRecordListMolde.tmodel）。
 */
public class MyRecordList {

	private List<MyRecordListData> list;

	public List<MyRecordListData> getList() {
		return list;
	}

}
