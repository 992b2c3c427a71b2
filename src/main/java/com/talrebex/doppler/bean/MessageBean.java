/*
 * Holds one message record: a post time, a news type and title, a push id and two push-type
 * strings, on top of BaseRespone. Each has a plain getter and setter.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

/**
 * 消息的bean
 */

public class MessageBean extends BaseRespone {
    /**
     * This is a boxed Long, so it is null until set. Unboxing the result of getNews_post_time into
     * a long then throws NullPointerException.
     */
    private Long news_post_time;//发布时间的时间戮
    private int news_type;
    private String news_title;
    private int push_id;
    /**
     * news_push_type and push_type are separate strings, and neither setter touches the other.
     */
    private String news_push_type;
    private String push_type;

    public String getNews_push_type() {
        return news_push_type;
    }

    public void setNews_push_type(String news_push_type) {
        this.news_push_type = news_push_type;
    }

    public int getPush_id() {
        return push_id;
    }

    public void setPush_id(int push_id) {
        this.push_id = push_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public Long getNews_post_time() {
        return news_post_time;
    }

    public void setNews_post_time(Long news_post_time) {
        this.news_post_time = news_post_time;
    }
}
