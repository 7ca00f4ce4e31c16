/*
 * Carries a single Title string and nothing else; it does not extend BaseData.
 */
package com.prinerel.model;

public class RePush {
	
	private String Title;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
