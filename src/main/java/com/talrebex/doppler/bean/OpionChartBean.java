/*
 * Bundles the chart inputs: a list of HotchartBean, one OpionNewsAllBean of per-source series and
 * one OpionPositiveAllBean of per-sentiment series. Each field is a plain reference with a getter
 * and setter. The getters return the very objects that were set, or null if none was.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;
import java.util.List;

public class OpionChartBean  implements Serializable {
    private List<HotchartBean> listForHot;
    private OpionNewsAllBean jsonObjectForStatistics;
    private OpionPositiveAllBean jsonObjectForPositiveStatistics;

    public List<HotchartBean> getListForHot() {
        return listForHot;
    }

    public void setListForHot(List<HotchartBean> listForHot) {
        this.listForHot = listForHot;
    }

    public OpionNewsAllBean getJsonObjectForStatistics() {
        return jsonObjectForStatistics;
    }

    public void setJsonObjectForStatistics(OpionNewsAllBean jsonObjectForStatistics) {
        this.jsonObjectForStatistics = jsonObjectForStatistics;
    }

    public OpionPositiveAllBean getJsonObjectForPositiveStatistics() {
        return jsonObjectForPositiveStatistics;
    }

    public void setJsonObjectForPositiveStatistics(OpionPositiveAllBean jsonObjectForPositiveStatistics) {
        this.jsonObjectForPositiveStatistics = jsonObjectForPositiveStatistics;
    }

}
