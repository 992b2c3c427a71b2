/*
 * Mirrors OpionNewsAllBean but splits the data by sentiment. It holds an OpionPositiveTextBean
 * summary, an all list, and positive, neutral and negative lists of NewsMonthBean.
 */
package com.talrebex.doppler.bean;

import java.util.List;

public class OpionPositiveAllBean {
    private OpionPositiveTextBean messageForStatistics;
    /**
     * Each list is stored as given and may be null. The getters never substitute an empty list, so
     * code that iterates one must check for null first.
     */
    private List<NewsMonthBean> all;
    /**
     * The year suffix appears only in the names; the code keeps no date or year of its own.
     */
    private List<NewsMonthBean> allpositiveyear;
    private List<NewsMonthBean> allneutralyear;
    private List<NewsMonthBean> allnegativeyear;

    public List<NewsMonthBean> getAll() {
        return all;
    }

    public void setAll(List<NewsMonthBean> all) {
        this.all = all;
    }

    public OpionPositiveTextBean getMessageForStatistics() {
        return messageForStatistics;
    }

    public void setMessageForStatistics(OpionPositiveTextBean messageForStatistics) {
        this.messageForStatistics = messageForStatistics;
    }

    public List<NewsMonthBean> getAllpositiveyear() {
        return allpositiveyear;
    }

    public void setAllpositiveyear(List<NewsMonthBean> allpositiveyear) {
        this.allpositiveyear = allpositiveyear;
    }

    public List<NewsMonthBean> getAllneutralyear() {
        return allneutralyear;
    }

    public void setAllneutralyear(List<NewsMonthBean> allneutralyear) {
        this.allneutralyear = allneutralyear;
    }

    public List<NewsMonthBean> getAllnegativeyear() {
        return allnegativeyear;
    }

    public void setAllnegativeyear(List<NewsMonthBean> allnegativeyear) {
        this.allnegativeyear = allnegativeyear;
    }
}
