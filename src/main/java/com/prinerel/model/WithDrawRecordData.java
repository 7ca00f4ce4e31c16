/*
 * Carries a list of WithDrawRecordDetailData rows as the tmodel payload, next to BaseData's state
 * and message.
 */
package com.prinerel.model;

import java.util.List;

/** 
* @描述: 提现记录实体类
*/
public class WithDrawRecordData extends BaseData{
	
	private List<WithDrawRecordDetailData> tmodel;

	public List<WithDrawRecordDetailData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<WithDrawRecordDetailData> tmodel) {
		this.tmodel = tmodel;
	}

}
