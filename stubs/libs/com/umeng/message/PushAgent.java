// Stand-in for Umeng push's com.umeng.message.PushAgent (service not rebuilt): no messages arrive;
// it holds the notification-click handler and hands it a message only when a caller (a test) asks
// through clickNotification; aliases are kept on this device and every alias call reports success;
// the device token is made from ANDROID_ID (else a random id) and stored.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.umeng.message.entity.UMessage;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final SharedPreferences prefs;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** This device's push token. */
    public String getRegistrationId() {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID id = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
            token = id.toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(prefs.getStringSet("alias_" + aliasType, new HashSet<String>()));
        aliases.add(alias);
        prefs.edit().putStringSet("alias_" + aliasType, aliases).apply();
        // The callback runs at once on the caller's thread, while Umeng answers only after its
        // server replies.
        callBack.onMessage(true, "alias added");
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        Set<String> aliases = new HashSet<>(prefs.getStringSet("alias_" + aliasType, new HashSet<String>()));
        aliases.remove(alias);
        prefs.edit().putStringSet("alias_" + aliasType, aliases).apply();
        callBack.onMessage(true, "alias deleted");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** The user tapped a notification of this message (no push service here: a test's call). */
    public void clickNotification(UMessage message) {
        if (clickHandler != null) {
            clickHandler.dealWithCustomAction(context, message);
        }
    }
}
