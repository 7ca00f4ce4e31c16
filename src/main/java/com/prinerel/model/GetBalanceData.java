/*
 * Response wrapper whose tmodel is a GetBalanceModel.
 */
package com.prinerel.model;

public class GetBalanceData extends BaseData {
  private GetBalanceModel tmodel;

public GetBalanceModel getTmodel() {
	return tmodel;
}

public void setTmodel(GetBalanceModel tmodel) {
	this.tmodel = tmodel;
}
  
}
