package com.talrebex.doppler.bean;

import java.io.Serializable;

public class AboutBean implements Serializable {
    /**
     * Fixed so that serialized forms of this class stay readable when the class is recompiled.
     */
    private static final long serialVersionUID = 5909601093963172169L;
    private Integer id;

    private String info;

    private String copyright;

    private String service;

    public AboutBean() {
    }

    public AboutBean(Integer id, String info, String copyright, String service) {
        this.id = id;
        this.info = info;
        this.copyright = copyright;
        this.service = service;
    }

    /**
     * Copies all four references from src. Integer and String are immutable, so the copy behaves
     * as an independent value. A null src throws NullPointerException.
     */
    public void copyFrom(AboutBean src) {
        this.id = src.id;
        this.info = src.info;
        this.copyright = src.copyright;
        this.service = src.service;
    }

    public void setData(AboutBean src) {
        copyFrom(src);

    }

    /**
     * Builds an empty bean and fills it through copyFrom, so the result matches this one field for
     * field but is a separate object.
     */
    public AboutBean getData() {
        AboutBean des = new AboutBean();
        des.copyFrom(this);

        return des;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Integer getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getService() {
        return service;
    }

    @Override
    public String toString() {
        return "AboutBean{" +
                "id=" + id +
                ", info='" + info + '\'' +
                ", copyright='" + copyright + '\'' +
                ", service='" + service + '\'' +
                '}';
    }
}
