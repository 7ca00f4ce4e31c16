/*
 * Groups a String, two Double totals and three separate lists of MyHbItem under one object. Each
 * list setter stores the caller's list reference as is, so later changes to that list show through
 * the matching getter.
 */
package com.prinerel.model;

import java.util.List;

public class MyHbData {
	private String rulePage;
	/**
	 * Boxed Doubles stay null until set, so unboxing a getter result without a null check throws
	 * NullPointerException.
	 */
	private Double alreadyUse;
	private Double waitUse;
	private List<MyHbItem> ExpiredList;
	private List<MyHbItem> GetList;
	private List<MyHbItem> UseList;

	public Double getWaitUse() {
		return waitUse;
	}

	public void setWaitUse(Double waitUse) {
		this.waitUse = waitUse;
	}

	public Double getAlreadyUse() {
		return alreadyUse;
	}

	public void setAlreadyUse(Double alreadyUse) {
		this.alreadyUse = alreadyUse;
	}

	public String getRulePage() {
		return rulePage;
	}

	public void setRulePage(String rulePage) {
		this.rulePage = rulePage;
	}

	public List<MyHbItem> getGetList() {
		return GetList;
	}

	public void setGetList(List<MyHbItem> getList) {
		GetList = getList;
	}

	public List<MyHbItem> getUseList() {
		return UseList;
	}

	public void setUseList(List<MyHbItem> useList) {
		UseList = useList;
	}

	public List<MyHbItem> getExpiredList() {
		return ExpiredList;
	}

	public void setExpiredList(List<MyHbItem> expiredList) {
		ExpiredList = expiredList;
	}

}
