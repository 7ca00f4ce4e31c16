/*
 * Response wrapper whose tmodel is an FYJSONTmodel.
 */
package com.prinerel.model;

public class FYJSONData extends BaseData {
  private FYJSONTmodel tmodel;

public FYJSONTmodel getTmodel() {
	return tmodel;
}

public void setTmodel(FYJSONTmodel tmodel) {
	this.tmodel = tmodel;
}
   
  
}
