/*
 * Holds one message listing: total and unread counts as strings plus the MsgItemData list. The
 * counts are set directly, so nothing keeps total equal to list.size() or unreadct no greater than
 * total.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 消息列表
 */
public class MsgData {

	private String total; 							// 总条数
	private String unreadct; 						// 未读条数
	private List<MsgItemData> list; 			// 消息列表
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getUnreadct() {
		return unreadct;
	}
	public void setUnreadct(String unreadct) {
		this.unreadct = unreadct;
	}
	public List<MsgItemData> getList() {
		return list;
	}
	public void setList(List<MsgItemData> list) {
		this.list = list;
	}
	
	
}
