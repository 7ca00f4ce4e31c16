/*
 * Extends BaseData with one LoginModel held in tmodel.
 */
package com.prinerel.model;

public class LoginData extends BaseData {
	private LoginModel tmodel;

	public LoginModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(LoginModel tmodel) {
		this.tmodel = tmodel;
	}

}
