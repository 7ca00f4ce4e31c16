/*
 * Extends BaseData with a tmodel list of NewHelpProductData; the setter keeps the caller's list
 * reference rather than a copy.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 关于产品相关
 */
public class NewHelpProductModle extends BaseData {

	private List<NewHelpProductData> tmodel;

	public List<NewHelpProductData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<NewHelpProductData> tmodel) {
		this.tmodel = tmodel;
	}

}
