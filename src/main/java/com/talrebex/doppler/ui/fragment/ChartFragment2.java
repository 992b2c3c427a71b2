/*
 * Shows the fragment_chart2 layout with no setup of its own, since initView is left empty and
 * nothing else is overridden.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseFragment;

public class ChartFragment2 extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart2;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {

    }

}
