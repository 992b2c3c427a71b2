/*
 * A bare View: each constructor only forwards to the matching View constructor, and it adds no
 * drawing or behaviour of its own.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HotchartitemView extends View {

    public HotchartitemView(Context context) {
        super(context);
    }

    public HotchartitemView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public HotchartitemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
