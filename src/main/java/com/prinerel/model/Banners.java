/*
 * Wraps one drawable resource id that cannot change, which ViewPagerG reads when it builds pages.
 */
package com.prinerel.model;

/**
 * 本地轮播图，持有图片资源 id。
 */
public class Banners {

	private int imgId;

	public Banners(int imgId) {
		this.imgId = imgId;
	}

	public int getImgId() {
		return imgId;
	}

}
