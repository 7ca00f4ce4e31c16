/*
 * Response wrapper whose tmodel is a list of BankDetailData cards; null until set.
 */
package com.prinerel.model;

import java.util.List;

/**
 * 获取银行卡列表
 */
public class BankListData extends BaseData {
	
	private List<BankDetailData> tmodel;

	public List<BankDetailData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<BankDetailData> tmodel) {
		this.tmodel = tmodel;
	}
	
	

	
}
