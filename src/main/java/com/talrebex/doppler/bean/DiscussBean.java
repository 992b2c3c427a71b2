package com.talrebex.doppler.bean;

import java.io.Serializable;

/**
 * A comment on a news item. account_id is the company account that wrote it.
 */
public class DiscussBean implements Serializable {
    /**
     * With no setters or constructor, the fields keep their defaults (null, 0) unless they are
     * filled by reflection.
     */
    private String content;
    private String update_time;
    private int remark_type;
    private int account_id;
    private String account_name;

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getRemark_type() {
        return remark_type;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }
}
