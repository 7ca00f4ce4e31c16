/*
 * Holds account and profile values as fifteen Strings, each stored as given with no parsing;
 * toString renders only part of them.
 */
package com.prinerel.model;

public class LoginModel {
	 /**
	  * All fields start as null; flags such as isbk and isauthentication are text, so checks
	  * compare Strings like "1" rather than numbers.
	  */
	 private String mobile;//手机号
	 private String isbk;//是否已绑卡,如果为空,则没有银行卡为1代表有银行卡
	 private String lastusebank;//最后一次使用的银行卡号
	 private String identityNo;//身份证号码
	 private String realName;//真实名字
	 private String zzc;//账户总资产
	 private String zsy;//账户总收益
	 private String kyye;//可用余额
	 private String lcj;//理财券
	 private String hb;//红包
	 private String isauthentication;//是否实名认证,显示0代表没有实名认证,1代表实名认证
	 /**
	  * Even this count of decimal places is a String, so it must be parsed to an int before it can
	  * serve as a scale.
	  */
	 private String nbDecimal;//小数点后保留N位小数
	 private String shareUrl;//分享连接
	 private String ljsy;//累计收益
	 /**
	  * maxAmount is text, so a limit check must parse it first and handle a null value before
	  * parsing.
	  */
	 private String maxAmount;//上限额度
	
	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getNbDecimal() {
		return nbDecimal;
	}

	public void setNbDecimal(String nbDecimal) {
		this.nbDecimal = nbDecimal;
	}

	public String getIsauthentication() {
		return isauthentication;
	}

	public void setIsauthentication(String isauthentication) {
		this.isauthentication = isauthentication;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIsbk() {
		return isbk;
	}

	public void setIsbk(String isbk) {
		this.isbk = isbk;
	}

	public String getLastusebank() {
		return lastusebank;
	}

	public void setLastusebank(String lastusebank) {
		this.lastusebank = lastusebank;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getZzc() {
		return zzc;
	}

	public void setZzc(String zzc) {
		this.zzc = zzc;
	}

	public String getZsy() {
		return zsy;
	}

	public void setZsy(String zsy) {
		this.zsy = zsy;
	}

	public String getKyye() {
		return kyye;
	}

	public void setKyye(String kyye) {
		this.kyye = kyye;
	}

	public String getLcj() {
		return lcj;
	}

	public void setLcj(String lcj) {
		this.lcj = lcj;
	}

	public String getHb() {
		return hb;
	}

	public void setHb(String hb) {
		this.hb = hb;
	}

	

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getLjsy() {
		return ljsy;
	}

	public void setLjsy(String ljsy) {
		this.ljsy = ljsy;
	}

	@Override
	public String toString() {
		// Lists ten of the fifteen fields; isauthentication, nbDecimal, shareUrl, ljsy and
		// maxAmount never appear. A null field prints as the text null, so an unset mobile gives
		// "LoginModel [mobile=null, isbk=..." and so on.
		return "LoginModel [mobile=" + mobile + ", isbk=" + isbk
				+ ", lastusebank=" + lastusebank + ", identityNo="
				+ identityNo + ", realName=" + realName + ", zzc="
				+ zzc + ", zsy=" + zsy
				+ ", kyye=" + kyye + ", lcj="
				+ lcj + ", hb=" + hb + "]";
	}

}
