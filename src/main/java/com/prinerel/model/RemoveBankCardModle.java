/*
 * Carries a single String tmodel as the payload on top of BaseData.
 */
package com.prinerel.model;

public class RemoveBankCardModle extends BaseData{
	
	private String tmodel;

	public String getTmodel() {
		return tmodel;
	}

	public void setTmodel(String tmodel) {
		this.tmodel = tmodel;
	}
	
}
