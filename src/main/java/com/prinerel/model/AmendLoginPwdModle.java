/*
 * Adds a plain string tmodel to what BaseData carries.
 */
package com.prinerel.model;

/**
 * 修改登录密码返回数据实体类
 */
public class AmendLoginPwdModle extends BaseData {
	private String tmodel;

	public String getTmodel() {
		return tmodel;
	}

	public void setTmodel(String tmodel) {
		this.tmodel = tmodel;
	}
	
}
