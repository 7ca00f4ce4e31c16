/*
 * Holds a list of HotReadData in data; it is null until setData runs.
 */
package com.prinerel.model;

import java.util.List;

public class HotReadModle {
	private List<HotReadData> data;

	public List<HotReadData> getData() {
		return data;
	}

	public void setData(List<HotReadData> data) {
		this.data = data;
	}

}
