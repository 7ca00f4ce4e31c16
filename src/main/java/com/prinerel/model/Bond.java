/*
 * Bond listing entry built through its four-argument constructor, which sets name, rate, due date
 * and repayment progress. All four are strings, and setters can change them later. toString prints
 * each field by name and shows null for unset ones.
 */
package com.prinerel.model;

/**
 * 债券标的实体类
 * 
 */
public class Bond {

	private String BondName; // 债券名称
	private String BondRate; // 债券利率
	private String BondDate; // 债券到期日
	private String BondProgress; // 债券兑付进度
	
	public String getBondName() {
		return BondName;
	}

	public void setBondName(String bondName) {
		BondName = bondName;
	}

	public String getBondRate() {
		return BondRate;
	}

	public void setBondRate(String bondRate) {
		BondRate = bondRate;
	}

	public String getBondDate() {
		return BondDate;
	}

	public void setBondDate(String bondDate) {
		BondDate = bondDate;
	}

	public String getBondProgress() {
		return BondProgress;
	}

	public void setBondProgress(String bondProgress) {
		BondProgress = bondProgress;
	}

	/**
	 * Argument order matches the field order; swapping the rate and date strings would still
	 * compile, since all four are String.
	 */
	public Bond(String bondName, String bondRate, String bondDate,
			String bondProgress) {
		super();
		BondName = bondName;
		BondRate = bondRate;
		BondDate = bondDate;
		BondProgress = bondProgress;
	}

	@Override
	public String toString() {
		return "Bond [BondName=" + BondName + ", BondRate=" + BondRate
				+ ", BondDate=" + BondDate + ", BondProgress=" + BondProgress
				+ "]";
	}
	
}
