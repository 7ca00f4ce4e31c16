/*
 * Describes one bank card with its limits as Strings, plus an isdelete String and an isylfu
 * boolean; it is Serializable, so instances can be written out and read back as a whole.
 */
package com.prinerel.model;

import java.io.Serializable;

public class ManageBankCardData implements Serializable {
	/**
	 * Fixed at 1L; keeping it when fields change lets older serialized forms still load, with new
	 * fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private String bankid;// 银行卡id
	private String rechargesourceid;// 充值源 ID
	private String bankno;// 卡号
	private String bankname;// 银行名称
	/**
	 * The limits are text, so checking a payment against any of them requires parsing each value
	 * first.
	 */
	private String singlelimit;// 单笔限额
	private String monthlimit;// 每月限额
	private String dailylimit;// 每日限额
	private String isdelete;
	/**
	 * A primitive boolean, so it is false when never set; its getter is named isIsylfu by the
	 * JavaBean is-prefix rule.
	 */
	private boolean isylfu;	

	public boolean isIsylfu() {
		return isylfu;
	}

	public void setIsylfu(boolean isylfu) {
		this.isylfu = isylfu;
	}

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getRechargesourceid() {
		return rechargesourceid;
	}

	public void setRechargesourceid(String rechargesourceid) {
		this.rechargesourceid = rechargesourceid;
	}

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getSinglelimit() {
		return singlelimit;
	}

	public void setSinglelimit(String singlelimit) {
		this.singlelimit = singlelimit;
	}

	public String getDailylimit() {
		return dailylimit;
	}

	public void setDailylimit(String dailylimit) {
		this.dailylimit = dailylimit;
	}

	public String getMonthlimit() {
		return monthlimit;
	}

	public void setMonthlimit(String monthlimit) {
		this.monthlimit = monthlimit;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

}
