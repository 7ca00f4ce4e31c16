package com.prinerel.model;

import java.io.Serializable;

/**
 * 所有接口返回数据的基类。Gson 按字段名填充 state 和 message。
 * state 为 "1"（NetAsyncTask 中还有 "999"）表示成功，message 为服务器返回的提示文字。
 */
public class BaseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String state;// 状态码
	private String message;// 提示信息

	public String getState() {
		return state;
	}

	public String getMessage() {
		return message;
	}

}
