/*
 * One completed-transfer row of eleven String fields, each stored and returned unchanged by plain
 * accessors with no validation.
 */
package com.prinerel.model;

public class MineFinTransferedItem {
	private String id; 
	/**
	 * uppercode and uppername form a second code and name pair beside code and name. Either pair
	 * may be null.
	 */
	private String uppercode; 
	private String uppername; 
	private String code; 
	private String name; 
	private String transferprincipal; 	//转让本金
	/**
	 * Rates and amounts are text, and comparing "9.5" with "10" as strings puts "10" first. Parse
	 * them before ordering or comparing.
	 */
	private String transferrate; 		//转让利率
	/**
	 * transfertime and duetime are set independently. Nothing here enforces that one comes before
	 * the other.
	 */
	private String transfertime; 		//转让时间
	private String duetime; 			//到期时间
	private String stockinterest; 		//已产生股权息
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
	public String getTransfertime() {
		return transfertime;
	}
	public void setTransfertime(String transfertime) {
		this.transfertime = transfertime;
	}
	public String getDuetime() {
		return duetime;
	}
	public void setDuetime(String duetime) {
		this.duetime = duetime;
	}
	public String getStockinterest() {
		return stockinterest;
	}
	public void setStockinterest(String stockinterest) {
		this.stockinterest = stockinterest;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
