/*
 * Holds two separate lists of ManageBankCardData, one for each of the two sources noted beside the
 * fields, and is Serializable.
 */
package com.prinerel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 管理银行卡 Model
 * 
 */
public class ManageBankCradModle implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this object also needs each List implementation to be serializable; each list is
	 * null until set.
	 */
	private List<ManageBankCardData> banklistfy;// 银行卡列表,富友
	private List<ManageBankCardData> banklistyl;// 银行卡列表,易联

	public List<ManageBankCardData> getBanklistyl() {
		return banklistyl;
	}

	public void setBanklistyl(List<ManageBankCardData> banklistyl) {
		this.banklistyl = banklistyl;
	}

	public List<ManageBankCardData> getBanklistfy() {
		return banklistfy;
	}

	public void setBanklistfy(List<ManageBankCardData> banklistfy) {
		this.banklistfy = banklistfy;
	}

}
