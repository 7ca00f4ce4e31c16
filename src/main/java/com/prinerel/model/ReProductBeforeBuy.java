/*
 * Extends BaseData with a private tmodel field whose type is the inner class ProductBeforeBuy.
 */
package com.prinerel.model;

/**
 * 购买之前的信息
 */
public class ReProductBeforeBuy extends BaseData {

	private ProductBeforeBuy tmodel;

	public class ProductBeforeBuy {

	}
}
