/*
 * Holds tmodel, a list of asset types that each pair an id with a name; both levels expose getters
 * only.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 资产类型列表（ResZichanLx）。
 */
public class ResZichanLx extends BaseData {

	private static final long serialVersionUID = 1L;

	private ArrayList<ZichanLx> tmodel;

	public ArrayList<ZichanLx> getTmodel() {
		return tmodel;
	}

	public static class ZichanLx {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
