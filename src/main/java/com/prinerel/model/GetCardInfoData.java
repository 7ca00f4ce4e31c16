/*
 * Extends BankCardData with an isenabled string.
 */
package com.prinerel.model;

public class GetCardInfoData extends BankCardData {
   private String isenabled;

public String getIsenabled() {
	return isenabled;
}

public void setIsenabled(String isenabled) {
	this.isenabled = isenabled;
}
   
}
