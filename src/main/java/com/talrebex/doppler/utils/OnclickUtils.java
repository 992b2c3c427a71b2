package com.talrebex.doppler.utils;

import android.os.SystemClock;

public class OnclickUtils {

    /** 记录连续点击 */
    private static long[] mClicks;

    /**
     * 控制连点事件
     * 
     * @param count 连点次数
     * @param time 连点时间间隔(ms)
     */
    public static boolean onContinueClick(int count, long time) {
        // 第一次进入的时候给 mClicks 赋值
        if (null == mClicks) {
            // The array length is fixed by the count of the first call after a reset. Later counts
            // are ignored until the array is cleared again.
            mClicks = new long[count];
        }

        // 从右向左移位，左边的数字抛弃， 往 mClicks 里添加点击事件
        System.arraycopy(mClicks, 1, mClicks, 0, mClicks.length - 1);
        // The shift keeps the last count timestamps with the oldest at index 0. With count 3 and
        // time 500, three taps within 500 ms of the first return true and clear the history.
        mClicks[mClicks.length - 1] = SystemClock.uptimeMillis();

        // count 次点击是否都在 time 内
        if (mClicks[0] + time >= SystemClock.uptimeMillis()) {
            // 重置点击记录
            mClicks = null;

            // 连点成功
            return true;
        }
        return false;
    }

}
