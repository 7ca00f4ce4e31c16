/*
 * Wraps one MineInvestFinishModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineInvestFinishData extends BaseData {
	private MineInvestFinishModel tmodel;

	public MineInvestFinishModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineInvestFinishModel tmodel) {
		this.tmodel = tmodel;
	}

	
}
