/*
 * One bank card record with every field kept as text, including the card id and the default flag.
 * It implements Serializable with serialVersionUID fixed at 1, so instances can travel in Intent
 * extras or Bundles and stay readable while the fields remain compatible.
 */
package com.prinerel.model;

import java.io.Serializable;

/**
 * 获取银行卡详细数据
 */
public class BankDetailData implements Serializable{
	private static final long serialVersionUID = 1L;
	/** 银行卡ID */
	private String BankId;
	/** 完整银行卡号 */
	private String BankNumber;
	/** 银行名称 */
	private String BankName;
	/** 截取的博卡号 */
	private String ShowBankNumber;
	/** （0 默认卡，1 普通卡，-1 删除） */
	private String IsDefault;

	public String getBankId() {
		return BankId;
	}

	public void setBankId(String bankId) {
		BankId = bankId;
	}

	public String getBankNumber() {
		return BankNumber;
	}

	public void setBankNumber(String bankNumber) {
		BankNumber = bankNumber;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getShowBankNumber() {
		return ShowBankNumber;
	}

	public void setShowBankNumber(String showBankNumber) {
		ShowBankNumber = showBankNumber;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

}
