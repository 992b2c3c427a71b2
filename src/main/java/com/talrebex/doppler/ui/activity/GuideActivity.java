/*
 * Shows four guide pages in a swipeable pager, in the order one, two, three, four. initView builds
 * the fragment list, and MyAdapter serves it to the ViewPager by index.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.fragment.GuidefourFragment;
import com.talrebex.doppler.ui.fragment.GuideoneFragment;
import com.talrebex.doppler.ui.fragment.GuidethreeFragment;
import com.talrebex.doppler.ui.fragment.GuidetwoFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager viewPager;


    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp);
        List<Fragment> list = new ArrayList<>();
        list.add(new GuideoneFragment());
        list.add(new GuidetwoFragment());
        list.add(new GuidethreeFragment());
        list.add(new GuidefourFragment());
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), list));
    }

    /**
     * Pager adapter over a fixed fragment list. getItem returns the prebuilt instance at index i
     * rather than creating one, and getCount is the list size, so i runs from 0 to 3 here.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Empty body with no super call, so BaseActivity's own status bar handling is not run for this
     * screen.
     */
    @Override
    protected void setStatusBar() {
    }
}
