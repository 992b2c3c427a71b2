/*
 * Describes one category entry: module, news type, company module, industry, company code, type
 * description and an id. It implements Serializable, so an entry can be stored or passed as a
 * whole, and it also extends BaseRespone, so each entry carries that base type's fields as well.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.io.Serializable;

public class CategoryBean extends BaseRespone implements Serializable {
    /**
     * Every int id here reads 0 when never set, so an unset id cannot be told apart from a real 0.
     * The String fields stay null instead.
     */
    private int moduleId;
    private String moduleName;
    private int newsType;
    private int company_module_id;
    private int industry_id;
    /**
     * The company code is a String, while the other identifiers in this class are ints.
     */
    private String company_code;
    private String type_desc;
    private int id;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getCompany_module_id() {
        return company_module_id;
    }

    public void setCompany_module_id(int company_module_id) {
        this.company_module_id = company_module_id;
    }

    public int getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
