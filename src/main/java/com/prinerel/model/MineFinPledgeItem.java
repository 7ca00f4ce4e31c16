/*
 * One pledge row that keeps twelve String fields behind plain getters and setters, with no checks
 * or conversions. Amounts, the rate and the remaining term are stored as text and passed through
 * unchanged.
 */
package com.prinerel.model;

public class MineFinPledgeItem {
	private String id; 
	/**
	 * uppercode and uppername form a second code and name pair next to code and name. Nothing here
	 * requires either pair to be set or the two to agree.
	 */
	private String uppercode; 
	private String uppername; 
	private String code; 
	private String name; 
	/**
	 * The accessors follow the field name pledgeprincipa exactly (getPledgeprincipa and
	 * setPledgeprincipa), so any mapping by property name must use that spelling.
	 */
	private String pledgeprincipa; 
	private String freezeamount; 		//冻结本息金额
	private String pledgerate; 			//质押利率
	/**
	 * residualamount and freezeamount are independent strings. Nothing here derives one from the
	 * other or keeps either within a range.
	 */
	private String residualamount; 		//可质押金额
	private String remainingtime;		//剩余期限
	private String redemptionamount;	//预约赎回金额
	private String remark; 				//备注
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUppercode() {
		return uppercode;
	}
	public void setUppercode(String uppercode) {
		this.uppercode = uppercode;
	}
	public String getUppername() {
		return uppername;
	}
	public void setUppername(String uppername) {
		this.uppername = uppername;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPledgeprincipa() {
		return pledgeprincipa;
	}
	public void setPledgeprincipa(String pledgeprincipa) {
		this.pledgeprincipa = pledgeprincipa;
	}
	public String getFreezeamount() {
		return freezeamount;
	}
	public void setFreezeamount(String freezeamount) {
		this.freezeamount = freezeamount;
	}
	public String getPledgerate() {
		return pledgerate;
	}
	public void setPledgerate(String pledgerate) {
		this.pledgerate = pledgerate;
	}
	public String getResidualamount() {
		return residualamount;
	}
	public void setResidualamount(String residualamount) {
		this.residualamount = residualamount;
	}
	public String getRemainingtime() {
		return remainingtime;
	}
	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}
	public String getRedemptionamount() {
		return redemptionamount;
	}
	public void setRedemptionamount(String redemptionamount) {
		this.redemptionamount = redemptionamount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
