/*
 * Read-only Id and Title pair shared by several subclasses, none of which adds a field.
 */
package com.prinerel.model;

/**
 * 资讯列表项 {Id, Title}。HotReadData、TrustClassData、NewHelpProductData、PrevoisData、NextData 同形，继承本类。
 */
public class StockInfoData {

	private String Id;
	private String Title;

	public String getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

}
