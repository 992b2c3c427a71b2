package com.talrebex.doppler.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.talrebex.doppler.application.MyApplication;

/**
 * Resources read through the application, for code that has no Context at hand.
 */
public class ResLoaderUtils {

    public static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }

    public static int getColor(int id) {
        // ContextCompat picks the colour call that the running Android release offers.
        return ContextCompat.getColor(MyApplication.getInstance(), id);
    }

    /**
     * Uses the caller's context rather than the application, so the drawable follows that
     * context's theme.
     */
    public static Drawable Drawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
