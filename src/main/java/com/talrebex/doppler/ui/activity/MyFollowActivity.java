package com.talrebex.doppler.ui.activity;

import android.os.Bundle;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;

/**
 * 关注管理, opened by FollowActivity's "manage" for a result (request 1): a changed source comes back
 * with result 1, its focus_sign in "name" and "state" 0 when unfollowed.
 */
public class MyFollowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homealltab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("关注管理");
        setLeftTitle();
    }
}
