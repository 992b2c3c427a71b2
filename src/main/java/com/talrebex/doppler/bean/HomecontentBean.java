/*
 * Pairs a title with a list of TodaynewsBean and an expanded flag, on top of BaseDataRespone.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.List;

public class HomecontentBean extends BaseDataRespone {
    private String titleName;
    private List<TodaynewsBean> titleList;
    /**
     * The flag starts as true, so a new instance reads as expanded until setExpand(false) is
     * called. The isExpand/setExpand pair gives the bean property the name expand.
     */
    private boolean isExpand=true;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<TodaynewsBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<TodaynewsBean> titleList) {
        this.titleList = titleList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
