/*
 * Holds four String values on top of BaseData's state and message. The getters and setters only
 * copy references and do no parsing or checks.
 */
package com.prinerel.model;

public class ZyInit extends BaseData{
	
	private String syts;
	private String dqsj;
	private String PledgeScale;
	private String zgfe;

	public String getZgfe() {
		return zgfe;
	}

	public void setZgfe(String zgfe) {
		this.zgfe = zgfe;
	}
	
	public String getDqsj() {
		return dqsj;
	}

	public void setDqsj(String dqsj) {
		this.dqsj = dqsj;
	}

	public String getSyts() {
		return syts;
	}

	public void setSyts(String syts) {
		this.syts = syts;
	}

	public String getPledgeScale() {
		return PledgeScale;
	}
	public void setPledgeScale(String pledgeScale) {
		PledgeScale = pledgeScale;
	}
	
}
