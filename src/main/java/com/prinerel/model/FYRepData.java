/*
 * Holds a response code and message that can only be written: both fields have setters and neither
 * has a getter.
 */
package com.prinerel.model;

/**
 * 富友 XML 返回结果。
 */
public class FYRepData {

	private String responsecode;
	private String responsemsg;

	public void setResponsecode(String responsecode) {
		this.responsecode = responsecode;
	}

	public void setResponsemsg(String responsemsg) {
		this.responsemsg = responsemsg;
	}

}
