/*
 * Holds a tmodel list of NewHelpProductData; unlike NewHelpProductModle it does not extend
 * BaseData.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 账户的
 */
public class NewHelpAccountModle {

	private List<NewHelpProductData> tmodel;

	public List<NewHelpProductData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<NewHelpProductData> tmodel) {
		this.tmodel = tmodel;
	}

}
