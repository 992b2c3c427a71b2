package com.talrebex.doppler.utils;

public class ButtonUtil {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * This field is static and shared by every button, so a tap on one blocks taps on any other
     * for a second.
     */
    private static long lastClickTime;

    /**
     * true when the last click let through was at least a second ago, so the action may run;
     * false for a repeated tap within that second.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
