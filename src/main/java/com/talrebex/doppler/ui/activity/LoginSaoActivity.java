/*
 * Confirms a login for an address passed in by the launching intent, on a small screen with
 * cancel, confirm and close controls. initView reads the url from the intent's "data" bundle. The
 * confirm button sends that url with the stored companyAccountId through restAPI under code 102,
 * and the callbacks report the outcome with a toast. The activity finishes after every answer,
 * whether the login succeeds or fails.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseDataRespone;

public class LoginSaoActivity extends BaseActivity {
    private TextView cancle;
    private TextView sure;
    private String url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.cuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginSaoActivity.this.finish();
            }
        });
        cancle = (TextView) findViewById(R.id.cancle);
        cancle.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        // url is only set when the launching intent carries a "data" bundle.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle!=null){
            url = bundle.getString("url");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle://取消
                finish();
                break;
            case R.id.sure://确定登录
                saoogin();
                break;
            case R.id.toolbar_right_icon://关闭
                finish();
                break;
        }
    }

    private void saoogin() {
        // companyAccountId falls back to 1 when the user store has none.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 1);
        restAPI.request_sao(url,companyAccountId,baseCallBack.getCallBack(102, BaseDataRespone.class, true, this));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String Tag) {
        super.onSuccessCallBack(response, Tag);
        if (Tag.endsWith("102")) {
            BaseDataRespone bean = (BaseDataRespone) response;
            // Only an action_result of 1 counts as success; any other value shows the failure
            // toast.
            int resultCode = bean.getData().getAction_result();
            if (resultCode == 1) {
                //登录成功
                LogUtil.showLog("log", "onSuccessCallBack: =====1");
                ToastUtil.showToast("登录成功");
                finish();

            } else {
                LogUtil.showLog("log", "onSuccessCallBack: =====2");
                ToastUtil.showToast("登录失败");
                finish();
            }
        }
    }
    @Override
    public void onFailureCallBack(String msg, String Tag) {
        super.onFailureCallBack(msg, Tag);
        // A failed request ends the same way as a refused login: a failure toast, then finish.
        if (Tag.endsWith("102")){
            LogUtil.showLog("log", "onSuccessCallBack: =====3");
            ToastUtil.showToast("登录失败");
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginsao;
    }
}
