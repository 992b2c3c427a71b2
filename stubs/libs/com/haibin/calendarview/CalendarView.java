// Stand-in for haibin CalendarView's com.haibin.calendarview.CalendarView (library not served): a month
// grid (MonthViewPager, id "vp_month") or a single week (WeekViewPager, id "vp_week"), paged by swipe or
// scrollToPre/scrollToNext; a tapped day is selected and reported to the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarView extends FrameLayout {
    /**
     * The range is fixed at 1900 through 2099; the library takes it from the min_year and max_year
     * attributes or from setRange.
     */
    static final int FIRST_YEAR = 1900;
    static final int MONTHS = 200 * 12;
    private static final long FIRST_SUNDAY = dayNumber(1899, 12, 31);
    static final int WEEKS = (int) ((dayNumber(FIRST_YEAR + 199, 12, 31) - FIRST_SUNDAY) / 7 + 1);
    private static final int ACCENT = 0xFF346BC5;

    private final int cellHeight;
    private final Calendar today;
    private Calendar selected;
    private final MonthViewPager monthPager;
    private final WeekViewPager weekPager;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;
    private OnWeekChangeListener weekListener;
    private OnViewChangeListener viewListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout, and colours, cell height and week start are fixed
     * here; the library reads all of these from the attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = (int) (44 * getResources().getDisplayMetrics().density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView cell = new TextView(context);
            cell.setText(name);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.GRAY);
            header.addView(cell, new LinearLayout.LayoutParams(0, cellHeight * 2 / 3, 1));
        }
        column.addView(header);
        monthPager = new MonthViewPager(this);
        weekPager = new WeekViewPager(this);
        setIdNamed(monthPager, "vp_month");
        setIdNamed(weekPager, "vp_week");
        column.addView(monthPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight * 6));
        column.addView(weekPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        weekPager.setVisibility(GONE);
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        monthPager.setCurrentItem(monthIndex(today), false);
        weekPager.setCurrentItem(weekIndex(today), false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (monthIndex(selected) != position) {
                    // A new month selects today when it holds today, else its first day.
                    select(monthIndex(today) == position ? today
                            : new Calendar(FIRST_YEAR + position / 12, position % 12 + 1, 1), false);
                }
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<Calendar> week = daysOfWeek(position);
                if (weekListener != null) {
                    weekListener.onWeekChange(week);
                }
                if (!week.contains(selected)) {
                    // Keeps the weekday of the former selection.
                    select(week.get((int) ((dayNumber(selected) - FIRST_SUNDAY) % 7)), false);
                }
            }
        });
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void scrollToPre(boolean smoothScroll) {
        ViewPager pager = monthPager.getVisibility() == VISIBLE ? monthPager : weekPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        ViewPager pager = monthPager.getVisibility() == VISIBLE ? monthPager : weekPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, smoothScroll);
    }

    /** Also reports the current selection (not clicked) once the view is attached. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (selectListener != null) {
                    selectListener.onCalendarSelect(selected, false);
                }
            }
        });
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    /** Month view (CalendarLayout.expand); false when already shown. */
    boolean showMonthView() {
        return switchView(true);
    }

    /** Week view of the selected day (CalendarLayout.shrink); false when already shown. */
    boolean showWeekView() {
        return switchView(false);
    }

    private boolean switchView(boolean month) {
        if ((monthPager.getVisibility() == VISIBLE) == month) {
            return false;
        }
        monthPager.setVisibility(month ? VISIBLE : GONE);
        weekPager.setVisibility(month ? GONE : VISIBLE);
        if (month) {
            monthPager.setCurrentItem(monthIndex(selected), false);
        } else {
            weekPager.setCurrentItem(weekIndex(selected), false);
        }
        if (viewListener != null) {
            viewListener.onViewChange(month);
        }
        return true;
    }

    private void select(Calendar day, boolean isClick) {
        Calendar old = selected;
        selected = day;
        restyle(this);
        if (yearListener != null && old.getYear() != day.getYear()) {
            yearListener.onYearChange(day.getYear());
        }
        if (monthListener != null && (old.getYear() != day.getYear() || old.getMonth() != day.getMonth())) {
            monthListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** 42 cells from the Sunday before the month's first day; null outside the month. */
    List<Calendar> daysOfMonth(int index) {
        int year = FIRST_YEAR + index / 12;
        int month = index % 12 + 1;
        long first = dayNumber(year, month, 1);
        int offset = (int) ((first - FIRST_SUNDAY) % 7);
        int length = (int) (dayNumber(month == 12 ? year + 1 : year, month % 12 + 1, 1) - first);
        // Days of the neighbouring months stay null and show as blank cells; by default the
        // library fills those cells with them.
        Calendar[] cells = new Calendar[42];
        for (int d = 0; d < length; d++) {
            cells[offset + d] = new Calendar(year, month, d + 1);
        }
        return Arrays.asList(cells);
    }

    List<Calendar> daysOfWeek(int index) {
        List<Calendar> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            days.add(fromDayNumber(FIRST_SUNDAY + index * 7L + d));
        }
        return days;
    }

    /** A row of seven day cells; a null day leaves an empty cell. */
    View row(List<Calendar> days) {
        LinearLayout row = new LinearLayout(getContext());
        for (final Calendar day : days) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            if (day != null) {
                cell.setText(String.valueOf(day.getDay()));
                cell.setTag(day);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(day, true);
                        if (monthPager.getVisibility() == VISIBLE) {
                            monthPager.setCurrentItem(monthIndex(day), true);
                        } else {
                            weekPager.setCurrentItem(weekIndex(day), true);
                        }
                    }
                });
                style(cell, day);
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
        }
        return row;
    }

    private void style(TextView cell, Calendar day) {
        boolean isSelected = day.equals(selected);
        cell.setBackgroundColor(isSelected ? ACCENT : Color.TRANSPARENT);
        cell.setTextColor(isSelected ? Color.WHITE : day.equals(today) ? ACCENT : 0xFF333333);
    }

    private void restyle(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof Calendar) {
                style((TextView) child, (Calendar) child.getTag());
            } else if (child instanceof ViewGroup) {
                restyle((ViewGroup) child);
            }
        }
    }

    private void setIdNamed(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }

    private static int monthIndex(Calendar day) {
        return (day.getYear() - FIRST_YEAR) * 12 + day.getMonth() - 1;
    }

    private static int weekIndex(Calendar day) {
        return (int) ((dayNumber(day) - FIRST_SUNDAY) / 7);
    }

    private static long dayNumber(Calendar day) {
        return dayNumber(day.getYear(), day.getMonth(), day.getDay());
    }

    private static long dayNumber(int year, int month, int day) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        return utc.getTimeInMillis() / 86400000L;
    }

    private static Calendar fromDayNumber(long number) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(number * 86400000L);
        return new Calendar(utc.get(java.util.Calendar.YEAR), utc.get(java.util.Calendar.MONTH) + 1,
                utc.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called here, since every paged day lies in the fixed range; the library calls it
         * when a day outside its range is clicked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
