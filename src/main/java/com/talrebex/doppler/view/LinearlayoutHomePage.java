/*
 * A RecyclerView that tracks swipe gestures. On press it records the start point. On each move it
 * checks the offset against a 50 px threshold and shows a toast, and a vertical swipe calls the
 * scroll listener. On release it calls the back listener. Every event still goes on to
 * RecyclerView, so normal scrolling stays. Both listeners are called without null checks, so both
 * must be set before the first touch.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

public class LinearlayoutHomePage extends RecyclerView {

    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private OnimageAnimationScrollChangeListener listenerimage;
    private OnimageAnimationBackScrollChangeListener listenerimageback;
    public LinearlayoutHomePage(Context context) {
        super(context);
    }

    public LinearlayoutHomePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearlayoutHomePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setOnimageAnimationScrollChangeListener(OnimageAnimationScrollChangeListener listenerimage){
        this.listenerimage = listenerimage;
    }
    public void setOnimageAnimationBackScrollChangeListener(OnimageAnimationBackScrollChangeListener listenerimageback){
        this.listenerimageback = listenerimageback;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候
            x1 = event.getX();
            y1 = event.getY();
            Toast.makeText(getContext(),"向上滑",Toast.LENGTH_SHORT).show();

        }
        // Touch moves are checked against the recorded start point.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //当手指移动的时候
            x2 = event.getX();
            y2 = event.getY();
            // Vertical checks come first, so a diagonal drag counts as vertical. Example: press at
            // y=400, move to y=340 gives 60 > 50, so it counts as up.
            if (y1 - y2 > 50) {
                Toast.makeText(getContext(),"向上滑",Toast.LENGTH_SHORT).show();
                // This fires on every move event past the threshold, not once per gesture.
                listenerimage.onimageAnimation();
            } else if (y2 - y1 > 50) {
                Toast.makeText(getContext(),"向下滑",Toast.LENGTH_SHORT).show();
                listenerimage.onimageAnimation();
            } else if (x1 - x2 > 50) {
                Toast.makeText(getContext(),"向左滑",Toast.LENGTH_SHORT).show();
            } else if (x2 - x1 > 50) {
                Toast.makeText(getContext(),"向右滑",Toast.LENGTH_SHORT).show();
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Runs on every release, whether or not a move passed the threshold.
            listenerimageback.OnimageAnimationback();
            Toast.makeText(getContext(),"向上滑",Toast.LENGTH_SHORT).show();
        }
        // Passing the event on keeps RecyclerView scrolling and decides whether further events
        // arrive.
        return super.onTouchEvent(event);
    }
    public interface OnimageAnimationScrollChangeListener{
        void onimageAnimation();
    }
    public interface OnimageAnimationBackScrollChangeListener{
        void OnimageAnimationback();
    }
}
