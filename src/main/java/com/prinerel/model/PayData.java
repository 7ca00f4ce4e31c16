/*
 * Serializable value object bundling seven String fields. Its only constructor takes all seven in
 * the order id, type, buyShare, money, redenvelope, financialcurrency, financialbalance, so Java
 * supplies no no-argument constructor; setters can overwrite any field afterwards.
 */
package com.prinerel.model;

import java.io.Serializable;

public class PayData implements Serializable {

	/**
	 * Fixed at 1L; changing it makes data serialized by the current class fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String type;
	private String buyShare;
	private String money;
	private String redenvelope;
	private String financialcurrency;
	private String financialbalance;
	
	/**
	 * Arguments are stored without checks, so null or empty strings pass straight through, and two
	 * adjacent String arguments swapped by a caller compile without error.
	 */
	public PayData(String id, String type, String buyShare, String money, String redenvelope,
			String financialcurrency, String financialbalance) {
		super();
		this.id = id;
		this.type = type;
		this.buyShare = buyShare;
		this.money = money;
		this.redenvelope = redenvelope;
		this.financialcurrency = financialcurrency;
		this.financialbalance = financialbalance;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBuyShare() {
		return buyShare;
	}
	public void setBuyShare(String buyShare) {
		this.buyShare = buyShare;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getRedenvelope() {
		return redenvelope;
	}
	public void setRedenvelope(String redenvelope) {
		this.redenvelope = redenvelope;
	}
	public String getFinancialcurrency() {
		return financialcurrency;
	}
	public void setFinancialcurrency(String financialcurrency) {
		this.financialcurrency = financialcurrency;
	}
	public String getFinancialbalance() {
		return financialbalance;
	}
	public void setFinancialbalance(String financialbalance) {
		this.financialbalance = financialbalance;
	}
	
}
