/*
 * Pairs BaseData with a single MyRecordData payload held in tmodel.
 */
package com.prinerel.model;

public class MyRecordMolde extends BaseData{
	private MyRecordData tmodel;

	public MyRecordData getTmodel() {
		return tmodel;
	}

	public void setTmodel(MyRecordData tmodel) {
		this.tmodel = tmodel;
	}
	
	
}
