package com.prinerel.model;

/**
 * 上一条数据（Prevois），与 StockInfoData 相同（Id, Title）。
 */
public class PrevoisData extends StockInfoData {

}
