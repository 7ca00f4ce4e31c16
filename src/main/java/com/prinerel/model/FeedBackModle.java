/*
 * Response wrapper whose tmodel is the empty FeedBackData type.
 */
package com.prinerel.model;

/**
 * 意见反馈实体类
 */
public class FeedBackModle extends BaseData{
	
	private FeedBackData tmodel;

	public FeedBackData getTmodel() {
		return tmodel;
	}

	public void setTmodel(FeedBackData tmodel) {
		this.tmodel = tmodel;
	}
}
