/*
 * Immutable pair of a message type id and its display name, both set once by the constructor.
 */
package com.prinerel.model;

/**
 * 消息类型（GetNewsLx.tmodel）。
 */
public class NewsLx {

	private String typeid;
	private String typename;

	public NewsLx(String typeid, String typename) {
		this.typeid = typeid;
		this.typename = typename;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getTypename() {
		return typename;
	}

}
