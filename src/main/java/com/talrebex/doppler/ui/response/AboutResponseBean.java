package com.talrebex.doppler.ui.response;

import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

/**
 * A page of news rows with its counts; next_id and pageSize come from BaseRespone. Requests that
 * only tell success or failure use it too and read nothing.
 */
public class AboutResponseBean extends BaseRespone {
    /**
     * Never set here, so it stays null unless the response fills it; check it before iterating.
     */
    private List<TodaynewsBean> data;
    private int sum;
    private int parentSum;

    public List<TodaynewsBean> getData() {
        return data;
    }

    public int getSum() {
        return sum;
    }

    public int getParentSum() {
        return parentSum;
    }
}
