/*
 * Mutable title, content and author record with plain getters and setters; its two empty
 * subclasses reuse exactly these three fields.
 */
package com.prinerel.model;

/**
 * 视频页的本地条目。PlayVideoThirteenModle 与 PlayVideoFourteenModle 同形，继承本类。
 */
public class PlayVideoTwelveModle {

	private String title;
	private String content;
	private String author;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

}
