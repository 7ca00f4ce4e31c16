/*
 * Extends BaseData with one MineFinFinishModel, held in tmodel and null until set.
 */
package com.prinerel.model;

/**
 * 已完成投资数据
 * 
 */
public class MineFinFinishData extends BaseData {
	private MineFinFinishModel tmodel;

	public MineFinFinishModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MineFinFinishModel tmodel) {
		this.tmodel = tmodel;
	}

}
