/*
 * Pairs two GetCardInfoData sources, rechargesourceyl and rechargesourcefy. It is laid out like
 * GetRechargeInfoTmodel but holds card data; either source may be null.
 */
package com.prinerel.model;

public class GetCardInfoTmodel {
   private GetCardInfoData rechargesourceyl;
   private GetCardInfoData rechargesourcefy;
public GetCardInfoData getRechargesourceyl() {
	return rechargesourceyl;
}
public void setRechargesourceyl(GetCardInfoData rechargesourceyl) {
	this.rechargesourceyl = rechargesourceyl;
}
public GetCardInfoData getRechargesourcefy() {
	return rechargesourcefy;
}
public void setRechargesourcefy(GetCardInfoData rechargesourcefy) {
	this.rechargesourcefy = rechargesourcefy;
}
   
   
   
}
