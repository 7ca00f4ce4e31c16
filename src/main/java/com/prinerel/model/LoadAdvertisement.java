/*
 * Extends BaseData with one LoadAdtisment value held in tmodel.
 */
package com.prinerel.model;

public class LoadAdvertisement extends BaseData{
	private LoadAdtisment tmodel;

	public LoadAdtisment getTmodel() {
		return tmodel;
	}

	public void setTmodel(LoadAdtisment tmodel) {
		this.tmodel = tmodel;
	}


	
}
