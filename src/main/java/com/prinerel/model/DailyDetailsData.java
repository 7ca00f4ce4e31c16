/*
 * Holds four string fields: Title and Addtime have getters and setters, Linkurl can only be read
 * and Content can only be written, and the empty constructor leaves all four null.
 */
package com.prinerel.model;

/**
 * 资讯详情的主表信息（DailyDetailsModle.Information）。HotDetailsData 与 StockDetailsData 同形，继承本类。
 */
public class DailyDetailsData {

	private String Title;
	private String Addtime;
	private String Linkurl;
	private String Content;

	public DailyDetailsData() {
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAddtime() {
		return Addtime;
	}

	public void setAddtime(String addtime) {
		Addtime = addtime;
	}

	public String getLinkurl() {
		return Linkurl;
	}

	public void setContent(String content) {
		Content = content;
	}

}
