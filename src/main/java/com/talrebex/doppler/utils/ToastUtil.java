/*
 * Shows the text as a short toast through the application instance, so callers need no activity.
 */
package com.talrebex.doppler.utils;

import android.widget.Toast;

import com.talrebex.doppler.application.MyApplication;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
