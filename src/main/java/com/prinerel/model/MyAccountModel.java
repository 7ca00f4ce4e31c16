/*
 * Plain holder of six String values with a getter and setter each; nothing is parsed, checked or
 * derived, so a getter returns exactly what its setter stored, or null if never set.
 */
package com.prinerel.model;

public class MyAccountModel {
	/**
	 * Every field is a String, so any numeric meaning must be parsed by whoever reads it.
	 */
	private String zzc;
	private String zsy;
	private String ktx;
	private String lcj;
	private String hb;
	private String ljsy;
	public String getZzc() {
		return zzc;
	}
	public void setZzc(String zzc) {
		this.zzc = zzc;
	}
	public String getZsy() {
		return zsy;
	}
	public void setZsy(String zsy) {
		this.zsy = zsy;
	}
	public String getKtx() {
		return ktx;
	}
	public void setKtx(String ktx) {
		this.ktx = ktx;
	}
	public String getLcj() {
		return lcj;
	}
	public void setLcj(String lcj) {
		this.lcj = lcj;
	}
	public String getHb() {
		return hb;
	}
	public void setHb(String hb) {
		this.hb = hb;
	}
	public String getLjsy() {
		return ljsy;
	}
	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}
}
