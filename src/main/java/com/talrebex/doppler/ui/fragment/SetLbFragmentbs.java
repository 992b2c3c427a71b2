/*
 * A settings preview page that uses the shared fm_setlb layout as inflated and reports its
 * page-view span to Umeng analytics.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class SetLbFragmentbs extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("标准首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("标准首页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_setlb;
    }

    /**
     * Unlike its sibling pages, it sets no image and leaves the layout as inflated.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }
}
