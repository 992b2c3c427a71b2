package com.talrebex.doppler.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrebex.doppler.bean.LoadNameBean;

import java.util.List;

/**
 * Holds one preferences file for the whole process. setPreferences must run before any other
 * method, because each one reads this static field directly.
 */
public class ListDataSaveUtil {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * 设置preference
     *
     * @param preferences 要设置的preference，不可以为空
     */
    public static void setPreferences(SharedPreferences preferences) {
        ListDataSaveUtil.preferences = preferences;
    }

    /**
     * 保存List
     *
     * @param tag
     * @param datalist
     */
    public static  void setDataList(String tag, List<LoadNameBean> datalist) {
        // A null list is never written. An empty one is, so a name moved out of the last entry
        // of a list does not stay in it.
        if (null == datalist)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        editor  = preferences.edit();
        String strJson = gson.toJson(datalist);
        editor.putString(tag, strJson);
        editor.commit();

    }

    /**
     * The value is stored as an int, so the same tag has to be read back as an int.
     */
    public static  void setIndex(String tag,int index) {
        editor = preferences.edit();
        editor.putInt(tag, index);
        editor.commit();
    }


    /**
     * 获取List
     *
     * @param tag
     * @return
     */
    public static List<LoadNameBean> getDataList(String tag) {

        // Returns null when the tag was never saved. The anonymous TypeToken keeps the
        // LoadNameBean element type, which erasure would otherwise drop.
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return null;
        }
        Gson gson = new Gson();
        List<LoadNameBean> datalist = gson.fromJson(strJson, new TypeToken<List<LoadNameBean>>() {}.getType());
        return datalist;

    }

}
