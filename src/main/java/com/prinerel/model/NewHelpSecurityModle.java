/*
 * Holds a tmodel list of NewHelpProductData behind a plain getter and setter, without a BaseData
 * parent.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 安全相关
 */
public class NewHelpSecurityModle {

	private List<NewHelpProductData> tmodel;

	public List<NewHelpProductData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<NewHelpProductData> tmodel) {
		this.tmodel = tmodel;
	}

}
