/*
 * Holds four string fields that are only read; every value, money included, stays text and is
 * never parsed here.
 */
package com.prinerel.model;

/**
 * 资金流水条目（CapitalflowModle.tmodel）。
 */
public class CapitalflowData {

	private String code;// 流水编号
	private String remark;// 说明
	private String money;// 金额
	private String addtime;// 时间

	public String getCode() {
		return code;
	}

	public String getRemark() {
		return remark;
	}

	public String getMoney() {
		return money;
	}

	public String getAddtime() {
		return addtime;
	}

}
