/*
 * Holds per-source statistics: an overall sum, four per-source int sums, four per-source double
 * shares and six text fields, each behind a plain getter and setter with no checks. Nothing ties
 * the parts together. sum need not equal sumweixin + summedia + sumweibo + sumclub, and the shares
 * need not total any fixed value; whoever fills the object decides.
 */
package com.talrebex.doppler.bean;

public class OpionbewsTextBean {

    /**
     * Counts read 0 when never set. A share derived from them, say sumweixin 30 of sum 120, is
     * 30.0 / 120 = 0.25 as a double, but the same division in ints gives 0. With sum 0, integer
     * division throws ArithmeticException.
     */
    private int sum;
    private int sumweixin;
    private int summedia;
    private int sumweibo;
    private int sumclub;
    /**
     * Shares are stored as given; the code fixes neither a 0-to-1 nor a 0-to-100 scale.
     */
    private double weixinpercentage;
    private double mediapercentage;
    private double weibopercentage;
    private double clubpercentage;
    /**
     * detailsall uses the prefix details while the per-source fields use detail. The accessor
     * names follow each spelling, so a search for one prefix misses the other.
     */
    private String detailsall;
    private String detailmedia;
    private String detailweibo;
    private String detailclub;
    private String detailweixin;
    private String details_second;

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

    public String getDetailsall() {
        return detailsall;
    }

    public void setDetailsall(String detailsall) {
        this.detailsall = detailsall;
    }

    public String getDetailmedia() {
        return detailmedia;
    }

    public void setDetailmedia(String detailmedia) {
        this.detailmedia = detailmedia;
    }

    public String getDetailclub() {
        return detailclub;
    }

    public void setDetailclub(String detailclub) {
        this.detailclub = detailclub;
    }

    public String getDetailweibo() {
        return detailweibo;
    }

    public void setDetailweibo(String detailweibo) {
        this.detailweibo = detailweibo;
    }

    public String getDetailweixin() {
        return detailweixin;
    }

    public void setDetailweixin(String detailweixin) {
        this.detailweixin = detailweixin;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getSumclub() {
        return sumclub;
    }

    public void setSumclub(int sumclub) {
        this.sumclub = sumclub;
    }

    public int getSummedia() {
        return summedia;
    }

    public void setSummedia(int summedia) {
        this.summedia = summedia;
    }

    public int getSumweibo() {
        return sumweibo;
    }

    public void setSumweibo(int sumweibo) {
        this.sumweibo = sumweibo;
    }

    public int getSumweixin() {
        return sumweixin;
    }

    public void setSumweixin(int sumweixin) {
        this.sumweixin = sumweixin;
    }

    public String getDetails_second() {
        return details_second;
    }

    public void setDetails_second(String details_second) {
        this.details_second = details_second;
    }
}
