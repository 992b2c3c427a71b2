// Stand-in for Umeng push's com.umeng.message.UmengNotificationClickHandler (service not rebuilt):
// what the app does with a tapped notification; PushAgent hands it the message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** A tapped notification whose action the app decides. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
