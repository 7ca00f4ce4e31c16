/*
 * Extends BaseData with a single tmodel object rather than a list, and that object is null when it
 * was never set. The nested NewSRW holds four read-only text fields covering product, type, term
 * and minimum amount.
 */
package com.prinerel.model;

/**
 * 新手体验标（NiuBaoDetail）。
 */
public class NewTYrw extends BaseData {

	private static final long serialVersionUID = 1L;

	private NewSRW tmodel;

	public NewSRW getTmodel() {
		return tmodel;
	}

	public static class NewSRW {
		private String ProId;// 产品id
		private String ProType;// 产品类型
		private String DeadLine;// 期限
		private String MinAmout;// 起投金额

		public String getProId() {
			return ProId;
		}

		public String getProType() {
			return ProType;
		}

		public String getDeadLine() {
			return DeadLine;
		}

		public String getMinAmout() {
			return MinAmout;
		}
	}
}
