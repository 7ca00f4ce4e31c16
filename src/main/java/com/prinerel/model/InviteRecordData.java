/*
 * One entry of the inviteList in InviteRecordTmodel, holding five String fields with no
 * conversion.
 */
package com.prinerel.model;

public class InviteRecordData {
	/**
	 * registerTime stays text, so sorting or date math needs the caller to parse it; all five
	 * fields are null until set.
	 */
	private String registerTime;
	private String registerPhone;
	private String hbString;
	private String typeValue;
	private String reMark;

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getRegisterPhone() {
		return registerPhone;
	}

	public void setRegisterPhone(String registerPhone) {
		this.registerPhone = registerPhone;
	}

	public String getHbString() {
		return hbString;
	}

	public void setHbString(String hbString) {
		this.hbString = hbString;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public String getReMark() {
		return reMark;
	}

	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

}
