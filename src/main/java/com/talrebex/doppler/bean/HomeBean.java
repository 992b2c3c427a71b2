/*
 * Carries two lists of CompanyModel and one HomeTabBean of counts, on top of BaseRespone. The
 * setters store the references as given, with no copy or merge, so each getter returns the very
 * object that was set, or null if none was.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseRespone implements Serializable {
    private List<CompanyModel> companyModules;
    /**
     * This list is kept apart from companyModules, and setting one leaves the other untouched.
     */
    private List<CompanyModel> companyModulesForAllModules;
    private HomeTabBean jsonObj;

    public List<CompanyModel> getCompanyModulesForAllModules() {
        return companyModulesForAllModules;
    }

    public void setCompanyModulesForAllModules(List<CompanyModel> companyModulesForAllModules) {
        this.companyModulesForAllModules = companyModulesForAllModules;
    }

    public HomeTabBean getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(HomeTabBean jsonObj) {
        this.jsonObj = jsonObj;
    }

    public List<CompanyModel> getCompanyModules() {
        return companyModules;
    }

    public void setCompanyModules(List<CompanyModel> companyModules) {
        this.companyModules = companyModules;
    }
}
