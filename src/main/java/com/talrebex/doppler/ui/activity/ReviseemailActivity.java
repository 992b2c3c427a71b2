/*
 * Lets the user submit a new email address. The send button stays disabled until the input field
 * first gains focus; a click checks the text with StringsUtils.isEmail and, if it passes, opens a
 * confirmation popup that reports back through mHandler. A message with what 0 sends the change
 * request tagged 303, and a success callback whose url ends in 303 returns the email to the caller
 * with result code 1 and closes the screen.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

public class ReviseemailActivity extends BaseActivity {
    private EditText phone;
    private Button send;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviseemail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLeftTitle();
        send = (Button) findViewById(R.id.send);
        // Disabled until the input gains focus.
        send.setEnabled(false);
        phone = (EditText) findViewById(R.id.phone);
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus enables the button; losing focus leaves it enabled.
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
                // An invalid address only shows a toast and sends nothing.
                if (StringsUtils.isEmail(s)==false){
                    ToastUtil.showToast("请输入正确的邮箱");
                }else {
                    // The popup is handed mHandler, so the request runs from handleMessage rather
                    // than from here.
                    PopupWindowUtils.tishitext(ReviseemailActivity.this,"是否确定提交","取消","确定",mHandler);
                }
            }
        });
    }

    /**
     * Handler created with the activity, so its messages run on the thread that built the
     * activity.
     */
    Handler mHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reads the field again at confirmation time, so the current text is what gets
                    // submitted.
                    String s = phone.getText().toString();
                    requestData(s);
                    break;
            }
        }
    };

    private void requestData(String email){
        // Falls back to 0 when no companyAccountId is stored.
        int companyAccountId = (int)MyApplication.getInstance().getUserByObj("companyAccountId",0);

        // 303 tags this request; onSuccessCallBack matches it by the url suffix.
        restAPI.request_changeemail(companyAccountId,email,baseCallBack.getCallBack(303, AboutResponseBean.class,true,this));
    };

    @Override
    public <T> void onSuccessCallBack(T dataBean, String url) {
        super.onSuccessCallBack(dataBean, url);
        // Only the 303 request is handled here; other successes go only to the base class.
        if (url.endsWith("303")){
            Intent intent = new Intent();
            intent.putExtra("email",phone.getText().toString());
            // The caller receives result code 1 with the new address under "email".
            setResult(1,intent);
            finish();
        }
    }
}
