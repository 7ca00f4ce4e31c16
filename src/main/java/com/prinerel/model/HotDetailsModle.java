/*
 * Groups a status String with an information, a previous and a next entry, each stored and
 * returned as given.
 */
package com.prinerel.model;

public class HotDetailsModle {
	private String Status;
	private HotDetailsData Information;
	private PrevoisData Prevois;
	private NextData Next;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		// Fields start with a capital while parameters are lowercase, so no this is needed;
		// renaming a parameter to match its field would turn the assignment into a
		// self-assignment.
		Status = status;
	}

	public HotDetailsData getInformation() {
		return Information;
	}

	public void setInformation(HotDetailsData information) {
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
