/*
 * Groups a priority, an enabled flag held as text and a list of bank cards into one serializable
 * record.
 */
package com.prinerel.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming fields changes it.
 */
public class RechargesourceData implements Serializable{
	private String priority;

	private List<BankCardData> banklist;

	private String isenabled;

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public List<BankCardData> getBanklist() {
		return banklist;
	}

	public void setBanklist(List<BankCardData> banklist) {
		this.banklist = banklist;
	}

	public String getIsenabled() {
		return isenabled;
	}

	public void setIsenabled(String isenabled) {
		this.isenabled = isenabled;
	}

}
