/*
 * A linear layout that takes over touch moves going at least as far vertically as horizontally,
 * and leaves mostly horizontal moves to its children. Each event's position is compared with that
 * of the previous event, which mLastX and mLastY hold.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.talrebex.doppler.utils.LogUtil;

public class Sccrrolviewchart extends LinearLayout {
    private int mLastX = 0;
    private int mLastY = 0;

    public Sccrrolviewchart(Context context) {
        super(context);
    }

    public Sccrrolviewchart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public Sccrrolviewchart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean intercepted = false;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            intercepted = false;
            break;

        case MotionEvent.ACTION_MOVE:

            // Example: a move from (100,200) to (103,205) gives deltaX 3 and deltaY 5, so it is
            // intercepted; equal distances are intercepted too.
            int deltaX = x - mLastX;
            int deltaY = y - mLastY;
            if(Math.abs(deltaX) <= Math.abs(deltaY)){//纵向的滑动事件由本控件拦截
                intercepted = true;
                LogUtil.showLog("scrolly", "onInterceptTouchEvent: ");
            }else {
                intercepted = false;
                LogUtil.showLog("scrollx", "onInterceptTouchEvent: ");
            }
            break;

        case MotionEvent.ACTION_UP:
            intercepted = false;
            break;
            default:
                break;
        }

        // Stored after every action, DOWN included, so the first MOVE is measured from the
        // touch-down point.
        mLastX = x;
        mLastY = y;

        return intercepted;
    }
}
