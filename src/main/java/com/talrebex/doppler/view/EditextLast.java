/*
 * Declares an AppCompat edit text subclass whose constructors and selection callback only forward
 * to the superclass, so it behaves like AppCompatEditText.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.util.AttributeSet;

public class EditextLast extends android.support.v7.widget.AppCompatEditText {
    public EditextLast(Context context) {
        super(context);
    }

    public EditextLast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditextLast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
