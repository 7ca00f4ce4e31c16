package com.prinerel.model;

import java.util.List;

/**
 * 委托转让详情（GetTransferDetail 的 tmodel）。name, principal, rate, interesttime, duetime,
 * remainingtime 来自 MineInvestRunningAllModelListItem，这里加上 state、collectprincipal 和明细列表。
 */
public class MineInestDetailModel extends MineInvestRunningAllModelListItem {

	private String state;// 状态
	private String collectprincipal;// 回款本金
	private List<MineInvestDetailItem> list;// 明细

	public String getState() {
		return state;
	}

	public String getCollectprincipal() {
		return collectprincipal;
	}

	public List<MineInvestDetailItem> getList() {
		return list;
	}

}
