/*
 * Holds two int counts and the list of InviteRecordData entries.
 */
package com.prinerel.model;

import java.util.List;

public class InviteRecordTmodel {
	private int fxNum;
	/**
	 * hbNum is an int here but a String in InviteMolde, so moving the value between them needs a
	 * conversion.
	 */
	private int hbNum;
	private List<InviteRecordData> inviteList;

	public int getHbNum() {
		return hbNum;
	}

	public void setHbNum(int hbNum) {
		this.hbNum = hbNum;
	}

	public int getFxNum() {
		return fxNum;
	}

	public void setFxNum(int fxNum) {
		this.fxNum = fxNum;
	}

	public List<InviteRecordData> getInviteList() {
		return inviteList;
	}

	public void setInviteList(List<InviteRecordData> inviteList) {
		this.inviteList = inviteList;
	}

}
