/*
 * Second step of changing the phone number: the user enters a verification code for the number
 * passed in as "newphone". The views are injected by RevisephonetwoActivity_ViewBinding and must
 * be set before initView, which uses them straight away. The code must be exactly four characters
 * with no space; after popup confirmation the change is sent tagged 302, and on its success the
 * user is marked logged out, sent to LoginActivity, and a logout request tagged 303 follows.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

public class RevisephonetwoActivity extends BaseActivity {
    TextView newphone;
    EditText code;
    Button send;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_revisephonetwo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLeftTitle();
        // send, newphone and code are dereferenced directly, so the binding must already have
        // filled them.
        send.setEnabled(false);
        String newPhone = getIntent().getStringExtra("newphone");
        // With a missing or empty extra, the number view keeps its layout text.
        if (StringsUtils.isEmpty(newPhone)==false){
            newphone.setText(newPhone);
        }

        code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the earlier screens, any focus change, gaining or losing, enables the
                // button.
                send.setEnabled(true);
                send.setBackground(getResources().getDrawable(R.drawable.bg_btn_revisephone));
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = code.getText().toString();
                // For example "1234" passes, while "12 4", "123" and an empty field fall through
                // to the toast.
                if (!TextUtils.isEmpty(s)&&!s.contains(" ")&&(s.length()==4)){
                    PopupWindowUtils.tishitext(RevisephonetwoActivity.this,"是否确定提交","取消","确定",mHandler);
                }else {
                    ToastUtil.showToast("请输入正确格式的验证码");
                }
            }
        });

    }



    Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The number shown on screen, not the raw intent extra, is what gets
                    // submitted.
                    String s = newphone.getText().toString();
                    requestData(s);
                    break;
            }
        }
    };

    private void requestData(String phone){
        int companyAccountId = (int)MyApplication.getInstance().getUserByObj("companyAccountId",0);

        String codes = code.getText().toString();

        // Integer.valueOf throws NumberFormatException when the four characters are not a number,
        // and it drops leading zeros, so "0123" is sent as 123.
        restAPI.request_changephone(companyAccountId,phone,Integer.valueOf(codes),baseCallBack.getCallBack(302, AboutResponseBean.class,true,this));
    };

    @Override
    public <T> void onSuccessCallBack(T dataBean, String url) {
        super.onSuccessCallBack(dataBean, url);

        if (url.endsWith("302")){
            // The login flag is cleared and logout runs before LoginActivity opens; the logout
            // request is sent afterwards with its own tag.
            MyApplication.getInstance().setUserByObj("islogin",false);
            MyApplication.getInstance().logout(this);
            skip(LoginActivity.class,true);
            int companyAccountId = (int)MyApplication.getInstance().getUserByObj("companyAccountId",0);
            // The loginout request reuses tag 303, and this class has no branch that handles it.
            restAPI.request_loginout(companyAccountId,baseCallBack.getCallBack(303, AboutResponseBean.class,false,this));
        }

    }

    @Override
    public void onFailureCallBack(final String message, final String url) {
        // Only delegates to the base class.
        super.onFailureCallBack(message, url);
    }
}
