/*
 * Read-only time, amount and status note of one withdrawal record, all kept as strings rather than
 * numbers.
 */
package com.prinerel.model;

/**
 * 提现记录条目（WithDrawRecordData.tmodel）。
 */
public class WithDrawRecordDetailData {

	private String AddTime;// 时间
	private String Amount;// 金额
	private String Mark;// 状态说明

	public String getAddTime() {
		return AddTime;
	}

	public String getAmount() {
		return Amount;
	}

	public String getMark() {
		return Mark;
	}

}
