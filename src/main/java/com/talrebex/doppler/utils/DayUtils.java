/*
 * Turns a message time written in the Chinese date pattern into a title. The time is shown as
 * "today" or "yesterday" with its hour and minute, or the text is returned unchanged.
 */
package com.talrebex.doppler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DayUtils {

    /**
     * The pattern is shared with StringsUtils.getFormatTimeByChinese, which writes times in the
     * form this file reads back.
     */
    static final String CHINESE = "yyyy年MM月dd日 HH:mm";

    /**
     * Message time: "今天 HH:mm" or "昨天 HH:mm" for those days, else the text as given
     * ("yyyy年MM月dd日 HH:mm", from StringsUtils.getFormatTimeByChinese).
     */
    public static String getTitleDay(String time) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat(CHINESE, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // Text that does not match the pattern is shown exactly as given.
            return time;
        }
        Calendar today = Calendar.getInstance();
        // The pattern ends in "HH:mm", so the last five characters are the hour and minute. For
        // example, "…日 09:30" gives "09:30".
        String hourMinute = time.substring(time.length() - 5);
        if (sameDay(day, today)) {
            return "今天 " + hourMinute;
        }
        // Steps back one day. Calendar carries the change across month and year boundaries.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (sameDay(day, today)) {
            return "昨天 " + hourMinute;
        }
        return time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares the year and the day of the year, so the time of day does not matter.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
