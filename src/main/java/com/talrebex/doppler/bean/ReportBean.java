/*
 * Wraps a WendangDataList, which in turn holds a list of ReportDataBean, on top of BaseRespone.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class ReportBean extends BaseRespone {

    private WendangDataList data;
    public WendangDataList getData() {
        return data;
    }
    public void setData(WendangDataList data) {
        this.data = data;
    }
    /**
     * This is a non-static inner class, so each instance needs an enclosing ReportBean to be
     * created.
     */
    public class WendangDataList {


      private   List<ReportDataBean> dataList;

        public List<ReportDataBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ReportDataBean> dataList) {
            this.dataList = dataList;
        }

    }

}
