/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.wechat.moments.WechatMoments).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

	public static final String NAME = "WechatMoments";
}
