package com.talrebex.doppler.bean;

/**
 * The item count of one day, time "yyyy-MM-dd".
 */
public class NewsDayBean {
    /**
     * time stays the text as received; it is not parsed into a date.
     */
    private String time;
    private int count;

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
