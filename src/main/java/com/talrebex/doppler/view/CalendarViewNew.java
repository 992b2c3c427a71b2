/*
 * Extends the calendar widget so that each page change in its month or week pager calls a static
 * image setter on TrajectoryActivity, chosen by swipe direction. For each pager, onPageScrolled
 * compares the current pixel offset with the previous one and stores a direction flag.
 * onPageSelected then reads that flag to pick setrightimage or setleftimage. The month and week
 * pagers keep separate offset and flag fields, so their histories never mix.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;
import com.talrebex.doppler.R;
import com.talrebex.doppler.ui.activity.TrajectoryActivity;
import com.talrebex.doppler.utils.LogUtil;

public class CalendarViewNew extends CalendarView {
    /**
     * Last pixel offset seen from the month pager; starting at -1 makes the first nonzero sample
     * count as growing.
     */
    private int lastValue = -1;
    private boolean isLeft = true;
    private MonthViewPager mMonthPager;
    private WeekViewPager mWeekPager;
    /**
     * Same pair of values as lastValue and isLeft, kept separately for the week pager.
     */
    private int lastValue1 = -1;
    private boolean isLeft1 = true;

    public CalendarViewNew(Context context) {
        super(context);
    }

    public CalendarViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor looks up the pagers and wires the listeners; the context-only
        // constructor leaves both pagers untracked.
        mMonthPager = findViewById(R.id.vp_month);
        mWeekPager = findViewById(R.id.vp_week);
        mMonthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // A zero offset means the pager rests on a page, so the flag keeps its last value.
                // Example: offsets 120 then 300 set isLeft true, and 300 then 120 set it false.
                if (v != 0) {
                    if (lastValue >= i1) {
                        isLeft = false;
                    } else if (lastValue < i1) {
                        isLeft = true;
                    }
                }
                lastValue = i1;
            }

            @Override
            public void onPageSelected(int i) {
                // Uses the flag left by the latest scroll callback, so the image follows the
                // direction seen while dragging or settling.
                if (isLeft) {
                    TrajectoryActivity.setrightimage();
                    LogUtil.showLog("sss", "onPageSelected: 1");
                } else {
                    TrajectoryActivity.setleftimage();
                    LogUtil.showLog("sss", "onPageSelected: 2");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Mirrors the month listener using lastValue1 and isLeft1, so week swipes pick images the
        // same way.
        mWeekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                if (v != 0) {
                    if (lastValue1 >= i1) {
                        isLeft1 = false;
                    } else if (lastValue1 < i1) {
                        isLeft1 = true;
                    }
                }
                lastValue1 = i1;
            }

            @Override
            public void onPageSelected(int i) {
                if (isLeft1) {
                    TrajectoryActivity.setrightimage();
                    LogUtil.showLog("sss", "onPageSelected: 3");
                } else {
                    TrajectoryActivity.setleftimage();
                    LogUtil.showLog("sss", "onPageSelected: 4");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
