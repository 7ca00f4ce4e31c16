/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.framework.PlatformActionListener).
 * The callback interface the app implements; the stand-in Platform calls onComplete only.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
