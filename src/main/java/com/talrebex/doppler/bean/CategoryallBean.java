/*
 * Groups two CategoryBean lists, typelist and companyIndustryHylandaModules, with two int totals.
 * Both getters return the stored list itself, so changes made through a getter show up in this
 * bean.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.io.Serializable;
import java.util.List;

public class CategoryallBean extends BaseRespone implements Serializable {
    private int sum;//所以分类总条数
    private int parentSum;//每一个的总条数
    /**
     * Serializing this bean also writes the list elements. That works because CategoryBean
     * implements Serializable, but the list object stored here must itself be of a serializable
     * implementation.
     */
    private List<CategoryBean> typelist;
    private List<CategoryBean> companyIndustryHylandaModules;

    public List<CategoryBean> getCompanyIndustryHylandaModules() {
        return companyIndustryHylandaModules;
    }

    public void setCompanyIndustryHylandaModules(List<CategoryBean> companyIndustryHylandaModules) {
        this.companyIndustryHylandaModules = companyIndustryHylandaModules;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getParentSum() {
        return parentSum;
    }

    public void setParentSum(int parentSum) {
        this.parentSum = parentSum;
    }

    public List<CategoryBean> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<CategoryBean> typelist) {
        this.typelist = typelist;
    }
}
