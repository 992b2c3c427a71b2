// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (library not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the picked time when the picker hands back its data (returnData). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
