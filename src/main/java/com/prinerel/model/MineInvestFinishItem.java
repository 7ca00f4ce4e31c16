/*
 * Adds one read-only string field to the inherited list item; nothing here assigns it.
 */
package com.prinerel.model;

/**
 * 已完结条目（MineInvestFinishModel.list）：MineInvestRunningAllModelListItem 加 settlementamount。
 */
public class MineInvestFinishItem extends MineInvestRunningAllModelListItem {

	private String settlementamount;// 结算金额

	public String getSettlementamount() {
		return settlementamount;
	}

}
