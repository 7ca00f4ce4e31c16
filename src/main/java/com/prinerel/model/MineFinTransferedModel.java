/*
 * Holds the transferalready list of MineFinTransferedItem rows and a transferalreadytotal string.
 * The total is stored as given rather than counted or summed from the list.
 */
package com.prinerel.model;

import java.util.List;

public class MineFinTransferedModel {
	
	private List<MineFinTransferedItem> transferalready;
	private String transferalreadytotal;
	public List<MineFinTransferedItem> getTransferalready() {
		return transferalready;
	}
	public void setTransferalready(List<MineFinTransferedItem> transferalready) {
		this.transferalready = transferalready;
	}
	public String getTransferalreadytotal() {
		return transferalreadytotal;
	}
	public void setTransferalreadytotal(String transferalreadytotal) {
		this.transferalreadytotal = transferalreadytotal;
	}
	

}
