/*
 * Combines one AdImg and one JumpImg, each null until its setter runs; nothing else is stored.
 */
package com.prinerel.model;

public class LoadAdtisment {
	private AdImg  adImg;
	private JumpImg jumpImg;
	
	public JumpImg getJumpImg() {
		return jumpImg;
	}

	public void setJumpImg(JumpImg jumpImg) {
		this.jumpImg = jumpImg;
	}

	public AdImg getAdImg() {
		return adImg;
	}

	public void setAdImg(AdImg adImg) {
		this.adImg = adImg;
	}

	
	
}
