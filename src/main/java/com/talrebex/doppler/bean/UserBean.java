/*
 * Mutable holder for the account id, mobile and role. LoginActivity fills in the id and mobile
 * before passing it to GlobeConfig.saveUsetInfo.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

/**
 * The logged-in user as DataModule stores it.
 */
public class UserBean implements Serializable {
    private int id;
    private String mobile;
    /**
     * The login path shown never sets this, so it stays 0 there.
     */
    private int userRole;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
