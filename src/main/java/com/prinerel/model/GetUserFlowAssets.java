/*
 * Carries a kzrze String and an ArrayList of UserFlowAssets rows on top of BaseData. Each row is a
 * non-static inner class with twelve String fields and plain getters and setters, so nothing is
 * parsed, checked or derived here.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 
 * 可转让金额
 * 
 */
public class GetUserFlowAssets extends BaseData {
	private String kzrze;
	/**
	 * The field is declared as ArrayList rather than List, so setList accepts only an ArrayList;
	 * it stays null until set.
	 */
	private ArrayList<UserFlowAssets> list;

	public ArrayList<UserFlowAssets> getList() {
		// Returns the stored list itself, so adding or removing items through the result changes
		// this object.
		return list;
	}

	public void setList(ArrayList<UserFlowAssets> list) {
		this.list = list;
	}

	public String getKzrze() {
		return kzrze;
	}

	public void setKzrze(String kzrze) {
		this.kzrze = kzrze;
	}

	/**
	 * Being an inner class, each row keeps a reference to its enclosing GetUserFlowAssets and
	 * needs one to be created.
	 */
	public class UserFlowAssets {
		/**
		 * All twelve fields start as null and are kept as text, so a caller doing arithmetic or
		 * date comparison must parse them first.
		 */
		private String code;
		private String dqjs;
		private String id;
		private String iszr;
		private String jxsj;
		private String kltfe;
		private String name;
		private String qxsj;
		private String rate;
		private String syrq;
		private String zctype;
		private String zfe;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getZfe() {
			return zfe;
		}

		public void setZfe(String zfe) {
			this.zfe = zfe;
		}

		public String getKltfe() {
			return kltfe;
		}

		public void setKltfe(String kltfe) {
			this.kltfe = kltfe;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public String getQxsj() {
			return qxsj;
		}

		public void setQxsj(String qxsj) {
			this.qxsj = qxsj;
		}

		public String getJxsj() {
			return jxsj;
		}

		public void setJxsj(String jxsj) {
			this.jxsj = jxsj;
		}

		public String getSyrq() {
			return syrq;
		}

		public void setSyrq(String syrq) {
			this.syrq = syrq;
		}

		public String getDqjs() {
			return dqjs;
		}

		public void setDqjs(String dqjs) {
			this.dqjs = dqjs;
		}

		public String getZctype() {
			return zctype;
		}

		public void setZctype(String zctype) {
			this.zctype = zctype;
		}

		public String getIszr() {
			return iszr;
		}

		public void setIszr(String iszr) {
			this.iszr = iszr;
		}

	}
}
