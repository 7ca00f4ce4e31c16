/*
 * Holds returned principal and interest totals next to a list of MineInvestFinishItem rows. The
 * totals are stored as given, not summed from the list, and the list reference is kept without
 * copying.
 */
package com.prinerel.model;

import java.util.List;

public class MineInvestFinishModel {
	
	private String collectprincipal; 			// 回款本金
	private String collectinterest; 			// 回款利息
	private List<MineInvestFinishItem> list;	// 分页的完结数据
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
	public List<MineInvestFinishItem> getList() {
		return list;
	}
	public void setList(List<MineInvestFinishItem> list) {
		this.list = list;
	}
	

	
	
}
