/*
 * Bundles a status string with a main record and its neighbouring records. It does not extend
 * BaseData, so if it is parsed through NetAsyncTask's object path it is reported as a failure,
 * since only BaseData results pass there.
 */
package com.prinerel.model;

public class StockDetailsModle{

    private String Status; // 状态

    private StockDetailsData Information; // 主表信息

    private PrevoisData Prevois; // 上一条数据

    private NextData Next; // 下一条数据

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public StockDetailsData getInformation() {
        return Information;
    }

    public void setInformation(StockDetailsData information) {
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
