/*
 * Keeps a tmodel list of NewHelpProductData, storing the given list reference directly.
 */
package com.prinerel.model;

import java.util.List;

public class NewHelpFinancialModle {

	private List<NewHelpProductData> tmodel;

	public List<NewHelpProductData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<NewHelpProductData> tmodel) {
		this.tmodel = tmodel;
	}

}
