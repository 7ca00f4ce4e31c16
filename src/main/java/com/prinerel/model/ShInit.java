/*
 * Holds five String values on top of BaseData's state and message. Each has a plain getter and
 * setter with no parsing, so callers convert any numeric text themselves.
 */
package com.prinerel.model;

public class ShInit extends BaseData{
	
	private String yshbj;
	private String yzflx;
	private String ljfx;
	private String zgxzf;
	private String kyye;

	public String getYshbj() {
		return yshbj;
	}
	public void setYshbj(String yshbj) {
		this.yshbj = yshbj;
	}
	public String getYzflx() {
		return yzflx;
	}
	public void setYzflx(String yzflx) {
		this.yzflx = yzflx;
	}
	public String getLjfx() {
		return ljfx;
	}
	public void setLjfx(String ljfx) {
		this.ljfx = ljfx;
	}
	public String getZgxzf() {
		return zgxzf;
	}
	public void setZgxzf(String zgxzf) {
		this.zgxzf = zgxzf;
	}
	public String getKyye() {
		return kyye;
	}
	public void setKyye(String kyye) {
		this.kyye = kyye;
	}
}
