/*
 * Describes one entry of the lists MyHbData holds, with a title, amounts kept as boxed Doubles and
 * times kept as unparsed Strings; every member is a plain field behind a getter and setter.
 */
package com.prinerel.model;

public class MyHbItem {
	private String Title; // name
	private Double Amount; // money
	private String AddTime;
	private String GetDate;

	/**
	 * These three sit beside Amount, AddTime and GetDate, but the class does not tie the two sets
	 * together, so each getter returns only what its own setter stored.
	 */
	private Double GetAmount; // 获得金额
	private Double SurplusAmount; // 剩余金额
	private String ObtainTime; // 获得日期

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public Double getAmount() {
		return Amount;
	}

	public void setAmount(Double amount) {
		Amount = amount;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getGetDate() {
		return GetDate;
	}

	public void setGetDate(String getDate) {
		GetDate = getDate;
	}

	public Double getGetAmount() {
		return GetAmount;
	}

	public void setGetAmount(Double getAmount) {
		GetAmount = getAmount;
	}

	public Double getSurplusAmount() {
		return SurplusAmount;
	}

	public void setSurplusAmount(Double surplusAmount) {
		SurplusAmount = surplusAmount;
	}

	public String getObtainTime() {
		return ObtainTime;
	}

	public void setObtainTime(String obtainTime) {
		ObtainTime = obtainTime;
	}

}
