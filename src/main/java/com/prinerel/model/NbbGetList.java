/*
 * Extends BaseData with a tmodel list whose entries each hold an amount and a time as text. The
 * list and its entries are both read-only here.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 牛宝宝明细（GetList）。
 */
public class NbbGetList extends BaseData {

	private static final long serialVersionUID = 1L;

	private ArrayList<Nbbdata> tmodel;

	public ArrayList<Nbbdata> getTmodel() {
		return tmodel;
	}

	public static class Nbbdata {
		private String Amount;// 金额
		private String AddTime;// 时间

		public String getAmount() {
			return Amount;
		}

		public String getAddTime() {
			return AddTime;
		}
	}
}
