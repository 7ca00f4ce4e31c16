/*
 * Wraps one MineInvestRunningAllModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineInvestRunningAllData extends BaseData {
	private MineInvestRunningAllModel tmodel;

	public MineInvestRunningAllModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineInvestRunningAllModel tmodel) {
		this.tmodel = tmodel;
	}

}
