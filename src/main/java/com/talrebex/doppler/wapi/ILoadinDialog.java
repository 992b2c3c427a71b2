package com.talrebex.doppler.wapi;

import android.app.Activity;

/**
 * A loading overlay tied to the Activity passed in on each call.
 */
public  interface  ILoadinDialog{
    /**
     * 隐藏
     */
    void  dismissDialog(Activity activity);

    /**
     * 是否显示
     */
    boolean  isShow();

    /**
     * 显示
     * @param activity
     */
    void showDialog(Activity activity);

    /**
     * 显示
     * @param activity
     * @param msg  提示语
     */
    void showDialog(Activity activity, String msg);
}
