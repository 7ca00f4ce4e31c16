/*
 * Stores six String values with matching getters and setters and no logic; no field is computed
 * from another, so each one must be set on its own.
 */
package com.prinerel.model;

public class MyRecordData {
	/**
	 * Values are kept as raw Strings, so formatting or numeric conversion is left to the reader.
	 */
	private String zuorishouyi;
	private String leijishouyi;
	private String caileiji;
	private String caidui;
	private String shenglv;
	private String dabaiqita;

	public String getZuorishouyi() {
		return zuorishouyi;
	}

	public void setZuorishouyi(String zuorishouyi) {
		this.zuorishouyi = zuorishouyi;
	}

	public String getLeijishouyi() {
		return leijishouyi;
	}

	public void setLeijishouyi(String leijishouyi) {
		this.leijishouyi = leijishouyi;
	}

	public String getCaileiji() {
		return caileiji;
	}

	public void setCaileiji(String caileiji) {
		this.caileiji = caileiji;
	}

	public String getCaidui() {
		return caidui;
	}

	public void setCaidui(String caidui) {
		this.caidui = caidui;
	}

	public String getShenglv() {
		return shenglv;
	}

	public void setShenglv(String shenglv) {
		this.shenglv = shenglv;
	}

	public String getDabaiqita() {
		return dabaiqita;
	}

	public void setDabaiqita(String dabaiqita) {
		this.dabaiqita = dabaiqita;
	}

}
