// Stand-in for haibin CalendarView's com.haibin.calendarview.MonthViewPager (library not served):
// one page per month, six rows of day cells made by the owning CalendarView.
package com.haibin.calendarview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MonthViewPager extends ViewPager {

    MonthViewPager(final CalendarView owner) {
        super(owner.getContext());
        // Each page is six rows of plain TextView cells; the library draws months with the month
        // view class named in its attributes.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CalendarView.MONTHS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(owner.getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                List<Calendar> days = owner.daysOfMonth(position);
                for (int row = 0; row < 6; row++) {
                    page.addView(owner.row(new ArrayList<>(days.subList(row * 7, row * 7 + 7))));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
