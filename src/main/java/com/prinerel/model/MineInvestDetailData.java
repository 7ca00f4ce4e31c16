/*
 * Wraps one MineInestDetailModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineInvestDetailData extends BaseData {
	private MineInestDetailModel tmodel;

	public MineInestDetailModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineInestDetailModel tmodel) {
		this.tmodel = tmodel;
	}

}
