/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.tencent.qq.QQ).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
