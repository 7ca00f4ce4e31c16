/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.sina.weibo.SinaWeibo).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";
}
