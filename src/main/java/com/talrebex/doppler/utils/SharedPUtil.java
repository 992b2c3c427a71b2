/*
 * Reads and writes the private preferences file "doppler_config". Any object can be stored as a
 * string: it goes through Java serialization and then Base64. An object written with serialize is
 * read back with deSerialize under the same key. The class being stored must be Serializable and
 * must still be present when the object is read.
 */
package com.talrebex.doppler.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.talrebex.doppler.application.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings file; objects are kept as Base64 of their Java serialization.
 */
public class SharedPUtil {

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("doppler_config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        // commit writes synchronously before returning, so a read right afterwards sees the value.
        // The boolean it returns is ignored.
        preferences().edit().putInt(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static void removeData(String key) {
        preferences().edit().remove(key).commit();
    }

    public static void serialize(Object object, String key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing flushes the object stream, so every byte is in the buffer before toByteArray is
        // called.
        out.close();
        // NO_WRAP leaves out line breaks. deSerialize decodes with the same flag.
        setString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static Object deSerialize(String key) throws IOException, ClassNotFoundException {
        // A null default tells a missing key apart from a stored value.
        String value = getString(key, null);
        if (value == null) {
            return null;
        }
        // Data that is not a serialized object throws IOException. A class that no longer exists
        // throws ClassNotFoundException.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
