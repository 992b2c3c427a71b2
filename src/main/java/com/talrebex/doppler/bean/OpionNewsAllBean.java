/*
 * Holds one OpionbewsTextBean summary and five lists of NewsMonthBean: one for all entries and one
 * each for weixin, weibo, media and club. The lists are independent references. Nothing here
 * checks that the per-source lists add up to all, or that any list is non-null.
 */
package com.talrebex.doppler.bean;

import java.util.List;

public class OpionNewsAllBean {
    /**
     * OpionPositiveAllBean uses the same field name with a different type, OpionPositiveTextBean,
     * so code that handles both must not mix them up.
     */
    private OpionbewsTextBean messageForStatistics;
    private List<NewsMonthBean> all;
    private List<NewsMonthBean> allweixin;
    private List<NewsMonthBean> allweibo;
    private List<NewsMonthBean> allmedia;
    private List<NewsMonthBean> allclub;

    public List<NewsMonthBean> getAll() {
        return all;
    }

    public void setAll(List<NewsMonthBean> all) {
        this.all = all;
    }

    public OpionbewsTextBean getMessageForStatistics() {
        return messageForStatistics;
    }

    public void setMessageForStatistics(OpionbewsTextBean messageForStatistics) {
        this.messageForStatistics = messageForStatistics;
    }

    public List<NewsMonthBean> getAllweixin() {
        return allweixin;
    }

    public void setAllweixin(List<NewsMonthBean> allweixin) {
        this.allweixin = allweixin;
    }

    public List<NewsMonthBean> getAllweibo() {
        return allweibo;
    }

    public void setAllweibo(List<NewsMonthBean> allweibo) {
        this.allweibo = allweibo;
    }

    public List<NewsMonthBean> getAllmedia() {
        return allmedia;
    }

    public void setAllmedia(List<NewsMonthBean> allmedia) {
        this.allmedia = allmedia;
    }

    public List<NewsMonthBean> getAllclub() {
        return allclub;
    }

    public void setAllclub(List<NewsMonthBean> allclub) {
        this.allclub = allclub;
    }
}
