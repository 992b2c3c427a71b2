/*
 * Carries a list of BarchartdataBean items beside BaseRespone's own fields. The list stays null
 * until setDataList is called.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class BardataBean extends BaseRespone {
    private List<BarchartdataBean> dataList;

    public List<BarchartdataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BarchartdataBean> dataList) {
        this.dataList = dataList;
    }
}
