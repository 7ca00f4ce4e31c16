/*
 * Holds a public VideoBean list, also returned by getVideoList; it is null until assigned.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 视频栏目（VideosBean.columnList），每栏至少两个视频。
 */
public class ColumnVideoBean {

	public ArrayList<VideoBean> videoList;

	public ArrayList<VideoBean> getVideoList() {
		return videoList;
	}

}
