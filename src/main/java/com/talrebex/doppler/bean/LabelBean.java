/*
 * Wraps a single string, type_desc, with a plain getter and setter and no checks.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String type_desc;

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }
}
