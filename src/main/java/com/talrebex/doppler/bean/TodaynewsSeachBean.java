/*
 * Plain Serializable holder for one search hit, with thirty-six private fields. Each field has a
 * getter and setter that store and return the value unchanged. Many of its keys match
 * TodaynewsBean, but the two classes share no base type. Converting between them means copying
 * fields one by one; news_pid has no counterpart in TodaynewsBean, and the verification text is
 * held under the name verifed.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

/**
 * Every field is a String, an int or a Long, so serializing an instance cannot fail on a
 * non-serializable member. No serialVersionUID is declared, so any change to fields or methods
 * changes the derived value and stops older streams from reading back.
 */
public class TodaynewsSeachBean implements Serializable {

    /**
     * accountName : string
     * authorLink : string
     * child : string
     * contentall : string
     * countTime : string
     * favoriteState : 0
     * focusState : 0
     * link : string
     * media : string
     * message : string
     * news_abstract : string
     * news_content : string
     * news_hot_type : 0
     * news_id : 0
     * news_media : string
     * news_name : string
     * news_positive : 0
     * news_post_time : 0
     * news_quote : 0
     * news_title : string
     * news_type : 0
     * news_type_focus : 0
     * news_url : string
     * other : string
     * positive : 0
     * senstype : string
     * source : string
     * source_news_media : string
     * timedate : string
     * title : string
     * titleall : string
     * trajectory_time : string
     * type : string
     * verifed : string
     */

    private String accountName;
    private String authorLink;
    private String child;
    private String contentall;
    private String countTime;
    /**
     * favoriteState and focusState, like every int here, read 0 whether 0 was stored or nothing
     * was set, so 0 has to serve as the default.
     */
    private int favoriteState;
    private int focusState;
    private int news_hot_type;
    private String senstype;
    private String link;
    private String media;
    private String message;
    private String news_abstract;
    private int news_id;
    private String news_media;
    private String news_name;
    private int news_positive;
    /**
     * A boxed Long that stays null until set. Unboxing it, for example by assigning
     * getNews_post_time() to a long, throws NullPointerException in that case.
     */
    private Long news_post_time;
    private int news_quote;
    /**
     * This class has only news_type, while TodaynewsBean also has a separate newsType field. A
     * copy into that bean must set whichever of the two its readers use, because neither fills the
     * other.
     */
    private int news_type;
    private int news_type_focus;
    /**
     * news_pid is text while news_id is an int. Any numeric use of news_pid needs a parse, which
     * throws NumberFormatException on non-digit input.
     */
    private String news_pid;
    private String timedate;
    /**
     * title, news_title and titleall are independent strings; none is derived from another, and
     * each is null until set.
     */
    private String title;
    private String news_title;
    private String titleall;
    private String trajectory_time;
    /**
     * The accessors are getVerifed and setVerifed, while TodaynewsBean uses getVerified. Code
     * copying the value between the two beans has to map these names by hand.
     */
    private String verifed;
    private String news_url;
    /**
     * time, timedate, countTime and trajectory_time are strings kept exactly as set; nothing here
     * parses or checks their format.
     */
    private String time;
    private String type;
    private String source_news_media;
    private String source;
    private String other;
    private String news_content;
    private int positive;

    public String getSenstype() {
        return senstype;
    }

    public void setSenstype(String senstype) {
        this.senstype = senstype;
    }

    public int getNews_hot_type() {
        return news_hot_type;
    }

    public void setNews_hot_type(int news_hot_type) {
        this.news_hot_type = news_hot_type;
    }

    public String getContentall() {
        return contentall;
    }

    public void setContentall(String contentall) {
        this.contentall = contentall;
    }

    public String getAuthorLink() {
        return authorLink;
    }

    public void setAuthorLink(String authorLink) {
        this.authorLink = authorLink;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }


    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public String getTrajectory_time() {
        return trajectory_time;
    }

    public void setTrajectory_time(String trajectory_time) {
        this.trajectory_time = trajectory_time;
    }

    public String getNews_name() {
        return news_name;
    }

    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getTimedate() {
        return timedate;
    }

    public void setTimedate(String timedate) {
        this.timedate = timedate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleall() {
        return titleall;
    }

    public void setTitleall(String titleall) {
        this.titleall = titleall;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getNews_positive() {
        return news_positive;
    }

    public void setNews_positive(int news_positive) {
        this.news_positive = news_positive;
    }


    public int getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(int favoriteState) {
        this.favoriteState = favoriteState;
    }

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getNews_type_focus() {
        return news_type_focus;
    }

    public void setNews_type_focus(int news_type_focus) {
        this.news_type_focus = news_type_focus;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getNews_pid() {
        return news_pid;
    }

    public void setNews_pid(String news_pid) {
        this.news_pid = news_pid;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getNews_quote() {
        return news_quote;
    }

    public void setNews_quote(int news_quote) {
        this.news_quote = news_quote;
    }

    public String getVerifed() {
        return verifed;
    }

    public void setVerifed(String verifed) {
        this.verifed = verifed;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }


    public String getSource_news_media() {
        return source_news_media;
    }

    public void setSource_news_media(String source_news_media) {
        this.source_news_media = source_news_media;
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

    public Long getNews_post_time() {
        return news_post_time;
    }

    public void setNews_post_time(Long news_post_time) {
        this.news_post_time = news_post_time;
    }


}
