/*
 * Groups the total, the total income and the list of MineFinFinishItem entries.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 已结束投资 Model
 * 
 */
public class MineFinFinishModel {
	/**
	 * total and totalincome are stored separately and are never recomputed from the list, so they
	 * can differ from its sum.
	 */
	private String total;// 投资总金额
	private String totalincome;// 总收益
	private List<MineFinFinishItem> list;// 项目列表

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotalincome() {
		return totalincome;
	}

	public void setTotalincome(String totalincome) {
		this.totalincome = totalincome;
	}

	public List<MineFinFinishItem> getList() {
		return list;
	}

	public void setList(List<MineFinFinishItem> list) {
		this.list = list;
	}

}
