/*
 * Extends BaseData with one ProductDetail payload: fourteen String fields, one nested
 * Productelement holding four Strings, and a list of Transactionrecords. Productelement and
 * Transactionrecords are inner classes of ProductDetail, which is inner to ReProductDetail, so
 * each needs an enclosing instance to be built, for example detail.new Transactionrecords(amount,
 * dealTime, mobile). Everything is read and written through plain getters and setters with no
 * validation.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 项目的相关信息
 */
public class ReProductDetail extends BaseData {

	private ProductDetail tmodel;

	public ProductDetail getTmodel() {
		return tmodel;
	}

	public void setTmodel(ProductDetail tmodel) {
		this.tmodel = tmodel;
	}

	public class ProductDetail {

		/**
		 * All fourteen scalar fields are Strings, so numeric values such as SurplusAmount or
		 * productRate are neither parsed nor range-checked here.
		 */
		private String ProId;
		private String Title;
		private String TotalNumber;
		private String SurplusAmount;
		private String OrderInvestmentProgerss;
		private String RedTax;
		private String ProductDeadline;
		private String InterestTime;
		private String IsBuyAgain;
		private String ProType;
		private String Minimumorder;
		private String FinancialState;
		private String IsContrcat;
		private String productRate;
		/**
		 * Null until setProductelement is called, so callers reading its values must check for
		 * null first.
		 */
		private Productelement productelement;
		/**
		 * The setter stores the caller's ArrayList reference, so later changes to that list show
		 * through getTransactionrecords.
		 */
		private ArrayList<Transactionrecords> transactionrecords;

		public String getIsContrcat() {
			return IsContrcat;
		}

		public void setIsContrcat(String isContrcat) {
			IsContrcat = isContrcat;
		}

		public String getMinimumorder() {
			return Minimumorder;
		}

		public void setMinimumorder(String minimumorder) {
			Minimumorder = minimumorder;
		}

		public String getRedTax() {
			return RedTax;
		}

		public void setRedTax(String redTax) {
			RedTax = redTax;
		}

		public String getProId() {
			return ProId;
		}

		public void setProId(String proId) {
			ProId = proId;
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

		public String getTotalNumber() {
			return TotalNumber;
		}

		public void setTotalNumber(String totalNumber) {
			TotalNumber = totalNumber;
		}

		public String getSurplusAmount() {
			return SurplusAmount;
		}

		public void setSurplusAmount(String surplusAmount) {
			SurplusAmount = surplusAmount;
		}

		public String getOrderInvestmentProgerss() {
			return OrderInvestmentProgerss;
		}

		public void setOrderInvestmentProgerss(String orderInvestmentProgerss) {
			OrderInvestmentProgerss = orderInvestmentProgerss;
		}

		public String getProType() {
			return ProType;
		}

		public void setProType(String proType) {
			ProType = proType;
		}

		public String getFinancialState() {
			return FinancialState;
		}

		public void setFinancialState(String financialState) {
			FinancialState = financialState;
		}

		public String getIsBuyAgain() {
			return IsBuyAgain;
		}

		public void setIsBuyAgain(String isBuyAgain) {
			IsBuyAgain = isBuyAgain;
		}

		public ArrayList<Transactionrecords> getTransactionrecords() {
			return transactionrecords;
		}

		public void setTransactionrecords(
				ArrayList<Transactionrecords> transactionrecords) {
			this.transactionrecords = transactionrecords;
		}

		public Productelement getProductelement() {
			return productelement;
		}

		public void setProductelement(Productelement productelement) {
			this.productelement = productelement;
		}

		public String getProductDeadline() {
			return ProductDeadline;
		}

		public void setProductDeadline(String productDeadline) {
			ProductDeadline = productDeadline;
		}

		public String getInterestTime() {
			return InterestTime;
		}

		public void setInterestTime(String interestTime) {
			InterestTime = interestTime;
		}

		/**
		 * Four Strings stored exactly as given, with no format or null check.
		 */
		public class Productelement {
			private String descUrl;
			private String aqUrl;
			private String riskUrl;
			private String underName;

			public String getAqUrl() {
				return aqUrl;
			}

			public void setAqUrl(String aqUrl) {
				this.aqUrl = aqUrl;
			}

			public String getDescUrl() {
				return descUrl;
			}

			public void setDescUrl(String descUrl) {
				this.descUrl = descUrl;
			}

			public String getRiskUrl() {
				return riskUrl;
			}

			public void setRiskUrl(String riskUrl) {
				this.riskUrl = riskUrl;
			}

			public String getUnderName() {
				return underName;
			}

			public void setUnderName(String underName) {
				this.underName = underName;
			}

		}

		/**
		 * Only a three-argument constructor is declared, so Java supplies no no-argument one;
		 * every record is created with amount, dealTime and mobile together, and the setters can
		 * change them afterwards.
		 */
		public class Transactionrecords {
			private String Amount;
			private String DealTime;
			private String Mobile;

			public Transactionrecords(String amount, String dealTime,
					String mobile) {
				super();
				Amount = amount;
				DealTime = dealTime;
				Mobile = mobile;
			}

			public String getAmount() {
				return Amount;
			}

			public void setAmount(String amount) {
				Amount = amount;
			}

			public String getDealTime() {
				return DealTime;
			}

			public void setDealTime(String dealTime) {
				DealTime = dealTime;
			}

			public String getMobile() {
				return Mobile;
			}

			public void setMobile(String mobile) {
				Mobile = mobile;
			}

		}
	}
}
