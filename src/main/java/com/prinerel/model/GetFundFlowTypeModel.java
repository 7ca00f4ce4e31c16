/*
 * Response wrapper whose tmodel is a list of GetFundFlowTypeData.
 */
package com.prinerel.model;

import java.util.List;

public class GetFundFlowTypeModel extends BaseData {

	private List<GetFundFlowTypeData> tmodel;

	public List<GetFundFlowTypeData> getTmodel() {
		return tmodel;
	}

	public void setTmodel(List<GetFundFlowTypeData> tmodel) {
		this.tmodel = tmodel;
	}
}
