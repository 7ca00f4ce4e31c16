/*
 * Pairs the BaseData members with one InviteRecordTmodel, stored in tmodel.
 */
package com.prinerel.model;

public class InviteRecordMolde extends BaseData {

	private InviteRecordTmodel tmodel;

	public InviteRecordTmodel getTmodel() {
		return tmodel;
	}

	public void setTmodel(InviteRecordTmodel tmodel) {
		this.tmodel = tmodel;
	}

}
