/*
 * Read-only title, time and content of one read message; with no setters, its fields are filled
 * only by reflection.
 */
package com.prinerel.model;

/**
 * 已读消息条目。
 */
public class ReadMessageModle {

	private String title;
	private String time;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

}
