package com.prinerel.model;

/**
 * 公告详情（ReNoticeDetail）：与 ProductDetailsModle 相同，tmodel 为 ProductDetailsData（Title, Content）。
 */
public class ReNoticeDetail extends ProductDetailsModle {

	private static final long serialVersionUID = 1L;

}
