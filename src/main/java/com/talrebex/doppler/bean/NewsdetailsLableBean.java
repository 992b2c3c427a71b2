package com.talrebex.doppler.bean;

/**
 * A label shown on a news detail.
 */
public class NewsdetailsLableBean {
    /**
     * name stays null until set or filled in.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
