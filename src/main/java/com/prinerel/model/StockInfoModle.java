/*
 * Wraps a list of StockInfoData under data, without BaseData's state or message.
 */
package com.prinerel.model;

import java.util.List;

public class StockInfoModle {
	
	private List<StockInfoData> data;

	public List<StockInfoData> getData() {
		return data;
	}

	public void setData(List<StockInfoData> data) {
		this.data = data;
	}
}
