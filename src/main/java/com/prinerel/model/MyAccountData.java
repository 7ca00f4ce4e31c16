/*
 * Carries a single MyAccountModel in tmodel and adds that one payload to BaseData.
 */
package com.prinerel.model;

public class MyAccountData extends BaseData {
	private MyAccountModel tmodel;

	public MyAccountModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(MyAccountModel tmodel) {
		this.tmodel = tmodel;
	}
	
	
}
