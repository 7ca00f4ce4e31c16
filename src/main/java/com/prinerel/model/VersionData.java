/*
 * Carries one VersionModel as the tmodel payload on top of BaseData.
 */
package com.prinerel.model;

public class VersionData extends BaseData{
	private VersionModel tmodel;

	public VersionModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(VersionModel tmodel) {
		this.tmodel = tmodel;
	}

}
