/*
 * One bank entry: name, priority and single, daily and monthly limits, all kept as strings.
 * Numeric comparisons need parsing first, and every field is null until its setter runs.
 */
package com.prinerel.model;

public class BankListYLFY {
	private String bankname;
	private String priority;
   public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getSinglelimit() {
		return singlelimit;
	}
	public void setSinglelimit(String singlelimit) {
		this.singlelimit = singlelimit;
	}
	public String getDailylimit() {
		return dailylimit;
	}
	public void setDailylimit(String dailylimit) {
		this.dailylimit = dailylimit;
	}
	public String getMonthlimit() {
		return monthlimit;
	}
	public void setMonthlimit(String monthlimit) {
		this.monthlimit = monthlimit;
	}
	private String singlelimit;
	private String dailylimit;
	private String monthlimit;
   
}
