/*
 * Wraps one MineFinTransferedModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineFinTransferedData extends BaseData {
	private MineFinTransferedModel tmodel;

	public MineFinTransferedModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineFinTransferedModel tmodel) {
		this.tmodel = tmodel;
	}
}
