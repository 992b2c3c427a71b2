/*
 * Adds a single BardataBean under data to BaseRespone's fields; it is the outer layer of the chain
 * BardataBean, BarchartdataBean, chart_data.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

/**舆情图标
 */

public class BarcharbasetBean extends BaseRespone {

    private BardataBean data;

    public BardataBean getData() {
        return data;
    }

    public void setData(BardataBean data) {
        this.data = data;
    }
}
