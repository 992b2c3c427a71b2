/*
 * Wraps one TodaynewsBean as data on top of BaseRespone; data is null until set.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class NewsdetailsBean extends BaseRespone {
   private  TodaynewsBean data;

    public TodaynewsBean getData() {
        return data;
    }

    public void setData(TodaynewsBean data) {
        this.data = data;
    }
}
