/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if the
 * digest algorithm cannot be obtained.
 */
package com.talrebex.doppler.utils;

import java.security.MessageDigest;

public class MD5Util {

    public static String getMD5(String message) {

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        char[] charArray = message.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Each char keeps only its low 8 bits.
            byteArray[i] = (byte)charArray[i];
        }

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int)md5Bytes[i]) & 0xff;
            // Pads single-digit bytes, so 0x0a gives "0a" and every byte takes two characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
