package com.prinerel.model;

/**
 * 与 StockInfoData 相同（Id, Title）。
 */
public class HotReadData extends StockInfoData {

}
