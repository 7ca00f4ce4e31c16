/*
 * Holds a list of MineInvestRunningTransferItem rows together with transfer principal and interest
 * totals as strings. The totals are set directly and not derived from the list.
 */
package com.prinerel.model;

import java.util.List;

public class MineInvestRunningTransferTmodel {
	private List<MineInvestRunningTransferItem> list;//曾经转让的汇总列表
	private String collectprincipal; 			// 转让本金
	private String collectinterest; 			// 转让利息
	public List<MineInvestRunningTransferItem> getList() {
		return list;
	}
	public void setList(List<MineInvestRunningTransferItem> list) {
		this.list = list;
	}
	public String getCollectprincipal() {
		return collectprincipal;
	}
	public void setCollectprincipal(String collectprincipal) {
		this.collectprincipal = collectprincipal;
	}
	public String getCollectinterest() {
		return collectinterest;
	}
	public void setCollectinterest(String collectinterest) {
		this.collectinterest = collectinterest;
	}
	

	
	
}
