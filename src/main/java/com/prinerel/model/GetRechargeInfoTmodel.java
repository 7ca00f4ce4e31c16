/*
 * Pairs two RechargesourceData sources, yl and fy. It is Serializable without a declared
 * serialVersionUID, so the runtime derives one from the class structure, and changing its members
 * changes that id.
 */
package com.prinerel.model;

import java.io.Serializable;

public class GetRechargeInfoTmodel implements Serializable {
	private RechargesourceData rechargesourceyl;
	private RechargesourceData rechargesourcefy;

	public RechargesourceData getRechargesourceyl() {
		return rechargesourceyl;
	}

	public void setRechargesourceyl(RechargesourceData rechargesourceyl) {
		this.rechargesourceyl = rechargesourceyl;
	}

	public RechargesourceData getRechargesourcefy() {
		return rechargesourcefy;
	}

	public void setRechargesourcefy(RechargesourceData rechargesourcefy) {
		this.rechargesourcefy = rechargesourcefy;
	}

}
