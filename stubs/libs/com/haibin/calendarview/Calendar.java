// Stand-in for haibin CalendarView's com.haibin.calendarview.Calendar (library not served): one day.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Immutable here; the library's Calendar is built empty and filled through setters.
 */
public class Calendar implements Serializable {
    private final int year;
    private final int month;
    private final int day;

    /** @param month 1-12 */
    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1-12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month
                && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
