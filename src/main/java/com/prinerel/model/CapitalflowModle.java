/*
 * Response wrapper whose tmodel is a list of CapitalflowData fund-flow entries.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 获取资金流水
 */
public class CapitalflowModle extends BaseData{
	private List<CapitalflowData> tmodel;

	public List<CapitalflowData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<CapitalflowData> tmodel) {
		this.tmodel = tmodel;
	}

}
