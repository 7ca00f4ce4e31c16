package com.prinerel.model;

/**
 * 意见反馈数据实体类
 */
public class FeedBackData {

}
