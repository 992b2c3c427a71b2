/*
 * Draws twelve rounded spokes around the view centre, each with its own transparency, and advances
 * which spoke is brightest every 80 ms through a self-reposting Runnable. The loop runs only while
 * the view is shown: visibility changes restart or stop it, and detaching cancels it. Subclasses
 * change only the colour, through spokeColor.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An iOS-style spinner: twelve spokes whose brightness turns round while the view is shown. Grey;
 * IOSLoadingblueView is the blue one.
 */
public class IOSLoadingView extends View {

    private static final int SPOKES = 12;
    /**
     * A full turn takes 12 × 80 = 960 ms.
     */
    private static final long STEP_MS = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the brightest spoke, always 0 to 11.
     */
    private int step;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % SPOKES;
            invalidate();
            // Reposting only while shown ends the loop once the view or any ancestor is hidden.
            if (isShown()) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(spokeColor());
    }

    /**
     * Called from the constructor, so an override runs before its own class's fields are set and
     * must not read them.
     */
    protected int spokeColor() {
        return Color.parseColor("#999999");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Before layout the size is 0 and there is nothing to draw.
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(size / 12);
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at the current step is brightest; those behind it fade out.
            int age = (step - i + SPOKES) % SPOKES;
            // Age 0 gives 255; age 11 gives 255 - 2200 / 12 = 255 - 183 = 72 with integer
            // division.
            paint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            // For a 48 px view the spoke runs from 12 to 20 px above the centre; the size / 12
            // inset leaves room for the round cap.
            canvas.drawLine(cx, cy - size / 4, cx, cy - size / 2 + size / 12, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Removing first keeps repeated visibility events from stacking several loops, which would
        // spin faster.
        removeCallbacks(turn);
        // visibility belongs to changedView, which may be an ancestor; isShown checks the whole
        // chain.
        if (visibility == VISIBLE && isShown()) {
            postDelayed(turn, STEP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
