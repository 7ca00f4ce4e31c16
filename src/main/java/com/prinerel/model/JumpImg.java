/*
 * Stores an image URL and an IsShow flag as Strings; the fields start with a capital, so the
 * setters assign without this.
 */
package com.prinerel.model;

public class JumpImg {
	private String ImgUrl;
	private String IsShow;

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getIsShow() {
		return IsShow;
	}

	public void setIsShow(String isShow) {
		IsShow = isShow;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

}
