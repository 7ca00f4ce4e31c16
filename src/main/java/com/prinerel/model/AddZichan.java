/*
 * Response type whose tmodel is an empty inner class with no fields.
 */
package com.prinerel.model;

public class AddZichan extends BaseData{
	private AddZi tmodel;
	
	public class AddZi{
		
	}

	public AddZi getTmodel() {
		return tmodel;
	}

	public void setTmodel(AddZi tmodel) {
		this.tmodel = tmodel;
	}
}
