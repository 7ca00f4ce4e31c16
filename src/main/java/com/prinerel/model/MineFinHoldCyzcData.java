/*
 * Describes one held project row with thirteen String fields; several are only filled when an
 * earlier flag has a given value, as the field comments note. It is Serializable, with a fixed
 * serialVersionUID.
 */
package com.prinerel.model;

import java.io.Serializable;

/**
 * 长盈/智存
 * 
 */
public class MineFinHoldCyzcData implements Serializable {
	/**
	 * Kept at 1L so adding fields does not break reading earlier serialized rows; new fields load
	 * as null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// 项目 ID
	private String name;// 项目名称
	/**
	 * Flag fields are Strings, so checks compare text such as "1"; an unset flag is null and
	 * matches no value.
	 */
	private String istransfer;// 可转让字段:是否可转让,1已转让 2未转让
	/**
	 * The dependencies in these comments are not enforced by this class; each setter stores its
	 * value regardless of the flags, so readers must check the flags themselves.
	 */
	private String isauthentication;// 是否实名,依赖 (F10_istransfer = 1), 1是,2否
	private String istransferlist;// 是否转让信息依赖(F11_isauthentication = 2),1是,2否
	private String originalprincipal;// 原始本金;依赖 (F10_istransfer = 1)
	private String negotiableamount;// 可转让本金,依赖 (F12_originalprincipal = 1)
	private String rate;// 预期收益率
	private String interesttime;// 起息时间
	private String duetime;// 到期时间
	/**
	 * remainingtime is stored separately from interesttime and duetime, not computed from them.
	 */
	private String remainingtime;// 剩余时间
	/**
	 * settlementamount is text and is not derived from originalprincipal or rate here.
	 */
	private String settlementamount;// 到期结算金额;
	private String remark;// 转让信息,该项可能没有,需要依赖 (F10_istransferlist = 1)

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getIsauthentication() {
		return isauthentication;
	}

	public void setIsauthentication(String isauthentication) {
		this.isauthentication = isauthentication;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

}
