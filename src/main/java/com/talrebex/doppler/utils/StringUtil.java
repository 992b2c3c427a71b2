/*
 * Small helpers for text: trimming, blank checks, stripping a repeated prefix, and formatting
 * numbers to two decimals.
 */
package com.talrebex.doppler.utils;

import java.text.DecimalFormat;

public class StringUtil {

    /**
     * null gives "".
     */
    public static String StrTrim(Object object) {
        return object == null ? "" : object.toString().trim();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Removes every leading occurrence of head: ("008", "0") gives "8".
     */
    public static String cutHead(String str, String head) {
        // The empty-head check stops an endless loop, because every string starts with "".
        while (!head.isEmpty() && str.startsWith(head)) {
            str = str.substring(head.length());
        }
        return str;
    }

    /**
     * Two decimals at most: 12.3456 gives "12.35", 3.0 gives "3".
     */
    public static String getDoubleVal(double value) {
        // DecimalFormat rounds half-even, so 0.125 gives "0.12". The decimal separator follows the
        // default locale.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Two decimals: 33.333 gives "33.33".
     */
    public static String formatTwoDecimals(float value) {
        // Trailing zeros are kept, so 3 gives "3.00".
        return new DecimalFormat("0.00").format(value);
    }
}
