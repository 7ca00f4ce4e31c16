/*
 * Describes one held project with ten String fields and plain accessors; nothing checks or
 * converts any value.
 */
package com.prinerel.model;

public class MineFinHoldBaseInfo {
	private String id;// 项目ID
	private String name;// 项目名称
	/**
	 * Flags are text, so code reading them compares against "1" and "2"; a null or any other value
	 * matches neither.
	 */
	private String istransfer;// 是否可转让，1：是，2：否
	private String istransferlist;// 是否转让信息，1：是，2：否
	/**
	 * originalprincipal and negotiableamount are separate values; nothing here keeps the
	 * transferable amount within the principal.
	 */
	private String originalprincipal;// 原始本金
	private String negotiableamount;// 可转让本金
	private String rate;// 利率
	/**
	 * interesttime and duetime are stored as given text, with no date parsing or ordering check.
	 */
	private String interesttime;// 起息时间
	private String duetime;// 到期时间
	/**
	 * Stays null when never set, so callers check istransferlist or null before showing it.
	 */
	private String remark;// 转让信息,该项可能没有,需要依赖 (F11_istransferlist = 1)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIstransfer() {
		return istransfer;
	}

	public void setIstransfer(String istransfer) {
		this.istransfer = istransfer;
	}

	public String getIstransferlist() {
		return istransferlist;
	}

	public void setIstransferlist(String istransferlist) {
		this.istransferlist = istransferlist;
	}

	public String getOriginalprincipal() {
		return originalprincipal;
	}

	public void setOriginalprincipal(String originalprincipal) {
		this.originalprincipal = originalprincipal;
	}

	public String getNegotiableamount() {
		return negotiableamount;
	}

	public void setNegotiableamount(String negotiableamount) {
		this.negotiableamount = negotiableamount;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
