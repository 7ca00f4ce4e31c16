/*
 * Serializable wrapper for a ManageBankCradModle. Serializing an instance with a non-null tmodel
 * also needs that type to be Serializable, or it throws NotSerializableException.
 */
package com.prinerel.model;

import java.io.Serializable;

/**
 * 编辑银行卡实体类
 */
public class EditBankCardModle extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;

	private ManageBankCradModle tmodel;

	public ManageBankCradModle getTmodel() {
		return tmodel;
	}

	public void setTmodel(ManageBankCradModle tmodel) {
		this.tmodel = tmodel;
	}

}
