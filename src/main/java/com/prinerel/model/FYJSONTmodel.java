/*
 * Holds the thirteen string fields of a payment order request, each exposed only through a getter
 * and never assigned here.
 */
package com.prinerel.model;

/**
 * 富友支付下单参数（FYJSONData.tmodel）。amt 为整数（分）文本。
 */
public class FYJSONTmodel {

	private String mchntcd;// 商户号
	/**
	 * Kept as text; per the class note it is an integer amount in fen, so "1000" means 10.00 yuan.
	 */
	private String amt;// 金额
	private String backurl;// 回调地址
	private String bankcard;// 银行卡号
	private String mchntorderid;// 商户订单号
	private String idtype;// 证件类型
	private String userid;// 用户id
	private String idno;// 证件号
	private String name;// 姓名
	/**
	 * Returned as stored; nothing here computes or checks the signature.
	 */
	private String sign;// 签名
	private String signtp;// 签名类型
	private String type;// 类型
	private String version;// 版本

	public String getMchntcd() {
		return mchntcd;
	}

	public String getAmt() {
		return amt;
	}

	public String getBackurl() {
		return backurl;
	}

	public String getBankcard() {
		return bankcard;
	}

	public String getMchntorderid() {
		return mchntorderid;
	}

	public String getIdtype() {
		return idtype;
	}

	public String getUserid() {
		return userid;
	}

	public String getIdno() {
		return idno;
	}

	public String getName() {
		return name;
	}

	public String getSign() {
		return sign;
	}

	public String getSigntp() {
		return signtp;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

}
