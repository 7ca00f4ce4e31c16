/*
 * Carries principal and interest still being collected as two strings next to the list of
 * MineInvestRunningAllModelListItem rows. Neither sum is worked out from the list here.
 */
package com.prinerel.model;

import java.util.List;

public class MineInvestRunningAllModelList {
    
    private String collectprincipal;            // 回款中的本金
    private String collectinterest;             // 回款中的利息

    private List<MineInvestRunningAllModelListItem> list;

    public String getCollectprincipal() {
        return collectprincipal;
    }
    public void setCollectprincipal(String collectprincipal) {
        this.collectprincipal = collectprincipal;
    }

    public String getCollectinterest() {
        return collectinterest;
    }
    public void setCollectinterest(String collectinterest) {
        this.collectinterest = collectinterest;
    }

    public List<MineInvestRunningAllModelListItem> getList() {
        return list;
    }
    /**
     * The setter keeps the given list reference rather than a copy, and getList returns null until
     * it is called.
     */
    public void setList(List<MineInvestRunningAllModelListItem> list) {
        this.list = list;
    }


}
