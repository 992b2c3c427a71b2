/*
 * Reads facts about the running app: a random id, and the installed package's version code.
 */
package com.talrebex.doppler.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class AppUtil {

    /**
     * A new random UUID on each call, so the value differs from call to call; the context is not
     * read.
     */
    public static String getUUID(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package, so the catch branch is reached only when the
            // package manager cannot find it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
