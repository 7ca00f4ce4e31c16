/*
 * Read-only title, HTML content and link holder; with no setters or constructor arguments, its
 * fields are filled only by reflection.
 */
package com.prinerel.model;

/**
 * 帮助/公告详情（ProductDetailsModle.tmodel）。Content 为 HTML。
 */
public class ProductDetailsData {

	private String Title;
	private String Content;
	private String LinkUrl;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

}
