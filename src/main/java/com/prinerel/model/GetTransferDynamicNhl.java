/*
 * Holds one TransferDynamicNhl value next to what it inherits from BaseData; the nested class only
 * stores two Strings, zdnhl and zgnhl, and checks neither.
 */
package com.prinerel.model;

/**
 * 转让动态NHl
 */

public class GetTransferDynamicNhl extends BaseData {
	private TransferDynamicNhl tmodel;

	/**
	 * This is a non-static inner class, so creating one needs an enclosing GetTransferDynamicNhl
	 * instance.
	 */
	public class TransferDynamicNhl {
		private String zdnhl;
		private String zgnhl;

		public String getZgnhl() {
			return zgnhl;
		}

		public void setZgnhl(String zgnhl) {
			this.zgnhl = zgnhl;
		}

		public String getZdnhl() {
			return zdnhl;
		}

		public void setZdnhl(String zdnhl) {
			this.zdnhl = zdnhl;
		}

	}

	public TransferDynamicNhl getTmodel() {
		return tmodel;
	}

	public void setTmodel(TransferDynamicNhl tmodel) {
		this.tmodel = tmodel;
	}

}
