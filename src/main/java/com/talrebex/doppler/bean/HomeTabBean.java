/*
 * Holds a flat set of summary statistics: totals and per-source counts as strings, per-source and
 * per-sentiment shares as doubles, and a few extra values. Each field has a matching getter and
 * setter that store and return it with no check or conversion. Nothing links a count to its share,
 * so any consistency between them rests with whoever fills the object.
 */
package com.talrebex.doppler.bean;

import java.io.Serializable;

public class HomeTabBean implements Serializable {
    /**
     * These counts are strings, not numbers. Any arithmetic needs a parse first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String totle_num;
    private String positive_num;
    private String negative_num;
    private String neutral_num;

    private String weixin_num;
    private String weibo_num;
    private String media_num;
    private String club_num;

    /**
     * Shares are doubles that read 0.0 when never set, so an unset share and a real zero share
     * look the same.
     */
    private double weixinpercentage;
    private double weibopercentage;
    private double mediapercentage;
    private double clubpercentage;

    private double positivepercentage;
    private double negativepercentage;
    private double neutralpercentage;

    /**
     * newsSensNum is a String while sensitiveNum below is an int. The two are separate fields, and
     * nothing here keeps them in step.
     */
    private String newsSensNum;
    /**
     * The field name starts with a capital letter. Its setter assigns it without this only because
     * the parameter todayFocus differs in case. Renaming the parameter to TodayFocus would make
     * the assignment set the parameter to itself.
     */
    private String TodayFocus;
    private String moduleUrl;
    /**
     * This int reads 0 when never set.
     */
    private int sensitiveNum;

    public String getWeixin_num() {
        return weixin_num;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getWeibo_num() {
        return weibo_num;
    }

    public void setWeibo_num(String weibo_num) {
        this.weibo_num = weibo_num;
    }

    public String getMedia_num() {
        return media_num;
    }

    public void setMedia_num(String media_num) {
        this.media_num = media_num;
    }

    public String getClub_num() {
        return club_num;
    }

    public void setClub_num(String club_num) {
        this.club_num = club_num;
    }

    public double getNegativepercentage() {
        return negativepercentage;
    }

    public void setNegativepercentage(double negativepercentage) {
        this.negativepercentage = negativepercentage;
    }

    public double getNeutralpercentage() {
        return neutralpercentage;
    }

    public void setNeutralpercentage(double neutralpercentage) {
        this.neutralpercentage = neutralpercentage;
    }

    public double getPositivepercentage() {
        return positivepercentage;
    }

    public void setPositivepercentage(double positivepercentage) {
        this.positivepercentage = positivepercentage;
    }

    public double getClubpercentage() {
        return clubpercentage;
    }

    public void setClubpercentage(double clubpercentage) {
        this.clubpercentage = clubpercentage;
    }

    public double getWeixinpercentage() {
        return weixinpercentage;
    }

    public void setWeixinpercentage(double weixinpercentage) {
        this.weixinpercentage = weixinpercentage;
    }

    public double getMediapercentage() {
        return mediapercentage;
    }

    public void setMediapercentage(double mediapercentage) {
        this.mediapercentage = mediapercentage;
    }

    public double getWeibopercentage() {
        return weibopercentage;
    }

    public void setWeibopercentage(double weibopercentage) {
        this.weibopercentage = weibopercentage;
    }

    public String getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(String totle_num) {
        this.totle_num = totle_num;
    }

    public String getPositive_num() {
        return positive_num;
    }

    public void setPositive_num(String positive_num) {
        this.positive_num = positive_num;
    }

    public String getNegative_num() {
        return negative_num;
    }

    public void setNegative_num(String negative_num) {
        this.negative_num = negative_num;
    }

    public String getNeutral_num() {
        return neutral_num;
    }

    public void setNeutral_num(String neutral_num) {
        this.neutral_num = neutral_num;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public int getSensitiveNum() {
        return sensitiveNum;
    }

    public void setSensitiveNum(int sensitiveNum) {
        this.sensitiveNum = sensitiveNum;
    }

    public String getTodayFocus() {
        return TodayFocus;
    }

    public void setTodayFocus(String todayFocus) {
        TodayFocus = todayFocus;
    }

    public String getNewsSensNum() {
        return newsSensNum;
    }

    public void setNewsSensNum(String newsSensNum) {
        this.newsSensNum = newsSensNum;
    }
}
