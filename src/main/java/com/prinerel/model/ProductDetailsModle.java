/*
 * Adds one ProductDetailsData payload, held in tmodel, to the fields of BaseData.
 */
package com.prinerel.model;

public class ProductDetailsModle extends BaseData {

	private ProductDetailsData tmodel;

	public ProductDetailsData getTmodel() {
		return tmodel;
	}

	public void setTmodel(ProductDetailsData tmodel) {
		this.tmodel = tmodel;
	}

}
