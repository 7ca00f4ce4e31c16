/*
 * Response wrapper whose tmodel is a GetCardInfoTmodel.
 */
package com.prinerel.model;

/**
 * 充值信息
 */
public class GetCardInfoInfo extends BaseData {
	private GetCardInfoTmodel tmodel;

	public GetCardInfoTmodel getTmodel() {
		return tmodel;
	}

	public void setTmodel(GetCardInfoTmodel tmodel) {
		this.tmodel = tmodel;
	}	
}
