/*
 * Caches the login user, id, mobile, UUID and channel in static fields filled from DataModule,
 * while some getters bypass the cache. init loads most fields up front; getUUID, getMobile and
 * getChannel reload a field whenever it is blank or 0. getUserId, getUserRule and getUserInfo
 * always read storage, so they see saves made after init. logout clears the cached login fields
 * before clearing storage.
 */
package com.talrebex.doppler.pub;

import android.content.Context;
import android.text.TextUtils;

import com.talrebex.doppler.bean.UserBean;
import com.talrebex.doppler.utils.SharedPUtil;
import com.talrebex.doppler.utils.StringUtil;

public class GlobeConfig {

    public static final String PACKAGE_NAME = "com.cn.thumbman";

    private static UserBean userBean;
    private static int userid;
    private static String mobile;
    private static String uuid;
    private static int channel;
    private static int isStarted;
    /**
     * isStarted is not loaded here; getIsStarted fills it on first use.
     */
    public static void init(Context context) {
        userBean = DataModule.getInstance().getLoginUserInfo();
        userid = DataModule.getInstance().getLoginedUserId();
        channel = DataModule.getInstance().getChannelId();
        mobile = DataModule.getInstance().getMobile();
        uuid = DataModule.getInstance().getUUID(context);
    }

    public static void saveDeviceToken(String deviceToken) {
        // Null or empty tokens are ignored, so an existing token is kept.
        if (!TextUtils.isEmpty(deviceToken)) {
            SharedPUtil.setString("um_devicetoken", deviceToken);
        }
    }
    public static String getUUID(Context context) {
        if (StringUtil.isBlank(uuid)) {
            // The stored value is trimmed before caching; DataModule generates and saves one if
            // none exists.
            uuid = StringUtil.StrTrim(DataModule.getInstance().getUUID(context));
        }
        return uuid;
    }

    public static void saveUsetInfo(UserBean userInfo) {
        DataModule.getInstance().saveLoginedUserInfo(userInfo);
    }

    public static int getUserId() {
        return DataModule.getInstance().getLoginedUserId();
    }

    public static int getUserRule(){
        return  DataModule.getInstance().getUserRule();
    }

    public static UserBean getUserInfo() {
        return DataModule.getInstance().getLoginUserInfo();
    }

    public static String getUmDeviceToken() {
        return SharedPUtil.getString("um_devicetoken", "");
    }

    public static void logout() {
        // uuid, channel and isStarted stay cached across logout.
        userBean = null;
       userid = 0;
       mobile = null;
       DataModule.getInstance().logout();
    }

    public static int getChannel() {
        // DataModule returns 0 for the channel id, so this lookup runs again on every call.
        if (channel == 0) {
            channel = DataModule.getInstance().getChannelId();
        }
        return channel;
    }

    public static int getIsStarted(Context context) {
        // DataModule returns 1 or 2, never 0, so after the first call the cached value stays in
        // place and a later saveIsStarted is not seen.
        if (isStarted == 0) {
            isStarted = DataModule.getInstance().getIsStarted(context);
        }
        return isStarted;
    }

    public static String getMobile() {
        // A blank cache is refilled from storage and trimmed; after logout this yields the empty
        // string.
        if (StringUtil.isBlank(mobile)) {
            mobile = StringUtil.StrTrim(DataModule.getInstance().getMobile());
        }
        return mobile;
    }

}
