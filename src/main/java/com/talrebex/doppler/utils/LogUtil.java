/*
 * Writes app log messages under one tag: showLog always prints at error level, while d, e, i and
 * showAll print only when DEBUG is true.
 */
package com.talrebex.doppler.utils;

import android.util.Log;

/**
 * Description: 日志控制类
 */
public class LogUtil {

    private static final String TAG    = "doppler";

    /**
     * Constant false, so d, e, i and showAll print nothing.
     */
    private static final boolean DEBUG = false;
    

    public static void showLog(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The caller's tag replaces the shared one.
     */
    public static void showLog(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
    public static void d(String s) {
        if (DEBUG) {
            Log.d(TAG, s);
        }
    }
    
    public static void e(String s) {
        if (DEBUG) {
            Log.e(TAG, s);
        }
    }
    
    public static void i(String s) {
        if (DEBUG) {
            Log.i(TAG, s);
        }
    }
     
    public static void showAll( String msg) {
        if (DEBUG) {
            
            Log.e(TAG,msg);
                
            
        }
    }
 
}
