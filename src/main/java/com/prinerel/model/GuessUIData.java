/*
 * Wraps one GuessUIModel, held in tmodel, alongside the members inherited from BaseData.
 */
package com.prinerel.model;

public class GuessUIData extends BaseData {
	private GuessUIModel tmodel;

	public GuessUIModel getTmodel() {
		return tmodel;
	}

	public void setTmodel(GuessUIModel tmodel) {
		this.tmodel = tmodel;
	}

}
