/*
 * One row of the running list, with identity, term, principal, rate, dates and transferable
 * amount, plus status fields type, istranfter, isdetail, ispayment, statename and tip. Every value
 * is a String with plain accessors, so flag fields hold codes such as "0" and "1" as text and
 * nothing here checks them.
 */
package com.prinerel.model;

public class MineInvestRunningAllModelListItem {
    private String id; 
    private String code; 
    private String name; 
    private String remainingtime; 
    private String principal;
    private String rate; 
    private String interesttime; 
    private String duetime; 
    /**
     * Nothing here bounds maxtranfter by principal or by any other field.
     */
    private String maxtranfter;             // 可转让金额
    /**
     * Compare with "1".equals(type) or "2".equals(type). A numeric test needs parsing first, and
     * null or any other value matches neither case.
     */
    private String type;                    // 已回款的收益的类型， 1：为收益 2：为闲置款
    private String statename;               // 现金状态, 例如预计4月回款、预计2月回款等
    /**
     * "1".equals(istranfter) stays false when the field is unset, while istranfter.equals("1")
     * would throw a NullPointerException on null.
     */
    private String istranfter;              // 现金是否转让中 0：否 1：是                                            
    private String isdetail;                //是否有回款详情
    /**
     * Uses the same "0"/"1" string convention as istranfter. Nothing here rejects any other value.
     */
    private String ispayment;               // 是否已经回款 0：否 1：已 
    private String tip;                     // 提示文案
    /**
     * Stored independently of principal and rate, and nothing here recomputes it from them.
     */
    private String collectpriprofitmoney;   // 签到时的本息和  (包含已回款的是，现金到账金额)
	/**
	 * transferrate sits beside rate, so a row carries two rates with no link between them.
	 */
	private String transferrate;            // 转让申请利率


    public String getTransferrate() {
		return transferrate;
	}
	public void setTransferrate(String transferrate) {
		this.transferrate = transferrate;
	}
    public String getCollectpriprofitmoney() {
        return collectpriprofitmoney;
    }
    public void setCollectpriprofitmoney(String collectpriprofitmoney) {
        this.collectpriprofitmoney = collectpriprofitmoney;
    }
    public String getTip() {
        return tip;
    }
    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getIspayment() {
        return ispayment;
    }
    public void setIspayment(String ispayment) {
        this.ispayment = ispayment;
    }


    /**
     * 是否有回款详情
     * @return
     */
    public String getIsdetail() {
        return isdetail;
    }
    public void setIsdetail(String isdetail) {
        this.isdetail = isdetail;
    }

	/**
	 * 现金是否转让中
	 * @return
	 */
	public String getIstranfter() {
		return istranfter;
	}
	public void setIstranfter(String istranfter) {
		this.istranfter = istranfter;
	}
	/**
	 * 委托金额
	 * @return
	 */
	public String getPrincipal() {
		return principal;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	
	/**
	 * 利率
	 * @return
	 */
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	
	/**
	 * 起息时间
	 * @return
	 */
	public String getInteresttime() {
		return interesttime;
	}
	public void setInteresttime(String interesttime) {
		this.interesttime = interesttime;
	}
	
	/**
	 * 到期时间
	 * @return
	 */
	public String getDuetime() {
		return duetime;
	}
	public void setDuetime(String duetime) {
		this.duetime = duetime;
	}
	
	/**
	 * 最高可转让金额
	 * @return
	 */
	public String getMaxtranfter() {
		return maxtranfter;
	}
	public void setMaxtranfter(String maxtranfter) {
		this.maxtranfter = maxtranfter;
	}
    /**
     * 现金状态, 例如预计4月回款、预计2月回款等
     * @return
     */
	public String getStatename() {
		return statename;
	}
	public void setStatename(String statename) {
		this.statename = statename;
	}
	/**
	 * 类型
	 * @return
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRemainingtime() {
		return remainingtime;
	}
	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
    

}
