/*
 * Serializable response wrapper for GetRechargeInfoTmodel, with serialVersionUID fixed at 1 so it
 * can be put into Intent extras or Bundles.
 */
package com.prinerel.model;

import java.io.Serializable;

/**
 * 充值信息
 */
public class GetRechargeInfoInfo extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	private GetRechargeInfoTmodel tmodel;

	public GetRechargeInfoTmodel getTmodel() {
		return tmodel;
	}

	public void setTmodel(GetRechargeInfoTmodel tmodel) {
		this.tmodel = tmodel;
	}
}
