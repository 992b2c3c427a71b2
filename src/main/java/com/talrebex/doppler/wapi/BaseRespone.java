package com.talrebex.doppler.wapi;

import java.io.Serializable;

/**
 * Fields every paged response carries at its top level. Subclasses must not declare a field of the
 * same name, or Gson refuses to parse them.
 */
public class BaseRespone implements Serializable {

    /**
     * Paging cursor, sent back unchanged as next_id for the next page.
     */
    private String next_id;

    /**
     * Rows in this page; 0 when nothing is left.
     */
    private int pageSize;

    /**
     * Gson fills fields by name, so the JSON key is getAfterTime; the getter's name plays no part.
     */
    private String getAfterTime;

    public String getNext_id() {
        return next_id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getGetAfterTime() {
        return getAfterTime;
    }
}
