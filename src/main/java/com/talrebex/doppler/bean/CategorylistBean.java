/*
 * Holds a list of TodaynewsBean items in data together with three int totals, all of which read 0
 * when unset.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class CategorylistBean extends BaseRespone {
    /**
     * A third count beside sum and parentSum. Nothing here relates the three values or checks them
     * against the size of data, so the caller must set each one.
     */
    private int totalAll;
    private int sum;//所以分类总条数
    private int parentSum;//每一个的总条数
    private List<TodaynewsBean> data;

    public int getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(int totalAll) {
        this.totalAll = totalAll;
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

    public List<TodaynewsBean> getData() {
        return data;
    }

    public void setData(List<TodaynewsBean> data) {
        this.data = data;
    }
}
