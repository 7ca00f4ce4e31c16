/*
 * Wraps a list of TrustClassData under data, without BaseData's state or message fields.
 */
package com.prinerel.model;

import java.util.List;

public class TrustClassModle {
	
	private List<TrustClassData> data;

	public List<TrustClassData> getData() {
		return data;
	}

	public void setData(List<TrustClassData> data) {
		this.data = data;
	}

}
