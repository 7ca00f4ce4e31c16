/*
 * Extends BaseData with a list of MineFinHoldCyzcData rows and two String totals, fxbj and dssy.
 */
package com.prinerel.model;

import java.util.List;

public class MineFinHoldData extends BaseData {
	/**
	 * The list is null until setCyzclist runs, and getCyzclist returns the stored list itself, not
	 * a copy.
	 */
	private List<MineFinHoldCyzcData> cyzclist;// 长盈/智存
	private String fxbj;
	private String dssy;// 待收收益

	public List<MineFinHoldCyzcData> getCyzclist() {
		return cyzclist;
	}

	public void setCyzclist(List<MineFinHoldCyzcData> cyzclist) {
		this.cyzclist = cyzclist;
	}

	public String getFxbj() {
		return fxbj;
	}

	public void setFxbj(String fxbj) {
		this.fxbj = fxbj;
	}

	public String getDssy() {
		return dssy;
	}

	public void setDssy(String dssy) {
		this.dssy = dssy;
	}

}
