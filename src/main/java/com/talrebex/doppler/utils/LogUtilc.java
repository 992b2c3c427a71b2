/*
 * Prints log lines under one fixed tag, prefixing each message with the caller's class name, or
 * with the calling class and method read from the stack when no caller object is given. The public
 * e, d and i methods all funnel into printLog, which builds the prefix and hands it to log to pick
 * the level.
 */
package com.talrebex.doppler.utils;

import android.util.Log;

public class LogUtilc {

    private static final int INFO = 0;

    private static final int DEBUG = 1;

    private static final int ERROR = 3;

    private static final String TAG = "dopplerc";

    private static final int MAX_LENGTH = 2000*2;

    public LogUtilc() {
    }

    public static void e(Object caller, String msg) {
        printLog(ERROR, caller.getClass().getSimpleName(), msg);
    }

    public static void e(String msg) {
        printLog(ERROR, "", msg);
    }

    public static void d(Object caller, String msg) {
        printLog(DEBUG, caller.getClass().getSimpleName(), msg);
    }


    public static void d(String msg) {
        printLog(DEBUG, "", msg);
    }

    public static void i(Object caller, String msg) {
        printLog(INFO, caller.getClass().getSimpleName(), msg);
    }


    public static void i(String msg) {
        printLog(INFO, "", msg);
    }

    private static void printLog(int type, String classname, String msg) {
        String method_msg = "";
        if ((StringsUtils.isEmpty(classname))) {
            Exception exception = new Exception();
            StackTraceElement[] elements = exception.getStackTrace();
            // Index 0 is printLog and index 1 the public e, d or i method, so index 2 is the code
            // that called it; adding another call layer in between would shift this.
            StackTraceElement element = elements[2];
            if (element != null) {
                String className = element.getClassName();
                String methodName = element.getMethodName();
                method_msg = className + "." + methodName;
            }
        }
        // E.g. i(this, "start") from MainActivity gives "MainActivity: start".
        String prefix = StringsUtils.isEmpty(classname) ? method_msg : classname;
        log(type, TAG, prefix + ": " + msg);
    }

    /**
     * INFO maps to Log.i, DEBUG to Log.d and ERROR to Log.e. Any other flag prints nothing.
     */
    private static void log(int flag, String tag, String msg) {
        if (flag == INFO) {
            Log.i(tag, msg);
        } else if (flag == DEBUG) {
            Log.d(tag, msg);
        } else if (flag == ERROR) {
            Log.e(tag, msg);
        }
    }

}
