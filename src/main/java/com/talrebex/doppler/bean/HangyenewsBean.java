/*
 * Describes one news entry with two ids, title variants, media, source, abstract, a sentiment
 * value and a time. It implements Serializable so an entry can be stored or passed as a whole.
 * Unlike the int fields, time is a boxed Long and can be null.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

public class HangyenewsBean implements Serializable {
    /**
     * news_id is an int while news_pid is a String, so the two ids cannot be compared directly.
     */
    private int news_id;//新闻Id
    private String news_pid;
    private String news_abstract;//摘要
    private String news_media;//媒体名字
    private String news_title;
    private String source;
    /**
     * An int whose allowed values are not fixed by this class. It reads 0 when unset.
     */
    private int news_positive;//正负面
    private String titleall;
    private String other;
    /**
     * A boxed Long that stays null when unset. Unboxing getTime() into a long in that case throws
     * NullPointerException.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public String getNews_pid() {
        return news_pid;
    }

    public void setNews_pid(String news_pid) {
        this.news_pid = news_pid;
    }

    public String getNews_abstract() {
        return news_abstract;
    }

    public void setNews_abstract(String news_abstract) {
        this.news_abstract = news_abstract;
    }

    public String getNews_media() {
        return news_media;
    }

    public void setNews_media(String news_media) {
        this.news_media = news_media;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getNews_positive() {
        return news_positive;
    }

    public void setNews_positive(int news_positive) {
        this.news_positive = news_positive;
    }

    public String getTitleall() {
        return titleall;
    }

    public void setTitleall(String titleall) {
        this.titleall = titleall;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
