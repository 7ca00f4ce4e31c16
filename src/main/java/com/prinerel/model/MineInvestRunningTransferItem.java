/*
 * Extends the inherited list item with two read-only string fields; it shares no code with
 * MineInvestFinishItem, which declares settlementamount separately.
 */
package com.prinerel.model;

/**
 * 转让汇总条目（MineInvestRunningTransferTmodel.list）：MineInvestRunningAllModelListItem 加
 * originalname 和 settlementamount。
 */
public class MineInvestRunningTransferItem extends MineInvestRunningAllModelListItem {

	private String originalname;// 原产品名称
	private String settlementamount;// 结算金额

	public String getOriginalname() {
		return originalname;
	}

	public String getSettlementamount() {
		return settlementamount;
	}

}
