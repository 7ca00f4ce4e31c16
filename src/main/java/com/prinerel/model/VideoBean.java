package com.prinerel.model;

/**
 * 视频条目（VideosBean.bannerList / ColumnVideoBean.videoList）。imgUrl 和 title 直接按字段读取。
 */
public class VideoBean {

	public String imgUrl;

	public String title;

	public String linkurl;

	public String getLinkurl() {
		return linkurl;
	}

}
