/*
 * Holds one MsgData payload in tmodel on top of whatever BaseData carries.
 */
package com.prinerel.model;

public class MsgListData extends BaseData {

	private MsgData tmodel;

	public MsgData getTmodel() {
		return tmodel;
	}

	public void setTmodel(MsgData tmodel) {
		this.tmodel = tmodel;
	}
	
	
	
	
}
