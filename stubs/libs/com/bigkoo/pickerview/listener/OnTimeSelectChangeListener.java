// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (library not served).
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Gets the time each time a wheel is turned. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
