/*
 * Holds a company name and a list of HonzviewBean on top of BaseRespone. HonzviewBean declares no
 * fields, so each list element carries no data of its own.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.util.List;

/**
 *  舆情统计
 * 重点全网的信息
 */
public class MonitorhonzBean extends BaseRespone {
   private String companyName;
   private List<HonzviewBean> typelist;

   public List<HonzviewBean> getTypelist() {
      return typelist;
   }

   public void setTypelist(List<HonzviewBean> typelist) {
      this.typelist = typelist;
   }

   public String getCompanyName() {
      return companyName;
   }

   public void setCompanyName(String companyName) {
      this.companyName = companyName;
   }
}
