/*
 * Nests data two levels deep: NiuBaoBao extends BaseData and holds one NiuBaoBaoIndex, which holds
 * five Strings, a boolean and a list of Zhext key and amount pairs. Both nested classes are
 * non-static inner classes, so an instance can only be created from an enclosing one, as in
 * outer.new NiuBaoBaoIndex() and index.new Zhext().
 */
package com.prinerel.model;

import java.util.ArrayList;

public class NiuBaoBao extends BaseData {

	private NiuBaoBaoIndex tmodel;

	public NiuBaoBaoIndex getTmodel() {
		return tmodel;
	}

	public void setTmodel(NiuBaoBaoIndex tmodel) {
		this.tmodel = tmodel;
	}

	public class NiuBaoBaoIndex {

		private String todayyield;
		private String ljsy;
		private String zjc;

		private String zhye;
		private String zrsy;
		/**
		 * A primitive boolean, so isOnoff returns false until setOnoff(true) is called.
		 */
		private boolean onoff;

		public ArrayList<Zhext> getSyzx() {
			return syzx;
		}

		public void setSyzx(ArrayList<Zhext> syzx) {
			this.syzx = syzx;
		}

		/**
		 * The setter stores the caller's ArrayList itself, so later edits to that list show
		 * through getSyzx.
		 */
		private ArrayList<Zhext> syzx;

		public String getZrsy() {
			return zrsy;
		}

		public void setZrsy(String zrsy) {
			this.zrsy = zrsy;
		}

		public boolean isOnoff() {
			return onoff;
		}

		public void setOnoff(boolean onoff) {
			this.onoff = onoff;
		}

		public String getLjsy() {
			return ljsy;
		}

		public void setLjsy(String ljsy) {
			this.ljsy = ljsy;
		}

		public String getTodayyield() {
			return todayyield;
		}

		public void setTodayyield(String todayyield) {
			this.todayyield = todayyield;
		}

		public String getZjc() {
			return zjc;
		}

		public void setZjc(String zjc) {
			this.zjc = zjc;
		}

		public String getZhye() {
			return zhye;
		}

		public void setZhye(String zhye) {
			this.zhye = zhye;
		}

		public class Zhext {
			private String Key;
			/**
			 * Boxed Double that stays null if unset; unboxing it without a check throws
			 * NullPointerException.
			 */
			private Double amount;

			public String getKey() {
				return Key;
			}

			public void setKey(String key) {
				Key = key;
			}

			public Double getAmount() {
				return amount;
			}

			public void setAmount(Double amount) {
				this.amount = amount;
			}

		}
	}

}
