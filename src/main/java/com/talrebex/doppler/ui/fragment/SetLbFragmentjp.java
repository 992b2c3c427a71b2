/*
 * A settings preview page that shows one fixed image in the shared fm_setlb layout and reports its
 * page-view span to Umeng analytics.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class SetLbFragmentjp extends BaseFragment {
    private ImageView mv;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        mv = rootView.findViewById(R.id.imv);
        mv.setImageResource(R.mipmap.setlbjp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name passed to onPageStart must match the one in onPause for the analytics span to
        // close.
        MobclickAgent.onPageStart("简洁普通页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("简洁普通页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_setlb;
    }
}
