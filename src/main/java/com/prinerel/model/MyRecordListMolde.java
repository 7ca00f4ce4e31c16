/*
 * Wraps one MyRecordList object in tmodel in addition to what BaseData provides.
 */
package com.prinerel.model;

public class MyRecordListMolde extends BaseData {
	private MyRecordList tmodel;

	public MyRecordList getTmodel() {
		return tmodel;
	}

	public void setTmodel(MyRecordList tmodel) {
		this.tmodel = tmodel;
	}

}
