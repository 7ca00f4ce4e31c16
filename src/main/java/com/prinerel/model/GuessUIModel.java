/*
 * Holds eight Strings in matching win and lose pairs for interest, amount, number and pro; nothing
 * ties a pair together or checks its contents.
 */
package com.prinerel.model;

public class GuessUIModel {
	/**
	 * Every field is null until its setter runs, and values stay text, so a caller must parse them
	 * before comparing or adding them.
	 */
	private String wininterest;
	private String loseinterest;
	private String winamount;
	private String loseamount;
	private String winnumber;
	private String losenumber;
	/**
	 * winpro and losepro are independent; setting one never adjusts the other.
	 */
	private String winpro;
	private String losepro;

	public String getWininterest() {
		return wininterest;
	}

	public void setWininterest(String wininterest) {
		this.wininterest = wininterest;
	}

	public String getLoseinterest() {
		return loseinterest;
	}

	public void setLoseinterest(String loseinterest) {
		this.loseinterest = loseinterest;
	}

	public String getWinamount() {
		return winamount;
	}

	public void setWinamount(String winamount) {
		this.winamount = winamount;
	}

	public String getLoseamount() {
		return loseamount;
	}

	public void setLoseamount(String loseamount) {
		this.loseamount = loseamount;
	}

	public String getWinnumber() {
		return winnumber;
	}

	public void setWinnumber(String winnumber) {
		this.winnumber = winnumber;
	}

	public String getLosenumber() {
		return losenumber;
	}

	public void setLosenumber(String losenumber) {
		this.losenumber = losenumber;
	}

	public String getWinpro() {
		return winpro;
	}

	public void setWinpro(String winpro) {
		this.winpro = winpro;
	}

	public String getLosepro() {
		return losepro;
	}

	public void setLosepro(String losepro) {
		this.losepro = losepro;
	}

}
