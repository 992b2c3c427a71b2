// Stand-in for haibin CalendarView's com.haibin.calendarview.WeekViewPager (library not served):
// one page per week (Sunday first), one row of day cells made by the owning CalendarView.
package com.haibin.calendarview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class WeekViewPager extends ViewPager {

    /**
     * Only CalendarView builds this pager, while the library inflates it with id vp_week.
     */
    WeekViewPager(final CalendarView owner) {
        super(owner.getContext());
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CalendarView.WEEKS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = owner.row(owner.daysOfWeek(position));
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
