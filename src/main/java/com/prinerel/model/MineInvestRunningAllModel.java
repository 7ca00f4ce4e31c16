/*
 * Top level of the running view. It holds total, tranfercount and RedTax strings plus an alllist
 * object that carries the rows, and all of them are stored as given.
 */
package com.prinerel.model;

public class MineInvestRunningAllModel {

    private String total;
    private MineInvestRunningAllModelList alllist;
    private String tranfercount; 
    private String RedTax; 

	/**
	 * 转让数量
	 * @return
	 */
	public String getTranfercount() {
		return tranfercount;
	}
	public void setTranfercount(String tranfercount) {
		this.tranfercount = tranfercount;
	}
    public String getRedTax() {
        return RedTax;
    }
    public void setRedTax(String redTax) {
        // The parameter is redTax and the field is RedTax, so the bare name here reaches the field
        // without this.
        RedTax = redTax;
    }

	/**
	 * 未处理完的现金数量
	 * @return
	 */
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public MineInvestRunningAllModelList getAlllist() {
		return alllist;
	}
	public void setAlllist(MineInvestRunningAllModelList alllist) {
		this.alllist = alllist;
	}
}
