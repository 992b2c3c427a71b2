// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (library not served):
// year/month/day/hour/minute/second wheels (NumberPickers tagged "year" ... "second"), kept inside
// the range set on the builder.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{0, 0}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dayOf(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dayOf(2100, 11, 31);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final NumberPicker wheel = new NumberPicker(context);
            final String label = options.labels[i];
            final boolean year = i == 0;
            wheel.setTag(TAGS[i]);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(year ? start.get(Calendar.YEAR) : RANGES[i][0]);
            wheel.setMaxValue(year ? Math.max(start.get(Calendar.YEAR), end.get(Calendar.YEAR)) : RANGES[i][1]);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (year ? String.valueOf(value) : String.format(Locale.US, "%02d", value)) + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Months, days and times keep their full ranges in every year, and setDate
                    // pulls a turn past the start or end date back into range; the library instead
                    // narrows the wheels' ranges in the first and last years.
                    Calendar picked = readWheels();
                    setDate(picked);
                    if (TimePickerView.this.options.timeSelectChangeListener != null) {
                        TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(readWheels().getTime());
                    }
                }
            });
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
        initViews("timepicker", row);
    }

    /** Turns the wheels to the given time, held inside the range. Listeners are not called. */
    public void setDate(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** Hands the time on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(readWheels().getTime(), clickView);
        }
    }

    public TimePickerView setKeyBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    private Calendar readWheels() {
        Calendar c = dayOf(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        c.set(Calendar.MINUTE, wheels[4].getValue());
        c.set(Calendar.SECOND, wheels[5].getValue());
        return c;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }
}
