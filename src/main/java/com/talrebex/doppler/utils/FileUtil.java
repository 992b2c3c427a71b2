/*
 * Reads, measures, empties and writes files under app storage. Failures come back as null, or as a
 * printed stack trace, instead of being thrown.
 */
package com.talrebex.doppler.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.talrebex.doppler.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(String path) {
        File file = new File(path);
        // Folders and missing paths give null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // All the bytes are decoded at once, so a multi-byte character split across two buffer
            // reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The size of a file, or of everything below a folder.
     */
    public static long getFileSize(File file) {
        // A folder's size is the sum of its contents, found by recursion. A missing or unreadable
        // path has no children and gives 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything below the folder; the folder stays.
     */
    public static void cleanCustomCache(String path) {
        // A null path, or a path that is not a folder, gives a null list, and the method does
        // nothing.
        File[] children = path == null ? null : new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first so that their delete can succeed. The results of
                // delete are not checked.
                cleanCustomCache(child.getPath());
            }
            child.delete();
        }
    }

    /**
     * Saves the picture as "<name><time>.jpg" in the app's pictures folder.
     */
    public static void saveBmp2Gallery(Bitmap bitmap, String name) {
        // Uses the external pictures folder, or the internal files folder when external storage is
        // unavailable.
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        dir.mkdirs();
        // The current milliseconds keep successive saves under the same name from overwriting each
        // other.
        File file = new File(dir, name + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. A write error is only printed, and the caller is not told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
