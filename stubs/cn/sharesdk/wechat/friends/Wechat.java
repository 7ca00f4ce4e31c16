/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.wechat.friends.Wechat).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
