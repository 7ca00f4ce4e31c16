/*
 * Holds nine string fields for one transfer or pledge entry, all read-only. Amounts, rate and end
 * time stay as text, so any arithmetic or date handling is done by callers.
 */
package com.prinerel.model;

/**
 * 理财明细中的转让/质押条目（MineFinDetailData.zrzylist）。type: "0".."4", "-1"。
 */
public class MineFinDetailItem {

	private String id;
	private String name;
	private String transferamount;// 转让金额
	private String rate;// 利率
	private String finishedamount;// 已完成金额
	private String surpluamount;// 剩余金额
	private String endtime;// 截止时间
	private String paymentamount;// 回款金额
	/**
	 * A text code rather than an int; the listed values "0" to "4" and "-1" must be compared as
	 * strings.
	 */
	private String type;// 类型

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTransferamount() {
		return transferamount;
	}

	public String getRate() {
		return rate;
	}

	public String getFinishedamount() {
		return finishedamount;
	}

	public String getSurpluamount() {
		return surpluamount;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getPaymentamount() {
		return paymentamount;
	}

	public String getType() {
		return type;
	}

}
