/*
 * First step of changing the phone number. The send button is disabled until the number field
 * gains focus; a click checks the text with StringsUtils.iscellPhoneString and, if it passes,
 * sends the request tagged 301 right away, with no confirmation popup. When a success callback's
 * url ends in 301, RevisephonetwoActivity is opened with the number under "newphone"; this screen
 * stays open underneath.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

public class RevisephoneActivity extends BaseActivity {
    private EditText phone;
    private Button send;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revisephone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLeftTitle();
        send = (Button) findViewById(R.id.send);
        // Disabled until the number field gains focus, which then also swaps its background.
        send.setEnabled(false);
        phone = (EditText) findViewById(R.id.phone);
            phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // 此处为得到焦点时的处理内容
                        send.setEnabled(true);
                        send.setBackground(getResources().getDrawable(R.drawable.bg_btn_revisephone));
                    }
                }
            });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = phone.getText().toString();
                // A rejected number only shows a toast; nothing is sent.
                boolean iscellPhoneString = StringsUtils.iscellPhoneString(s);
                if (iscellPhoneString==false){
                    ToastUtil.showToast("请输入正确的手机号");
                }else {
                    requestData(s);
                }
            }
        });
    }

    private void requestData(String newphone){
        // Falls back to 0 when no companyAccountId is stored.
        int companyAccountId = (int)MyApplication.getInstance().getUserByObj("companyAccountId",0);
        restAPI.request_changetelcode(companyAccountId,newphone,baseCallBack.getCallBack(301,AboutResponseBean.class,true,this));
    };

    @Override
    public <T> void onSuccessCallBack(T dataBean, String url) {
        super.onSuccessCallBack(dataBean, url);
            // Matches the 301 tag given in requestData.
            if (url.endsWith("301")){
                String s = phone.getText().toString();
                // Reads the field again, so the number passed on is the current text.
                startActivity(new Intent(this, RevisephonetwoActivity.class).putExtra("newphone",s));
            }
    }
}
