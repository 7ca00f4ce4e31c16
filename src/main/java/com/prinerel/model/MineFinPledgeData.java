/*
 * Wraps one MineFinPledgeModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineFinPledgeData extends BaseData {
	private MineFinPledgeModel tmodel;

	public MineFinPledgeModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineFinPledgeModel tmodel) {
		this.tmodel = tmodel;
	}
}
