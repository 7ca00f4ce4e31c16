/*
 * Carries one YLJSONModel as the tmodel payload; NetGetMethod parses rechargetype "0003" replies
 * into this class.
 */
package com.prinerel.model;

/** 
* @描述:银联返回Model
*/
public class YLJSONData extends BaseData{
	private YLJSONModel tmodel;

	public YLJSONModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(YLJSONModel tmodel) {
		this.tmodel = tmodel;
	}

}
