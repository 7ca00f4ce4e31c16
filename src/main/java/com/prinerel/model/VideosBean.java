/*
 * Holds two lists, one of banner videos and one of column videos. The fields are public, so they
 * can be read or replaced directly as well as through the accessors; both stay null until set.
 */
package com.prinerel.model;

import java.util.ArrayList;

public class VideosBean {

	public ArrayList<VideoBean> bannerList;

	public ArrayList<ColumnVideoBean> columnList;

	public ArrayList<VideoBean> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<VideoBean> bannerList) {
		this.bannerList = bannerList;
	}

	public ArrayList<ColumnVideoBean> getColumnList() {
		return columnList;
	}

	public void setColumnList(ArrayList<ColumnVideoBean> columnList) {
		this.columnList = columnList;
	}

}
