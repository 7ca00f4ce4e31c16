/*
 * Wraps one MineFinRedeemModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineFinRedeemData extends BaseData {
	private MineFinRedeemModel tmodel;

	public MineFinRedeemModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineFinRedeemModel tmodel) {
		this.tmodel = tmodel;
	}
	
}
