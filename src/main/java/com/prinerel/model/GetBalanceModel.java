/*
 * Holds balance amounts and flags as plain strings, with no parsing or validation here. Every
 * field is null until its setter runs, so code that compares or adds amounts must parse them and
 * handle null or non-numeric text itself.
 */
package com.prinerel.model;

public class GetBalanceModel {
	private String maxamount;
	private String isexistcash;;//是否称赞提现信息 0 不存在 1存在
	private String multiple;
	private String flag;
	private String financial;
	private String surplusassets;
	private String settlementamount;
	private String financialbalance;
	
	public String getMaxamount() {
		return maxamount;
	}
	public void setMaxamount(String maxamount) {
		this.maxamount = maxamount;
	}
	public String getIsexistcash() {
		return isexistcash;
	}
	public void setIsexistcash(String isexistcash) {
		this.isexistcash = isexistcash;
	}
	public String getMultiple() {
		return multiple;
	}
	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFinancial() {
		return financial;
	}
	public void setFinancial(String financial) {
		this.financial = financial;
	}
	public String getSurplusassets() {
		return surplusassets;
	}
	public void setSurplusassets(String surplusassets) {
		this.surplusassets = surplusassets;
	}
	public String getSettlementamount() {
		return settlementamount;
	}
	public void setSettlementamount(String settlementamount) {
		this.settlementamount = settlementamount;
	}
	public String getFinancialbalance() {
		return financialbalance;
	}
	public void setFinancialbalance(String financialbalance) {
		this.financialbalance = financialbalance;
	}	
}
