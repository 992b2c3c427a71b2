/*
 * Third guide page: inflates fragment_guidethree without setup and reports its visible time to
 * MobclickAgent under 导航页3.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class GuidethreeFragment extends BaseFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Matches the page name passed to onPageEnd in onPause so the start and end form one
        // visit.
        MobclickAgent.onPageStart("导航页3");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导航页3");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidethree;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

    }
}
