// Stand-in for IndicatorSeekBar's com.warkiz.widget.OnSeekChangeListener (library not served).
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** Every progress change, by the user or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
