/*
 * Feeds a pager from a list of fragments: getItem returns the fragment at the page index and
 * getCount the list size, so the pages follow the list's order and length.
 */
package com.talrebex.doppler.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments in their order.
 */
public class FragmentpagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list reference is kept, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
