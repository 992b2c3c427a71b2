package com.talrebex.doppler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final TimeUtil instance = new TimeUtil();

    public static TimeUtil getInstance() {
        return instance;
    }

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String getnowDate(String format) {
        // A new SimpleDateFormat is made on each call, since one instance is not safe to share
        // between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * The time the text gives in the pattern; the current time when it doesn't parse.
     */
    public static Calendar getCalendar(String time, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Parsing is lenient by default, so an out-of-range field such as month 13 rolls into
            // the next year instead of failing.
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * The current time in milliseconds.
     */
    public static long gettimechuo() {
        return System.currentTimeMillis();
    }

    /**
     * Whole hours from start to end, both in the pattern; 0 when either doesn't parse.
     */
    public long getdateDiff(String start, String end, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // Integer division truncates toward zero: 90 minutes gives 1, and an end 90 minutes
            // before the start gives -1.
            return (sdf.parse(end).getTime() - sdf.parse(start).getTime()) / (60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The day of a timestamp in milliseconds, "yyyy-MM-dd".
     */
    public String setMilltoTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The hour of the day, 0 to 23.
     */
    public int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
