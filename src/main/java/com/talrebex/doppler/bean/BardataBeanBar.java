/*
 * Carries a list of BarchartdataBeanBar items beside BaseRespone's own fields. The list stays null
 * until setDataList is called.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class BardataBeanBar extends BaseRespone {
    private List<BarchartdataBeanBar> dataList;

    public List<BarchartdataBeanBar> getDataList() {
        return dataList;
    }

    public void setDataList(List<BarchartdataBeanBar> dataList) {
        this.dataList = dataList;
    }
}
