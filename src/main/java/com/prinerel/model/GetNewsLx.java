/*
 * Response wrapper whose tmodel is an ArrayList of NewsLx items; null until set.
 */
package com.prinerel.model;

import java.util.ArrayList;

/**
 * 新手攻略消息列表数据解析
 */
public class GetNewsLx extends BaseData {
	private ArrayList<NewsLx> tmodel;

	public ArrayList<NewsLx> getTmodel() {
		return tmodel;
	}

	public void setTmodel(ArrayList<NewsLx> tmodel) {
		this.tmodel = tmodel;
	}

}
