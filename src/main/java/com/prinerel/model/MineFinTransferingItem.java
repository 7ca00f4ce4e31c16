/*
 * One in-progress transfer row of twelve String fields with plain getters and setters. No value is
 * parsed, validated or derived here.
 */
package com.prinerel.model;

public class MineFinTransferingItem {
	private String id; 
	private String uppercode; 
	private String uppername; 
	private String code; 
	private String name; 
	private String transferprincipal; 	//转让本息
	private String transferrate; 		//转让利率
	/**
	 * finishamount, offamount and settlementamount are set separately. Nothing here derives
	 * settlementamount from the other amounts or checks that they add up.
	 */
	private String finishamount; 		//完成金额
	private String offamount; 			//抵扣金额
	/**
	 * remainingtime is accepted in any unit or format, since the class stores the text exactly as
	 * supplied.
	 */
	private String remainingtime;		//剩余时间
	private String settlementamount; 	//预期结算金额
	private String remark; 				//备注
	/**
	 * Getters return null for any field never set.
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
	public String getTransferprincipal() {
		return transferprincipal;
	}
	public void setTransferprincipal(String transferprincipal) {
		this.transferprincipal = transferprincipal;
	}
	public String getTransferrate() {
		return transferrate;
	}
	public void setTransferrate(String transferrate) {
		this.transferrate = transferrate;
	}
	public String getFinishamount() {
		return finishamount;
	}
	public void setFinishamount(String finishamount) {
		this.finishamount = finishamount;
	}
	public String getOffamount() {
		return offamount;
	}
	public void setOffamount(String offamount) {
		this.offamount = offamount;
	}
	public String getRemainingtime() {
		return remainingtime;
	}
	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}
	public String getSettlementamount() {
		return settlementamount;
	}
	public void setSettlementamount(String settlementamount) {
		this.settlementamount = settlementamount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
