package com.talrebex.doppler.bean;

/**
 * A report to download: its address, the file name and the name shown.
 */
public class WendangData {
    /**
     * All three fields stay null until their setters run.
     */
    private String url;
    private String name;
    private String showName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
