/*
 * Carries a list of RePush entries as the tmodel payload, on top of BaseData's state and message.
 */
package com.prinerel.model;

import java.util.ArrayList;

public class RePushList extends BaseData{
	
	private ArrayList<RePush> tmodel;

	public ArrayList<RePush> getTmodel() {
		return tmodel;
	}

	public void setTmodel(ArrayList<RePush> tmodel) {
		this.tmodel = tmodel;
	}
}
