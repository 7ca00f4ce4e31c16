/*
 * Holds two separate lists of BankListYLFY entries, banklistyl and banklistfy, laid out like the
 * yl/fy pairs in GetCardInfoTmodel; either list is null until set.
 */
package com.prinerel.model;

import java.util.ArrayList;

public class BankListCard {
   private ArrayList<BankListYLFY> banklistyl;
   private ArrayList<BankListYLFY> banklistfy;
public ArrayList<BankListYLFY> getBanklistyl() {
	return banklistyl;
}
public void setBanklistyl(ArrayList<BankListYLFY> banklistyl) {
	this.banklistyl = banklistyl;
}
public ArrayList<BankListYLFY> getBanklistfy() {
	return banklistfy;
}
public void setBanklistfy(ArrayList<BankListYLFY> banklistfy) {
	this.banklistfy = banklistfy;
}
  
   
}
