/*
 * Holds four string fields that are exposed only through getters; nothing here assigns them, so
 * each stays null unless it is set from outside.
 */
package com.prinerel.model;

/**
 * 启动广告图（LoadAdtisment.adImg）。字段与 ReAppStart 的 Banner 相同：ImgUrl, ImgHref, Title, parameter。
 */
public class AdImg {

	private String ImgUrl;
	private String ImgHref;
	private String Title;
	private String parameter;

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getImgHref() {
		return ImgHref;
	}

	public String getTitle() {
		return Title;
	}

	public String getParameter() {
		return parameter;
	}

}
