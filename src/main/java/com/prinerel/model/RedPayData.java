/*
 * Holds eleven String values, all set together through one constructor. It implements Serializable
 * with a fixed serialVersionUID of 1, so Java's version check does not reject older serialized
 * forms when fields change.
 */
package com.prinerel.model;

import java.io.Serializable;

public class RedPayData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String type;
	private String id;
	private String kyye;
	private String nbb;
	private String title;
	private String time;
	private String red;// 红包
	private String buyShare;// 购买份额
	private String dete;
	private String buypayShare;
	private String IsContrcat;

	public String getIsContrcat() {
		return IsContrcat;
	}

	public void setIsContrcat(String isContrcat) {
		IsContrcat = isContrcat;
	}

	/**
	 * All eleven parameters are Strings, so the compiler cannot catch two swapped arguments; id
	 * comes before type here, the reverse of the field order. No no-argument constructor is
	 * declared, so every instance is built through this one.
	 */
	public RedPayData(String id, String type, String kyye, String nbb,
			String title, String time, String red, String buyShare,
			String dete, String buypayShare,String IsContrcat) {
		this.id = id;
		this.type = type;
		this.kyye = kyye;
		this.nbb = nbb;
		this.title = title;
		this.time = time;
		this.red = red;
		this.buyShare = buyShare;
		this.dete = dete;
		this.buypayShare = buypayShare;
		this.IsContrcat = IsContrcat;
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

	public String getKyye() {
		return kyye;
	}

	public void setKyye(String kyye) {
		this.kyye = kyye;
	}

	public String getNbb() {
		return nbb;
	}

	public void setNbb(String nbb) {
		this.nbb = nbb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRed() {
		return red;
	}

	public void setRed(String red) {
		this.red = red;
	}

	public String getBuyShare() {
		return buyShare;
	}

	public void setBuyShare(String buyShare) {
		this.buyShare = buyShare;
	}

	public String getDete() {
		return dete;
	}

	public void setDete(String dete) {
		this.dete = dete;
	}

	public String getBuypayShare() {
		return buypayShare;
	}

	public void setBuypayShare(String buypayShare) {
		this.buypayShare = buypayShare;
	}

	/**
	 * Static accessor that returns the constant 1 whatever the instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
