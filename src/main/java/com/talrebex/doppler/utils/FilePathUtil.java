package com.talrebex.doppler.utils;

import com.talrebex.doppler.application.MyApplication;

import java.io.File;

/**
 * The app's folders, all below getMainRootPath(): the app's external files folder, or its internal
 * one when there is no external storage.
 */
public class FilePathUtil {

    public static String getMainRootPath() {
        // This is null when external storage isn't available, and the internal folder is used
        // instead.
        File root = MyApplication.getInstance().getExternalFilesDir(null);
        if (root == null) {
            root = MyApplication.getInstance().getFilesDir();
        }
        return root.getAbsolutePath();
    }

    private static String folder(String name) {
        File dir = new File(getMainRootPath(), name);
        // The folder is made on each call when missing. The result isn't checked, so callers get
        // the path either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCachePath() {
        return folder("cache");
    }

    public static String getCrashLogPath() {
        return folder("crash");
    }

    public static String getDownloadPath() {
        return folder("download");
    }

    public static String getHeadPicPath() {
        return folder("headpic");
    }

    /**
     * Same folder scheme as the others, returned as a File.
     */
    public static File getImageCachePath() {
        return new File(folder("imagecache"));
    }

    public static String getLogPath() {
        return folder("log");
    }

    public static String getPicPath() {
        return folder("pic");
    }

    public static String getVoicePathString() {
        return folder("voice");
    }

    /**
     * Where downloaded reports are kept; the cache cleaning leaves it alone.
     */
    public static String getDefaultSaveRootPathFile() {
        return folder("document");
    }
}
