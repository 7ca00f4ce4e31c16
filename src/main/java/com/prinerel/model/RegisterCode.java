/*
 * Carries a single String tmodel on top of BaseData; toString prints only that payload and none of
 * BaseData's fields.
 */
package com.prinerel.model;

public class RegisterCode extends BaseData{
	
	private String tmodel;

	public String getTmodel() {
		return tmodel;
	}

	public void setTmodel(String tmodel) {
		this.tmodel = tmodel;
	}

	@Override
	public String toString() {
		return "RegisterCode [ tmodel=" + tmodel + "]";
	}
}
