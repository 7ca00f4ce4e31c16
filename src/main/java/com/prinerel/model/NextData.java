package com.prinerel.model;

/**
 * 下一条数据（Next），与 StockInfoData 相同（Id, Title）。
 */
public class NextData extends StockInfoData {

}
