/*
 * Holds only string constants used as SharedPUtil keys. The class carries no state.
 */
package com.talrebex.doppler.pub;

/**
 * Key names and key prefixes for SharedPUtil.
 */
public class PubConst {
    public static final String KEY_RULE = "key_rule";
    public static final String JOB_DURING = "job_during";
    public static final String JOB_DATA = "job_data";
    public static final String CLASS_DURING = "class_during";
    public static final String ClASS_RIGHT_NUMBER = "class_right_number";
    public static final String ClASS_WRONG_NUMBER = "class_wrong_number";
    public static final String ClASS_POS = "class_pos";
}
