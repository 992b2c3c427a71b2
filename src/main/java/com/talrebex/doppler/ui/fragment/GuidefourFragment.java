/*
 * Fourth guide page: its open button marks the guide as seen and moves to the login screen, and
 * its time on screen is reported to MobclickAgent as 导航页4.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseFragment;
import com.talrebex.doppler.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class GuidefourFragment extends BaseFragment {
    private TextView open;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        open = contentView.findViewById(R.id.open);
        open.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The open button records isguide as true on the application object, then calls skip with
        // LoginActivity; other view ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.open:
                MyApplication.getInstance().setUserByObj("isguide",true);
                skip(LoginActivity.class,true);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so MobclickAgent can pair them into one
        // page visit.
        MobclickAgent.onPageStart("导航页4");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("导航页4");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidefour;
    }
}
