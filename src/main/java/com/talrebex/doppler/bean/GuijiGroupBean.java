package com.talrebex.doppler.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A day of the account's trajectory: its title and its entries. The list shows the entries only
 * while isExpand is true.
 */
public class GuijiGroupBean implements Serializable {
    private String title;
    private List<TodaynewsBean> momentList;
    /**
     * Starts false, so each day is shown collapsed until setExpand(true). It is serialized with
     * the entries.
     */
    private boolean isExpand;

    public String getTitle() {
        return title;
    }

    public List<TodaynewsBean> getMomentList() {
        return momentList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
