/*
 * Second guide page: displays fragment_guidetwo with no setup and tells MobclickAgent when 导航页2
 * becomes visible and hidden.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class GuidetwoFragment extends BaseFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Started on resume and ended on pause with the same name, so each visible period counts
        // as one visit.
        MobclickAgent.onPageStart("导航页2");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导航页2");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidetwo;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

    }
}
