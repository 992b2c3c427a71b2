package com.talrebex.doppler.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.talrebex.doppler.bean.LoadNameBean;
import com.talrebex.doppler.pub.GlobeConfig;
import com.talrebex.doppler.ui.activity.MainActivity;
import com.talrebex.doppler.utils.ListDataSaveUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The application: one typed key-value store kept across launches, and the list of open screens.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance() returns null until the application object has been
     * created.
     */
    private static MyApplication instance;
    private SharedPreferences preferences;
    /**
     * Every activity created and not yet destroyed, in creation order; the lifecycle callbacks
     * below keep it current.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("doppler_user", Context.MODE_PRIVATE);
        // Hands this store to ListDataSaveUtil before anything else in onCreate runs.
        ListDataSaveUtil.setPreferences(preferences);
        // Registered in Application.onCreate, before any activity exists, so the launcher screen
        // is tracked too.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activities.add(activity); }
            public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
        GlobeConfig.init(this);
        // The report downloads of LoadUtil.
        FileDownloader.setup(this);
        GlobeConfig.saveDeviceToken(PushAgent.getInstance(this).getRegistrationId());
        // A tapped push notification: stores what MainActivity opens for it and starts MainActivity.
        // A "logout" message ends the session; a message about a news item carries the fields of a
        // messages-list row (news_id, mediaType, company_code, news_push_type, 4 being a comment);
        // type 3 (数据量异常) has no item and opens the messages list.
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // news_push_type can be absent: "3".equals(null) is false, so such a message takes
                // the news-item branch.
                String type = msg.extra.get("news_push_type");
                if ("logout".equals(msg.custom)) {
                    setUserByObj("pushlogout", "yes");
                } else if ("3".equals(type)) {
                    setUserByObj("pushdetails", "havetongji");
                } else {
                    setUserByObj("pushdetails", "have");
                    // Integer.parseInt throws on a missing or non-numeric news_id or mediaType, so
                    // MainActivity is then not started.
                    setUserByObj("pushid", Integer.parseInt(msg.extra.get("news_id")));
                    setUserByObj("pushmediatype", Integer.parseInt(msg.extra.get("mediaType")));
                    setUserByObj("pushcompanycode", msg.extra.get("company_code"));
                    setUserByObj("messageActivitydiscuss", "4".equals(type) ? 1 : 0);
                }
                // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. The
                // values above are committed first, so MainActivity can read them.
                startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /**
     * Returns what was stored under key, with the type it was stored as, or defaultValue.
     */
    public Object getUserByObj(String key, Object defaultValue) {
        // The caller's cast must match the stored type: a key written as 1 comes back as Integer,
        // and casting it to Boolean throws ClassCastException.
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public void setUserByObj(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only Integer and Boolean keep their type; a Long, Float or null is stored as text, and
        // null becomes "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }

    public List<LoadNameBean> getDataList(String tag) {
        return ListDataSaveUtil.getDataList(tag);
    }

    public void setDataList(String tag, List<LoadNameBean> datalist) {
        ListDataSaveUtil.setDataList(tag, datalist);
    }

    /**
     * The label search history, newest first.
     */
    public LinkedList<String> loadArray() {
        // Without a stored history, "[]" yields an empty list.
        LinkedList<String> list = new Gson().fromJson(preferences.getString("labelHistory", "[]"),
                new TypeToken<LinkedList<String>>() {}.getType());
        return list;
    }

    public void saveArray(LinkedList<String> list) {
        preferences.edit().putString("labelHistory", new Gson().toJson(list)).commit();
    }

    public void finishAllActivity() {
        // Loops over a copy so that removals by onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Clears the stored user and closes every open screen but the one given.
     */
    public static void logout(Context context) {
        GlobeConfig.logout();
        for (Activity activity : new ArrayList<>(instance.activities)) {
            // Compares references: an application context matches no activity, so every screen is
            // finished.
            if (activity != context) {
                activity.finish();
            }
        }
    }
}
