/*
 * Wraps a single list of GuijiGroupBean entries, dataListForMytrajectory, on top of BaseRespone.
 * The getter returns the stored list itself, so changes to it show up in this bean.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

public class GuijilistBean extends BaseRespone {
    private List<GuijiGroupBean> dataListForMytrajectory;

    public List<GuijiGroupBean> getDataListForMytrajectory() {
        return dataListForMytrajectory;
    }

    public void setDataListForMytrajectory(List<GuijiGroupBean> dataListForMytrajectory) {
        this.dataListForMytrajectory = dataListForMytrajectory;
    }
}
