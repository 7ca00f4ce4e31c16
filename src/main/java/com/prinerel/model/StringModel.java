/*
 * Carries one raw String tmodel on top of BaseData's state and message.
 */
package com.prinerel.model;

/** 
* 获取的是json字符串的解析
*/
public class StringModel extends BaseData{
	private String tmodel;

	public String getTmodel() {
		return tmodel;
	}

	public void setTmodel(String tmodel) {
		this.tmodel = tmodel;
	}
	
}
