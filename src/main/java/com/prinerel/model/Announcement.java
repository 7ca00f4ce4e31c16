package com.prinerel.model;

import java.util.ArrayList;

/**
 * 公告列表（ReNoticeList）。与 RePushList 同形，列表项 AnnList 在 RePush（Title）上加 NoticeId 和 IsRead。
 */
public class Announcement extends BaseData {

	private static final long serialVersionUID = 1L;

	private ArrayList<AnnList> tmodel;

	public ArrayList<AnnList> getTmodel() {
		return tmodel;
	}

	public static class AnnList extends RePush {
		private String NoticeId;// 公告id
		private String IsRead;// 是否已读，"0" 为未读

		public String getNoticeId() {
			return NoticeId;
		}

		public String getIsRead() {
			return IsRead;
		}
	}
}
