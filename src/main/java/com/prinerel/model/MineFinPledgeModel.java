/*
 * Pairs the collectconcentration list of MineFinPledgeItem rows with a collecttotal string that is
 * stored as given, never computed from the list.
 */
package com.prinerel.model;

import java.util.List;

public class MineFinPledgeModel {
	
	private String collecttotal; 
	private List<MineFinPledgeItem> collectconcentration;
	
	public String getCollecttotal() {
		return collecttotal;
	}
	public void setCollecttotal(String collecttotal) {
		this.collecttotal = collecttotal;
	}
	public List<MineFinPledgeItem> getCollectconcentration() {
		return collectconcentration;
	}
	public void setCollectconcentration(List<MineFinPledgeItem> collectconcentration) {
		this.collectconcentration = collectconcentration;
	}
}
