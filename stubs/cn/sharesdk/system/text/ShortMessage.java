/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.system.text.ShortMessage).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.system.text;

public class ShortMessage {

	public static final String NAME = "ShortMessage";
}
