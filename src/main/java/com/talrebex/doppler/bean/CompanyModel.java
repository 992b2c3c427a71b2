package com.talrebex.doppler.bean;

import java.io.Serializable;

/**
 * A module of the company account's home page. module_id 999 is the opinion chart, 14 the
 * sensitive news; any other opens the module's list.
 */
public class CompanyModel implements Serializable {
    /**
     * Serializable, so a module can be put in an Intent or Bundle; every field type must stay
     * serializable.
     */
    private int id;
    private int module_id;
    private String module_name;
    private String moduleUrl;

    public int getId() {
        return id;
    }

    public int getModule_id() {
        return module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    /**
     * The module's icon.
     */
    public String getModuleUrl() {
        return moduleUrl;
    }
}
