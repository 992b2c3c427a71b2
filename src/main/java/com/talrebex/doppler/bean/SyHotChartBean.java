/*
 * Response wrapping a list of HotchartBean entries in data; the list stays null until setData is
 * called.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class SyHotChartBean extends BaseRespone {


    private List<HotchartBean> data;

    public List<HotchartBean> getData() {
        return data;
    }

    public void setData(List<HotchartBean> data) {
        this.data = data;
    }

}
