/*
 * Detail row holding fourteen String fields with plain getters and setters. Nothing here parses
 * the amounts, splits the flag strings or derives one value from another, so all of that falls to
 * the caller.
 */
package com.prinerel.model;

public class MineInvestDetailItem {
	private String id; 							// 委托转让id
	private String name; 						// 委托转让名称
	private String principal; 					// 本金
	private String rate; 						// 利率
	/**
	 * surplusamount and collectingincome are independent strings. Expected income is not computed
	 * here from principal, rate or remaining time.
	 */
	private String surplusamount; 				// 已产生利息
	/**
	 * The accessors use the spelling tranfertime (getTranfertime and setTranfertime), and
	 * property-name mapping must match it.
	 */
	private String tranfertime; 				// 持有时间
	private String remainingtime; 				// 剩余期限
	private String collectingincome; 			// 到期预计收益
	private String statename; 					// 状态描述
	/**
	 * Split with split("\\|") or Pattern.quote("|"). String.split reads its argument as a regex,
	 * so a bare "|" matches the empty string and breaks "0|1" into "0", "|" and "1".
	 */
	private String isrealization; 				// 是否已兑现（使用|分隔开）
	/**
	 * Same format as isrealization. The two strings are stored independently, so nothing
	 * guarantees they hold the same number of parts.
	 */
	private String isstop; 						// 是否停止（使用|分隔开）
	private String variablecashamount; 			// 短期闲置款花花获利金额
	private String arrivalamount; 				// 转让本息
	private String cashhandlingfee; 			// 现金手续费
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrincipal() {
		return principal;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public String getSurplusamount() {
		return surplusamount;
	}
	public void setSurplusamount(String surplusamount) {
		this.surplusamount = surplusamount;
	}
	public String getTranfertime() {
		return tranfertime;
	}
	public void setTranfertime(String tranfertime) {
		this.tranfertime = tranfertime;
	}
	public String getRemainingtime() {
		return remainingtime;
	}
	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}
	public String getCollectingincome() {
		return collectingincome;
	}
	public void setCollectingincome(String collectingincome) {
		this.collectingincome = collectingincome;
	}
	public String getStatename() {
		return statename;
	}
	public void setStatename(String statename) {
		this.statename = statename;
	}
	public String getIsrealization() {
		return isrealization;
	}
	public void setIsrealization(String isrealization) {
		this.isrealization = isrealization;
	}
	public String getIsstop() {
		return isstop;
	}
	public void setIsstop(String isstop) {
		this.isstop = isstop;
	}
	public String getVariablecashamount() {
		return variablecashamount;
	}
	public void setVariablecashamount(String variablecashamount) {
		this.variablecashamount = variablecashamount;
	}
	public String getArrivalamount() {
		return arrivalamount;
	}
	public void setArrivalamount(String arrivalamount) {
		this.arrivalamount = arrivalamount;
	}
	public String getCashhandlingfee() {
		return cashhandlingfee;
	}
	public void setCashhandlingfee(String cashhandlingfee) {
		this.cashhandlingfee = cashhandlingfee;
	}

	
	
}
