package com.prinerel.model;

/**
 * 银行卡信息（充值源下的银行列表项）。字段与 ManageBankCardData 相同
 * （bankno, bankname, singlelimit, dailylimit ...），所以直接继承，保持 Serializable。
 */
public class BankCardData extends ManageBankCardData {

	private static final long serialVersionUID = 1L;

}
