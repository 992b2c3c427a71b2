/*
 * Response carrying a list of HomecontentBean entries with two int counters, sum and parentSum,
 * built on BaseRespone.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class ShouyeDataBean extends BaseRespone {

    /**
     * dataList stays null until setDataList runs, so callers check it before iterating; both int
     * counters read 0 when unset.
     */
    private List<HomecontentBean> dataList;
    private int sum;
    private int parentSum;

    public List<HomecontentBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomecontentBean> dataList) {
        this.dataList = dataList;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getParentSum() {
        return parentSum;
    }

    public void setParentSum(int parentSum) {
        this.parentSum = parentSum;
    }
}
