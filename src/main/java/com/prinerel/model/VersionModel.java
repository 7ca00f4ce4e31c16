/*
 * Holds an APK URL, a version string and a force flag.
 */
package com.prinerel.model;

public class VersionModel {

	private String ApkUrl;
	private String Appversion;
	/**
	 * Primitive boolean, so it reads false whenever it was never set.
	 */
	private boolean Isforce;

	public String getAppversion() {
		return Appversion;
	}

	public void setAppversion(String appversion) {
		Appversion = appversion;
	}

	public String getApkUrl() {
		return ApkUrl;
	}

	public void setApkUrl(String apkUrl) {
		ApkUrl = apkUrl;
	}

	public boolean isIsforce() {
		return Isforce;
	}

	public void setIsforce(boolean isforce) {
		Isforce = isforce;
	}

}
