/*
 * One redemption row with fourteen String fields and plain accessors. The accessors only store and
 * return values, so nothing links redemptionamount, penaltyamout and freezeamount or checks their
 * format.
 */
package com.prinerel.model;

public class MineFinRedeemItem {
	private String pledgeprincipa; 		//质押本金
	private String remark; 
	private String code; 
	private String freezeamount; 		//冻结本息金额
	private String pledgerate; 			//质押利率
	/**
	 * interesttime and duetime are free text. No order between them is enforced, and remainingtime
	 * is stored on its own rather than derived from them.
	 */
	private String interesttime; 
	private String name; 
	private String uppername; 
	private String duetime; 			
	private String uppercode; 
	private String redemptionamount; 	//赎回金额
	/**
	 * The accessors keep the spelling penaltyamout (getPenaltyamout and setPenaltyamout), so code
	 * that maps by property name has to use it exactly.
	 */
	private String penaltyamout; 		//罚息
	private String remainingtime;		//剩余期限
	private String id; 
	
	/**
	 * Until it is set, every getter returns null.
	 */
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
	public String getInteresttime() {
		return interesttime;
	}
	public void setInteresttime(String interesttime) {
		this.interesttime = interesttime;
	}
	public String getDuetime() {
		return duetime;
	}
	public void setDuetime(String duetime) {
		this.duetime = duetime;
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
	public String getPenaltyamout() {
		return penaltyamout;
	}
	public void setPenaltyamout(String penaltyamout) {
		this.penaltyamout = penaltyamout;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
