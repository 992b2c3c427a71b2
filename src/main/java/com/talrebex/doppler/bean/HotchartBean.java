/*
 * Holds one news entry: an id, a title, a media name and three int values. Every field is a
 * primitive or a String, so default Java serialization covers all of them.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

public class HotchartBean implements Serializable {
    private int newsId;
    private String newsTitle;
    /**
     * The field name is capitalized, and setCrcCount assigns it without this because its parameter
     * crcCount differs in case. Keep the two names distinct.
     */
    private int CrcCount;
    private String news_media;
    private int news_count;
    private int news_type;

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public int getNews_count() {
        return news_count;
    }

    public void setNews_count(int news_count) {
        this.news_count = news_count;
    }

    public String getNews_media() {
        return news_media;
    }

    public void setNews_media(String news_media) {
        this.news_media = news_media;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getCrcCount() {
        return CrcCount;
    }

    public void setCrcCount(int crcCount) {
        CrcCount = crcCount;
    }
}
