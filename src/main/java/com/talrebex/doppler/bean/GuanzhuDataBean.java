/*
 * Holds one list of MediaNameBean entries in dataList beside BaseRespone's own fields. The list is
 * null until set.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class GuanzhuDataBean extends BaseRespone {
    private List<MediaNameBean> dataList;

    public List<MediaNameBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MediaNameBean> dataList) {
        this.dataList = dataList;
    }
}
