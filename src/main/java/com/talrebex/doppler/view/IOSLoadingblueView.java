/*
 * Blue version of the loading spinner; the parent's constructor applies this colour through
 * spokeColor, with drawing and animation left unchanged.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The blue IOSLoadingView.
 */
public class IOSLoadingblueView extends IOSLoadingView {

    public IOSLoadingblueView(Context context) {
        this(context, null);
    }

    public IOSLoadingblueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int spokeColor() {
        return Color.parseColor("#2c528a");
    }
}
