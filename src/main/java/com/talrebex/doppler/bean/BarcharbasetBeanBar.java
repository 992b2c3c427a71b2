/*
 * Same wrapper as BarcharbasetBean, but its data is a BardataBeanBar, whose items carry a String
 * title.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class BarcharbasetBeanBar extends BaseRespone {
    private BardataBeanBar data;

    public BardataBeanBar getData() {
        return data;
    }

    public void setData(BardataBeanBar data) {
        this.data = data;
    }
}
