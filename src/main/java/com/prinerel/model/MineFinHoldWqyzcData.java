/*
 * Holds one product's figures as ten String fields, each with a plain getter and setter. No method
 * computes, checks or links one field to another, so every value comes back exactly as it was
 * stored.
 */
package com.prinerel.model;

public class MineFinHoldWqyzcData {
	private String id;		//id
	private String name;	//产品名称
	/**
	 * Amounts and rates stay as text, so "1000.00" and "1000" are different values here. Any sum
	 * or comparison needs the caller to parse them first.
	 */
	private String originalprincipal;	//原始本金
	private String negotiableamount;		//可转让金额
	private String rate;	//年化利率
	private String interesttime;	//计息时间
	private String duetime;		//到期时间
	private String remainingtime;	//剩余期限
	private String settlementamount;	//预约结算金额
	private String remark;		//备注

	/**
	 * Each getter returns null until its setter has run, since nothing initialises the fields.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginalprincipal() {
		return originalprincipal;
	}

	public void setOriginalprincipal(String originalprincipal) {
		this.originalprincipal = originalprincipal;
	}

	public String getNegotiableamount() {
		return negotiableamount;
	}

	public void setNegotiableamount(String negotiableamount) {
		this.negotiableamount = negotiableamount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getInteresttime() {
		return interesttime;
	}

	public void setInteresttime(String interesttime) {
		this.interesttime = interesttime;
	}

	public String getDuetime() {
		return duetime;
	}

	public void setDuetime(String duetime) {
		this.duetime = duetime;
	}

	public String getRemainingtime() {
		return remainingtime;
	}

	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}

	public String getSettlementamount() {
		return settlementamount;
	}

	public void setSettlementamount(String settlementamount) {
		this.settlementamount = settlementamount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
