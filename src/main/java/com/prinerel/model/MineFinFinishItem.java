/*
 * Describes one finished investment entry with nine String fields and no logic; MineFinFinishModel
 * collects these in its list.
 */
package com.prinerel.model;

/**
 * 已结束投资项目Model
 * 
 */
public class MineFinFinishItem {
	/**
	 * All fields are text and start as null, so the caller must parse amounts and times before any
	 * arithmetic or comparison.
	 */
	private String id;// 计划ID
	private String name;// 计划名称
	private String originalprincipal;// 原始本金
	private String negotiableamount;// 可转让本金
	private String rate;// 利率
	/**
	 * interesttime and duetime are independent Strings, so nothing ensures the due time comes
	 * after the start of interest.
	 */
	private String interesttime;// 起息时间
	private String duetime;// 到期时间
	/**
	 * settlementamount is stored as given; nothing here checks it against originalprincipal or
	 * rate.
	 */
	private String settlementamount;// 到期结算金额
	private String remark;// 备注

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
