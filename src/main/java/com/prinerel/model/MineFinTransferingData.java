/*
 * Wraps one MineFinTransferingModel in tmodel on top of the state inherited from BaseData.
 */
package com.prinerel.model;

public class MineFinTransferingData extends BaseData {
	private MineFinTransferingModel tmodel;

	public MineFinTransferingModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineFinTransferingModel tmodel) {
		this.tmodel = tmodel;
	}
}
