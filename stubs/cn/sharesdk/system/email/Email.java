/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.system.email.Email).
 * Only the platform name is here; nothing is shared.
 */
package cn.sharesdk.system.email;

public class Email {

	public static final String NAME = "Email";
}
