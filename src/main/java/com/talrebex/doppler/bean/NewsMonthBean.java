/*
 * Groups a title, an int count and a list of NewsDayBean. countForGroup is stored on its own and
 * is never derived from momentList, so the two can disagree.
 */
package com.talrebex.doppler.bean;

import java.util.List;

public class NewsMonthBean  {
    private String title;
    private int countForGroup;
    private List<NewsDayBean> momentList;

    public int getCountForGroup() {
        return countForGroup;
    }

    public void setCountForGroup(int countForGroup) {
        this.countForGroup = countForGroup;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsDayBean> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<NewsDayBean> momentList) {
        this.momentList = momentList;
    }
}
