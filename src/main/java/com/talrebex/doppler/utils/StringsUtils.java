package com.talrebex.doppler.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Date texts the lists and charts show, and checks of typed text. Times from the server are
 * milliseconds; a null time gives "".
 */
public class StringsUtils {

    private static String format(Long millis, String pattern) {
        // Makes a new SimpleDateFormat on each call because instances aren't thread-safe. The time
        // zone is the device's.
        return millis == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // Text in another pattern becomes an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Row date: "yyyy-MM-dd".
     */
    public static String getnianyueri(Long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Time of day for the home feeds: "HH:mm".
     */
    public static String getminutes(Long millis) {
        return format(millis, "HH:mm");
    }

    /**
     * Date and time of a news detail: "yyyy-MM-dd HH:mm".
     */
    public static String getStringTime3(Long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy年MM月dd日 HH:mm", the form DayUtils.getTitleDay reads.
     */
    public static String getFormatTimeByChinese(long millis) {
        // A long is boxed to Long here, so this never takes the "" path.
        return format(millis, DayUtils.CHINESE);
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String getTime2(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }

    public static String getnowDate(String format) {
        return TimeUtil.getnowDate(format);
    }

    /**
     * This time days ago in the pattern: getoldDate(6, ..) with today's date gives the start of a
     * seven-day range that ends now.
     */
    public static String getoldDate(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over months and years, so three days before the 2nd lands in the month
        // before.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getCurDay() {
        return getnowDate("yyyy-MM-dd");
    }

    /**
     * This month, "yyyy年MM月".
     */
    public static String getCurDay2() {
        return getnowDate("yyyy年MM月");
    }

    /**
     * Months "yyyy年MM月": 1 when the first is later, -1 when earlier, 0 when the same.
     */
    public static int compare_date(String date1, String date2) {
        // signum limits the result to -1, 0 or 1.
        return Integer.signum(parse(date1, "yyyy年MM月").compareTo(parse(date2, "yyyy年MM月")));
    }

    /**
     * Days "yyyy-MM-dd": 1 when the first is later, -1 when earlier, 0 when the same.
     */
    public static int compare_date2(String date1, String date2) {
        return Integer.signum(parse(date1, "yyyy-MM-dd").compareTo(parse(date2, "yyyy-MM-dd")));
    }

    /**
     * Days from start to end, both "yyyy.MM.dd": "2020.01.01" to "2020.01.08" gives 7.
     */
    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Calendar from = Calendar.getInstance();
        from.setTime(sdf.parse(start));
        Calendar to = Calendar.getInstance();
        to.setTime(sdf.parse(end));
        // Counted on UTC dates, so a daylight-saving change doesn't cut a day short.
        long fromDay = (from.getTimeInMillis() + from.get(Calendar.ZONE_OFFSET) + from.get(Calendar.DST_OFFSET)) / 86400000L;
        long toDay = (to.getTimeInMillis() + to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET)) / 86400000L;
        return (int) (toDay - fromDay);
    }

    /**
     * The largest value, 0 for an empty map.
     */
    public static int getMaxValue(Map<String, Integer> map) {
        int max = 0;
        for (Integer value : map.values()) {
            // Null values are skipped. Negatives never beat the starting 0, so an all-negative map
            // gives 0.
            if (value != null && value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 0 when the text is no whole number.
     */
    public static int toInt(String text) {
        try {
            // Catches NullPointerException for null text and NumberFormatException for bad or
            // out-of-range numbers. For example, "3000000000" gives 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * null, empty or only blanks.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean iscellPhoneString(String text) {
        // The whole text must match, so spaces, "+86" or dashes make it fail.
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
