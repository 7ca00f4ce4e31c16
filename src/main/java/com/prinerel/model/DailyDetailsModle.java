/*
 * Unlike the tmodel wrappers, this does not extend BaseData. It carries its own Status string and
 * an Information payload, plus separate PrevoisData and NextData neighbours.
 */
package com.prinerel.model;

/**
 * 
 * 每日明约返回的实体类
 */
public class DailyDetailsModle {

	private String Status;
	private DailyDetailsData Information;
	private PrevoisData Prevois;
	private NextData Next;
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	public DailyDetailsData getInformation() {
		return Information;
	}
	public void setInformation(DailyDetailsData information) {
		Information = information;
	}
	public PrevoisData getPrevois() {
		return Prevois;
	}
	public void setPrevois(PrevoisData prevois) {
		Prevois = prevois;
	}
	public NextData getNext() {
		return Next;
	}
	public void setNext(NextData next) {
		Next = next;
	}

	
	
}
