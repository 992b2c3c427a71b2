// Stand-in for haibin CalendarView's com.haibin.calendarview.CalendarLayout (library not served): a
// vertical layout holding a CalendarView and content; expand shows the month, shrink the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Both switch instantly, and dragging does nothing; the library animates expand and shrink and
     * also follows drags on the content.
     */
    public boolean expand() {
        CalendarView calendar = find(this);
        return calendar != null && calendar.showMonthView();
    }

    public boolean shrink() {
        CalendarView calendar = find(this);
        return calendar != null && calendar.showWeekView();
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
