/*
 * Response wrapping a single GuanzhuDataBean in data, which stays null until setData assigns it.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class TodayFollowBean extends BaseRespone {
    private GuanzhuDataBean data;

    public GuanzhuDataBean getData() {
        return data;
    }

    public void setData(GuanzhuDataBean data) {
        this.data = data;
    }
}
