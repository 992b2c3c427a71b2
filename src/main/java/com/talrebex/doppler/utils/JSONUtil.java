package com.talrebex.doppler.utils;

import com.google.gson.Gson;
import com.talrebex.doppler.pub.DataModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class JSONUtil {

    /**
     * Writes the list as a JSON array to "<filesDir>/<key>.dic", the file DataModule.loadDict reads.
     */
    public static void updateDict(List<?> list, String key) {
        File file = new File(DataModule.getDictFilePath(), key + ".dic");
        // Replaces any earlier file for the key. A failed write is only printed, and the caller is
        // not told.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(list).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
