package com.prinerel.model;

/**
 * 注册（UserRegister）：与 StringModel 相同，tmodel 为字符串。
 */
public class UserRegister extends StringModel {

	private static final long serialVersionUID = 1L;

}
