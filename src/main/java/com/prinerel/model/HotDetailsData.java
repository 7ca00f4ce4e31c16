package com.prinerel.model;

/**
 * 与 DailyDetailsData 相同（Title, Addtime, Linkurl）。
 */
public class HotDetailsData extends DailyDetailsData {

}
