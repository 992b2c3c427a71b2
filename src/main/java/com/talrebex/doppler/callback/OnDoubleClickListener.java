/*
 * Tracks the time of the last unmatched ACTION_DOWN in lastDownTime, where 0 means none is
 * pending.
 */
package com.talrebex.doppler.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Calls back on two taps within 300 ms. Touches are not consumed, so the view keeps its own
 * handling.
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private static final long DOUBLE_TIME = 300;
    private final DoubleClickCallback callback;
    private long lastDownTime;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long time = event.getEventTime();
            // Example: downs at 1000 and 1200 give 200 < 300, so it fires and resets. A third down
            // at 1350 is then stored instead of firing again.
            if (lastDownTime != 0 && time - lastDownTime < DOUBLE_TIME) {
                lastDownTime = 0;
                callback.onDoubleClick();
            } else {
                lastDownTime = time;
            }
        }
        return false;
    }
}
