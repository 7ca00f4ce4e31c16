/*
 * Adds to BaseData a single InviteMolde, kept in tmodel and null until set.
 */
package com.prinerel.model;

public class InviteFriendsMolde extends BaseData{
	private InviteMolde tmodel;

	public InviteMolde getTmodel() {
		return tmodel;
	}

	public void setTmodel(InviteMolde tmodel) {
		this.tmodel = tmodel;
	}
	
}
