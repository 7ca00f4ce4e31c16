/*
 * Holds invite figures and links as two int counts and five Strings, with no logic beyond getters
 * and setters.
 */
package com.prinerel.model;

public class InviteMolde {
	/**
	 * int fields default to 0, so an unset inviteNum or orderNum reads the same as a real zero.
	 */
	private int inviteNum;
	private String inviteUrl;
	private String bannerUrl;
	private String inviteDescript;
	private int orderNum;
	/**
	 * lcjNum and hbNum are Strings, unlike the int counts above, so they may be null and must be
	 * parsed before arithmetic.
	 */
	private String lcjNum;
	private String hbNum;

	public int getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(int inviteNum) {
		this.inviteNum = inviteNum;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getInviteDescript() {
		return inviteDescript;
	}

	public void setInviteDescript(String inviteDescript) {
		this.inviteDescript = inviteDescript;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getLcjNum() {
		return lcjNum;
	}

	public void setLcjNum(String lcjNum) {
		this.lcjNum = lcjNum;
	}

	public String getHbNum() {
		return hbNum;
	}

	public void setHbNum(String hbNum) {
		this.hbNum = hbNum;
	}

}
