/*
 * Holds sentiment totals as ints, their shares as doubles and two detail strings, each behind a
 * plain getter and setter. No method computes a share from the counts, so the values stay exactly
 * as set. For example, sum 200 with sumpositiveyear 50 does not by itself make positivepercentage
 * 25 or 0.25.
 */
package com.talrebex.doppler.bean;

/**
 *柱形图的情感统计
 * 总数和百分比
 */
public class OpionPositiveTextBean {
    /**
     * All counts default to 0. Integer division by a sum of 0 throws ArithmeticException, while
     * dividing a double by it gives Infinity or NaN.
     */
    private int sum;
    private int sumneutralyear;
    private int sumpositiveyear;
    private int sumnegativeyear;
    private double negativepercentage;
    private double positivepercentage;
    private double neutralpercentage;
    /**
     * details_first and details_second are free text, stored and returned unchanged.
     */
    private String details_first;
    private String details_second;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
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

    public String getDetails_first() {
        return details_first;
    }

    public void setDetails_first(String details_first) {
        this.details_first = details_first;
    }

    public String getDetails_second() {
        return details_second;
    }

    public void setDetails_second(String details_second) {
        this.details_second = details_second;
    }

    public int getSumneutralyear() {
        return sumneutralyear;
    }

    public void setSumneutralyear(int sumneutralyear) {
        this.sumneutralyear = sumneutralyear;
    }

    public int getSumpositiveyear() {
        return sumpositiveyear;
    }

    public void setSumpositiveyear(int sumpositiveyear) {
        this.sumpositiveyear = sumpositiveyear;
    }

    public int getSumnegativeyear() {
        return sumnegativeyear;
    }

    public void setSumnegativeyear(int sumnegativeyear) {
        this.sumnegativeyear = sumnegativeyear;
    }
}
