/*
 * Response holding a list of TodaynewsBean items in dataList, on top of whatever fields
 * BaseRespone carries.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class SameshouyeqbBean extends BaseRespone {


    private List<TodaynewsBean> dataList;

    public List<TodaynewsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodaynewsBean> dataList) {
        this.dataList = dataList;
    }

}
