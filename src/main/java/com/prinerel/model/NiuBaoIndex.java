/*
 * Extends BaseData with a single NiuBao payload of four String values. NiuBao is a non-static
 * inner class, so creating one needs an existing NiuBaoIndex, as in index.new NiuBao().
 */
package com.prinerel.model;

/**
 * 牛宝的项目首页
 */
public class NiuBaoIndex extends BaseData {

	private NiuBao tmodel;

	public NiuBao getTmodel() {
		return tmodel;
	}

	public void setTmodel(NiuBao tmodel) {
		this.tmodel = tmodel;
	}

	public class NiuBao {
		private String NewId;
		/**
		 * Yield is kept as a String, so any rate arithmetic needs parsing first.
		 */
		private String Yield;
		private String LcZs;
		private String Zrzs;

		public String getNewId() {
			return NewId;
		}

		public void setNewId(String newId) {
			NewId = newId;
		}

		public String getYield() {
			return Yield;
		}

		public void setYield(String yield) {
			Yield = yield;
		}

		public String getLcZs() {
			return LcZs;
		}

		public void setLcZs(String lcZs) {
			LcZs = lcZs;
		}

		public String getZrzs() {
			return Zrzs;
		}

		public void setZrzs(String zrzs) {
			Zrzs = zrzs;
		}

	}

}
