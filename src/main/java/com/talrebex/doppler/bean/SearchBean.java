/*
 * Search response: a list of TodaynewsBean items plus two long counters, sum and totalAll, built
 * on BaseRespone.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class SearchBean extends BaseRespone {

    /**
     * Both counters are long and read 0 until set, so a 0 cannot tell an unset count from a real
     * zero.
     */
    private long sum;
    private long totalAll;
    private List<TodaynewsBean> data;

    public List<TodaynewsBean> getData() {
        return data;
    }

    public void setData(List<TodaynewsBean> data) {
        this.data = data;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public long getTotalAll() {
        return totalAll;
    }

    public void setTotalAll(long totalAll) {
        this.totalAll = totalAll;
    }
}
