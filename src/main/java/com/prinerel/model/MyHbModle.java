/*
 * Wraps one MyHbData in tmodel alongside whatever BaseData carries.
 */
package com.prinerel.model;

public class MyHbModle extends BaseData {
	private MyHbData tmodel;

	public MyHbData getTmodel() {
		return tmodel;
	}

	public void setTmodel(MyHbData tmodel) {
		this.tmodel = tmodel;
	}

}
