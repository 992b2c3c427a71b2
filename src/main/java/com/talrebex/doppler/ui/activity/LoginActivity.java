/*
 * Login screen driven by clicks and request results. initView first handles a pushed-out session,
 * then forwards first runs and logged-in users, and only otherwise wires the click handlers.
 * onClick sends numbered requests through baseCallBack: 201 for an SMS code, 202 for a code login,
 * 203 for a one-key login and 204 for the support phone. onSuccessCallBack branches on the ending
 * of the tag. Requests 202 and 203 share one path: a user with a company account id is stored by
 * saveAccount, and MainActivity replaces this screen.
 */
package com.talrebex.doppler.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.UserBean;
import com.talrebex.doppler.bean.UserCompanyBean;
import com.talrebex.doppler.bean.UverifybaseBean;
import com.talrebex.doppler.pub.GlobeConfig;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import onekeylogin.OneKeyLogin;

/**
 * The launcher. A first run goes to the guide, a logged-in user straight to MainActivity; anyone
 * else logs in here with phone and SMS code, or with the one-key token of this device's number.
 */
public class LoginActivity extends BaseActivity {
    CheckBox checkBox;
    TextView code;
    TextView kefu;
    TextView login;
    RelativeLayout loginlay;
    EditText phone;
    EditText passd;
    SpinKitView spinKitView;
    ImageView delete;
    ImageView logo;
    TextView onelogin;
    TextView privacy;

    /**
     * Created only by startCountDown. It is kept so onDestroy can cancel it and no tick reaches
     * the views of a destroyed screen.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MainActivity sends push=1 when a pushed logout ended the session.
        Bundle data = getIntent().getBundleExtra("data");
        // islogin is cleared before the checks below, so a pushed-out user stays on this form
        // instead of being sent back to MainActivity.
        if (data != null && data.getInt("push") == 1) {
            MyApplication.getInstance().setUserByObj("islogin", false);
            ToastUtil.showToast(getString(R.string.login_pushed_out));
        }
        // The stored Boolean, or the false default on a first run, decides the redirect. The guide
        // replaces this screen, and the click wiring below is skipped.
        if (!(boolean) MyApplication.getInstance().getUserByObj("isguide", false)) {
            skip(GuideActivity.class, true);
            return;
        }
        if ((boolean) MyApplication.getInstance().getUserByObj("islogin", false)) {
            skip(MainActivity.class, true);
            return;
        }
        code.setOnClickListener(this);
        login.setOnClickListener(this);
        delete.setOnClickListener(this);
        kefu.setOnClickListener(this);
        privacy.setOnClickListener(this);
        onelogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read on every click, but only the code and login branches use it.
        String phoneNum = phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.code:
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(getString(R.string.login_no_phone));
                    break;
                }
                // No spinner is shown for request 201. On success, onSuccessCallBack starts the
                // 60-second countdown.
                restAPI.requestPostBase_login(phoneNum, baseCallBack.getCallBack(201, AboutResponseBean.class, false, this));
                break;
            case R.id.login:
                String codes = passd.getText().toString().trim();
                // Checks run in the order phone, code, agreement, and only the first one that
                // fails is toasted.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(getString(R.string.login_no_phone));
                } else if (TextUtils.isEmpty(codes)) {
                    ToastUtil.showToast(getString(R.string.login_no_code));
                } else if (!checkBox.isChecked()) {
                    ToastUtil.showToast(getString(R.string.login_no_agree));
                } else {
                    // The spinner is hidden again when a 202/203 result arrives or when any
                    // request fails.
                    spinKitView.setVisibility(View.VISIBLE);
                    // The SMS code is sent as an Integer parsed from the field, so the text must
                    // be digits within int range.
                    restAPI.requestPostBase_loginto(phoneNum, Integer.valueOf(codes), deviceToken(), baseCallBack.getCallBack(202, UverifybaseBean.class, false, this));
                }
                break;
            case R.id.onelogin:
                if (!checkBox.isChecked()) {
                    ToastUtil.showToast(getString(R.string.login_no_agree));
                    break;
                }
                // The agreement is checked before a token is fetched. A token error only toasts,
                // so the spinner never appears in that case.
                OneKeyLogin.getToken(this, new OneKeyLogin.TokenListener() {
                    @Override
                    public void onToken(String token) {
                        spinKitView.setVisibility(View.VISIBLE);
                        // LoginActivity.this is needed because plain this here is the
                        // TokenListener.
                        restAPI.request_verifyphone(token, deviceToken(), baseCallBack.getCallBack(203, UverifybaseBean.class, false, LoginActivity.this));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showToast(message);
                    }
                });
                break;
            case R.id.delete:
                phone.setText("");
                break;
            case R.id.kefu:
                // Request 204 fetches the support number. On success it is stored as "telephone"
                // and offered for a call.
                restAPI.request_kefu(baseCallBack.getCallBack(204, BaseDataRespone.class, false, this));
                break;
            case R.id.privacy:
                Bundle bundle = new Bundle();
                bundle.putInt("id", 1);
                bundle.putString("url", "http://settings.example/privacy.html");
                // The Bundle reaches WebViewNoCacheActivity as the "data" extra. isFinish is
                // false, so Back returns to this form.
                skip(WebViewNoCacheActivity.class, bundle, false);
                break;
            default:
        }
    }

    @Override
    public <T> void onSuccessCallBack(T respone, String requestCode) {
        super.onSuccessCallBack(respone, requestCode);
        // Each of the tags 201 to 204 matches exactly one branch by its ending.
        if (requestCode.endsWith("201")) {
            ToastUtil.showToast(getString(R.string.login_code_sent));
            startCountDown();
        } else if (requestCode.endsWith("202") || requestCode.endsWith("203")) {
            spinKitView.setVisibility(View.GONE);
            UserCompanyBean user = ((UverifybaseBean) respone).getData();
            // A missing user or a company account id of 0 counts as a failed login. The server's
            // msg is shown when it is present, otherwise the generic text.
            if (user == null || user.getCompanyAccountId() == 0) {
                ToastUtil.showToast(user == null || TextUtils.isEmpty(user.getMsg()) ? getString(R.string.login_failed) : user.getMsg());
                return;
            }
            saveAccount(user);
            // saveAccount commits each key synchronously through setUserByObj, so MainActivity
            // finds islogin and the account ids already stored.
            skip(MainActivity.class, true);
        } else if (requestCode.endsWith("204")) {
            // final so the dialog listener can dial the same number that was stored.
            final String tel = ((BaseDataRespone) respone).getData().getCustomer_tel();
            MyApplication.getInstance().setUserByObj("telephone", tel);
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.login_kefu_phone, tel))
                    .setNegativeButton(R.string.login_cancel, null)
                    .setPositiveButton(R.string.login_call, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without the call permission, callout asks for it with code 10111
                            // instead of dialling.
                            callout("tel:" + tel);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onFailureCallBack(String message, String requestCode) {
        super.onFailureCallBack(message, requestCode);
        // The spinner is hidden for any failed request, including 201 and 204, which never showed
        // it.
        spinKitView.setVisibility(View.GONE);
    }

    /**
     * Keeps the account the way ChangeAccountActivity keeps a switched one; the login account is
     * also the one ChangeAccountActivity switches back to.
     */
    private void saveAccount(UserCompanyBean user) {
        MyApplication app = MyApplication.getInstance();
        int companyAccountId = user.getCompanyAccountId();
        String companyCode = user.getCompanycode();
        int companyId = user.getCompany_id();
        app.setUserByObj("companyAccountId", companyAccountId);
        app.setUserByObj("companyAccountLoginId", companyAccountId);
        app.setUserByObj("companycode", companyCode);
        app.setUserByObj("companyId", companyId);
        // islogin is written after the ids, and each setUserByObj commits on its own.
        app.setUserByObj("islogin", true);
        app.setUserByObj("isGetRelation", user.getIsGetRelation());

        UserBean userBean = new UserBean();
        userBean.setId(companyAccountId);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the phone typed
        // in the form.
        userBean.setMobile(TextUtils.isEmpty(user.getAccount_phone()) ? phone.getText().toString().trim() : user.getAccount_phone());
        GlobeConfig.saveUsetInfo(userBean);

        // The ids become strings by concatenation with "", so 12 becomes "12".
        MobclickAgent.onProfileSignIn(companyId + "", companyAccountId + "");
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The alias of type "4" is added on every login, and its result is ignored.
        mPushAgent.addAlias(companyCode, "4", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        String type = user.getEditor_alias_type();
        // A null or "0" type adds no second alias and leaves the stored "push" key as it was.
        if (type != null && !"0".equals(type)) {
            mPushAgent.addAlias(companyCode, type, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
            app.setUserByObj("push", type);
        }
    }

    /**
     * Sent with both login requests, 202 and 203.
     */
    private String deviceToken() {
        return GlobeConfig.getUmDeviceToken();
    }

    private void startCountDown() {
        code.setEnabled(false);
        // 60000 ms in 1000 ms steps. The label shows the whole seconds left, because integer
        // division drops the fraction: 59500 ms shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                code.setText(getString(R.string.login_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // The code button becomes usable again once the minute is over.
                code.setEnabled(true);
                code.setText(R.string.login_getcode);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was sent during this screen's life.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
