/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.tencent.qzone.QZone).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

	public static final String NAME = "QZone";
}
