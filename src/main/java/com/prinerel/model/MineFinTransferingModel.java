/*
 * Holds the transferin list of MineFinTransferingItem rows with a transferintotal string. The
 * count is stored separately, so nothing keeps it equal to transferin.size().
 */
package com.prinerel.model;

import java.util.List;

public class MineFinTransferingModel {
	
	private List<MineFinTransferingItem> transferin;
	private String transferintotal; 		//在转让项目个数
	public List<MineFinTransferingItem> getTransferin() {
		return transferin;
	}
	public void setTransferin(List<MineFinTransferingItem> transferin) {
		this.transferin = transferin;
	}
	public String getTransferintotal() {
		return transferintotal;
	}
	public void setTransferintotal(String transferintotal) {
		this.transferintotal = transferintotal;
	}

}
