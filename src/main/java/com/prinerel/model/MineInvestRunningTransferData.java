/*
 * Wraps one MineInvestRunningTransferTmodel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineInvestRunningTransferData extends BaseData {
	private MineInvestRunningTransferTmodel tmodel;

	public MineInvestRunningTransferTmodel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineInvestRunningTransferTmodel tmodel) {
		this.tmodel = tmodel;
	}

	
}
