/*
 * Wraps a list of ReProduct rows as the tmodel payload of a BaseData reply, so the whole list is
 * parsed as one object and checked against BaseData's state before any row is used. Each row keeps
 * its values as Strings, numeric-looking ones included, except one Boolean flag.
 */
package com.prinerel.model;

import java.util.ArrayList;

public class ReProductList extends BaseData{
	
	/**
	 * Null until set; the getter returns this same list object, so a caller's changes to it show
	 * up here.
	 */
	private ArrayList<ReProduct> tmodel;

	public ArrayList<ReProduct> getTmodel() {
		return tmodel;
	}

	public void setTmodel(ArrayList<ReProduct> tmodel) {
		this.tmodel = tmodel;
	}

	/**
	 * A non-static inner class, so creating one with new in ordinary Java code needs an enclosing
	 * ReProductList instance.
	 */
	public class ReProduct {
		private String FinancialId;
		private String Title;
		private String productRate;
		private String SurpseAmount;
		private String progressValue;
		private String ProductDeadline;
		private String FinancialState;
		/**
		 * Boxed Boolean, so it stays null when no value was set, and unboxing it into a boolean
		 * would then throw.
		 */
		private Boolean isRecomond;
		private String proType;
		public String getFinancialId() {
			return FinancialId;
		}
		public void setFinancialId(String financialId) {
			FinancialId = financialId;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getProductRate() {
			return productRate;
		}
		public void setProductRate(String productRate) {
			this.productRate = productRate;
		}
		public String getSurpseAmount() {
			return SurpseAmount;
		}
		public void setSurpseAmount(String surpseAmount) {
			SurpseAmount = surpseAmount;
		}
		public String getProgressValue() {
			return progressValue;
		}
		public void setProgressValue(String progressValue) {
			this.progressValue = progressValue;
		}
		public String getProductDeadline() {
			return ProductDeadline;
		}
		public void setProductDeadline(String productDeadline) {
			ProductDeadline = productDeadline;
		}
		public String getFinancialState() {
			return FinancialState;
		}
		public void setFinancialState(String financialState) {
			FinancialState = financialState;
		}
		public Boolean getIsRecomond() {
			return isRecomond;
		}
		public void setIsRecomond(Boolean isRecomond) {
			this.isRecomond = isRecomond;
		}
		public String getProType() {
			return proType;
		}
		public void setProType(String proType) {
			this.proType = proType;
		}
		@Override
		public String toString() {
			// Lists all nine fields; null fields print as the text null.
			return "ReProduct [FinancialId=" + FinancialId + ", Title=" + Title
					+ ", productRate=" + productRate + ", SurpseAmount="
					+ SurpseAmount + ", progressValue=" + progressValue
					+ ", ProductDeadline=" + ProductDeadline
					+ ", FinancialState=" + FinancialState + ", isRecomond="
					+ isRecomond + ", proType=" + proType + "]";
		}
	}
}
