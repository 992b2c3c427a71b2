/*
 * Carries two separate lists, HangyenewsBean entries in newsCompanyList and TodaynewsBean entries
 * in data, plus a count in anInt.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class HangyelistBean extends BaseRespone {
    /**
     * Set independently of both lists, so it need not match either list's size. It reads 0 when
     * unset.
     */
    private int anInt;//总的条数
    private List<HangyenewsBean> newsCompanyList;
    private List<TodaynewsBean> data;

    public List<HangyenewsBean> getNewsCompanyList() {
        return newsCompanyList;
    }

    public void setNewsCompanyList(List<HangyenewsBean> newsCompanyList) {
        this.newsCompanyList = newsCompanyList;
    }

    public int getAnInt() {
        return anInt;
    }

    public void setAnInt(int anInt) {
        this.anInt = anInt;
    }

    public List<TodaynewsBean> getData() {
        return data;
    }

    public void setData(List<TodaynewsBean> data) {
        this.data = data;
    }
}
