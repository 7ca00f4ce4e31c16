/*
 * Response wrapper whose tmodel is a BankListCard holding two bank lists.
 */
package com.prinerel.model;

/**
 * 获取银行列表
 */
public class BankList extends BaseData {

	private BankListCard tmodel;
	
	
	
	public BankListCard getTmodel() {
		return tmodel;
	}

	public void setTmodel(BankListCard tmodel) {
		this.tmodel = tmodel;
	}
}
