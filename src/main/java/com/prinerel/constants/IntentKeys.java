/*
 * Holds a single intent extra key string, "typefragment".
 */
package com.prinerel.constants;

/**
 * @description 管理意图传递的常量
 * */

public class IntentKeys {

	public static final String MAIN_TYPE = "typefragment";
}
