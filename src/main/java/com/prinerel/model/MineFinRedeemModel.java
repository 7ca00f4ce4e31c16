/*
 * Pairs four summary strings with the waitingredemption list of MineFinRedeemItem rows. The
 * summaries are stored as given and are not recomputed from the list.
 */
package com.prinerel.model;

import java.util.List;

public class MineFinRedeemModel {
	
	private String redemptiontotal; 		//可用于赎回的原始本金
	private String penaltyinterest; 		//违约金/利息
	private String freezetotal; 			//冻结总额
	/**
	 * repaymentdate is kept as text, so date parsing and format are left to the caller.
	 */
	private String repaymentdate; 			//回款日期
	/**
	 * getWaitingredemption returns the same list object that was passed to the setter, or null if
	 * none was set, so callers should check before iterating.
	 */
	private List<MineFinRedeemItem> waitingredemption;
	
	public List<MineFinRedeemItem> getWaitingredemption() {
		return waitingredemption;
	}
	public void setWaitingredemption(List<MineFinRedeemItem> waitingredemption) {
		this.waitingredemption = waitingredemption;
	}
	public String getRedemptiontotal() {
		return redemptiontotal;
	}
	public void setRedemptiontotal(String redemptiontotal) {
		this.redemptiontotal = redemptiontotal;
	}
	public String getFreezetotal() {
		return freezetotal;
	}
	public void setFreezetotal(String freezetotal) {
		this.freezetotal = freezetotal;
	}
	public String getPenaltyinterest() {
		return penaltyinterest;
	}
	public void setPenaltyinterest(String penaltyinterest) {
		this.penaltyinterest = penaltyinterest;
	}
	public String getRepaymentdate() {
		return repaymentdate;
	}
	public void setRepaymentdate(String repaymentdate) {
		this.repaymentdate = repaymentdate;
	}
}
