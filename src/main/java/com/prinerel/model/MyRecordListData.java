/*
 * Holds one record's values, five Strings and three ints, each behind a getter and setter with no
 * checks or conversion.
 */
package com.prinerel.model;

public class MyRecordListData {
	private String zhangdie;
	private String saiguo;
	/**
	 * ProfitMoney, AddTime and DueTime are Strings, unlike the int counts declared beside them.
	 */
	private String ProfitMoney;
	private String AddTime;
	/**
	 * Primitive ints default to 0, so a 0 from getFinancialCurrency, getRedEnvelope or getBuyShare
	 * cannot be told apart from a value that was never set.
	 */
	private int FinancialCurrency;
	private int RedEnvelope;
	private String DueTime;
	private int BuyShare;

	public int getBuyShare() {
		return BuyShare;
	}

	public void setBuyShare(int buyShare) {
		BuyShare = buyShare;
	}

	public String getZhangdie() {
		return zhangdie;
	}

	public void setZhangdie(String zhangdie) {
		this.zhangdie = zhangdie;
	}

	public String getSaiguo() {
		return saiguo;
	}

	public void setSaiguo(String saiguo) {
		this.saiguo = saiguo;
	}

	public String getProfitMoney() {
		return ProfitMoney;
	}

	public void setProfitMoney(String profitMoney) {
		ProfitMoney = profitMoney;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public int getFinancialCurrency() {
		return FinancialCurrency;
	}

	public void setFinancialCurrency(int financialCurrency) {
		FinancialCurrency = financialCurrency;
	}

	public int getRedEnvelope() {
		return RedEnvelope;
	}

	public void setRedEnvelope(int redEnvelope) {
		RedEnvelope = redEnvelope;
	}

	public String getDueTime() {
		return DueTime;
	}

	public void setDueTime(String dueTime) {
		DueTime = dueTime;
	}

}
