/*
 * Describes one report, on top of BaseRespone: its url, name, content, size and two dates. Each
 * has a plain getter and setter.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class ReportDataBean extends BaseRespone {

    private String report_url;
    /**
     * report_date is a String while upload_date is a primitive long. The string is never parsed
     * here, and the long reads 0 when never set.
     */
    private String report_date;
    private long upload_date;
    private String report_name;
    private String report_content;
    /**
     * size is text, not a number, so ordering or summing sizes needs a parse first.
     */
    private String size;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public long getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(long upload_date) {
        this.upload_date = upload_date;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

}
