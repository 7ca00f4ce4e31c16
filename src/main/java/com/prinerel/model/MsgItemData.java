package com.prinerel.model;

/**
 * 消息条目（MsgData.list）。context 为消息内容（JS escape 编码）。
 */
public class MsgItemData {

	private String sysid;// 消息id
	private String title;// 标题
	private String addtime;// 时间
	private String context;// 内容

	public String getSysid() {
		return sysid;
	}

	public String getTitle() {
		return title;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getContext() {
		return context;
	}

}
