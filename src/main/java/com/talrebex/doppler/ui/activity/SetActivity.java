/*
 * Settings screen: it shows the stored daily time and display mode, loads the account's phone,
 * email and alert-switch state from the server, and opens other screens for each row. Values are
 * read from and written to the MyApplication user store. getCardData must fill cardItem before the
 * time picker is built, because the picker preselects index settime-6. isfirst1 is shared between
 * the switch listener and the tag-330 response, so that a switch turned on by the response is not
 * sent back as a user change. Child screens report back through onActivityResult. The logout steps
 * run in mHandler once the confirmation popup posts message 0.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CardBean;
import com.talrebex.doppler.bean.UserCompanyBean;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringUtil;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;

public class SetActivity extends BaseActivity {

    @BindView(R.id.xy)
    TextView xy;
    @BindView(R.id.ys)
    TextView ys;
    @BindView(R.id.account)
    RelativeLayout account;
    private RelativeLayout sj;
    private RelativeLayout lb;
    private RelativeLayout phone, mail;
    private TextView email;
    private TextView telnum;
    private TextView timeout;
    private TextView tvlb;
    private RelativeLayout exit;
    private SwitchButton btn1;
    private SwitchButton btn2;
    private PushAgent mPushAgent;
    private String companycode;
    private int settime;

    /**
     * The chained assignment sets both flags to false. isfirst1 is true only between the tag-330
     * response checking btn1 and the listener consuming that change.
     */
    private Boolean isfirst1,isfirst2=isfirst1=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getCardData();
        setTitle("设置");
        setLeftTitle();
        timeout= findViewById(R.id.timeout);
        // The default of 8 means "每日8:00" is shown when no time has been stored. The value must
        // stay within 6..20 so that settime-6 is a valid picker index.
        settime= (int) MyApplication.getInstance().getUserByObj("settime",8);
        timeout.setText("每日"+settime+":00");
        tvlb=findViewById(R.id.bz);
        // SetLbActivity stores 1 or 2 under "set". Any value other than 1 is shown as the concise
        // mode.
        int mode= (int) MyApplication.getInstance().getUserByObj("set",1);
        if(mode==1){
            tvlb.setText("标准");
        }else {
            tvlb.setText("简洁");
        }
        // The account-switch row is hidden when "isGetRelation" is 0, which is also the default
        // when the key is absent.
        int set= (int) MyApplication.getInstance().getUserByObj("isGetRelation",0);
        if(set==0){
            account.setVisibility(View.GONE);
        }else {
            account.setVisibility(View.VISIBLE);
        }
        account.setOnClickListener(this);
        xy.setOnClickListener(this);
        ys.setOnClickListener(this);
        sj= (RelativeLayout) findViewById(R.id.sj);
        sj.setOnClickListener(this);
        lb= (RelativeLayout) findViewById(R.id.lb);
        lb.setOnClickListener(this);
        email= (TextView) findViewById(R.id.email);
        telnum= (TextView) findViewById(R.id.telnum);
        phone= (RelativeLayout) findViewById(R.id.phone);
        mail= (RelativeLayout) findViewById(R.id.mailadress);
        phone.setOnClickListener(this);
        mail.setOnClickListener(this);
        exit= (RelativeLayout) findViewById(R.id.exit);
        exit.setOnClickListener(this);
        btn1= (SwitchButton) findViewById(R.id.switch_button1);
        btn2= (SwitchButton) findViewById(R.id.switch_button2);

        mPushAgent = PushAgent.getInstance(this);

        companycode= (String) MyApplication.getInstance().getUserByObj("companycode","");
        // When the switch turns on, request 1 is sent unless isfirst1 marks the change as coming
        // from the server response; in that case the flag is only cleared. When it turns off,
        // request 0 is sent; this branch does not consult the flag.
        btn1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    if (!isfirst1){
                        requestchangebtn(1,-1);
                    }else {
                        isfirst1=false;
                    }
                }else{
                    requestchangebtn(0,-1);
                }
            }
        });

        // The listener is registered before the state request is made, so the switch is ready when
        // the tag-330 response arrives.
        requestdata();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()){
            case R.id.xy:
                bundle=new Bundle();
                bundle.putInt("id", 2);
                bundle.putString("url", "http://settings.example/agreement.html");
                skip(WebViewNoCacheActivity.class, bundle,false);
                break;
            case R.id.ys:
                bundle=new Bundle();
                bundle.putInt("id", 1);
                bundle.putString("url", "http://settings.example/privacy.html");
                skip(WebViewNoCacheActivity.class, bundle,false);
                break;
            case R.id.sj:
                // The picker is rebuilt on each tap, so its preselection uses the current value of
                // settime.
                initCustomOptionPicker();
                pvCustomOptions.show();
                break;
            case R.id.lb:
                skipForResult(SetLbActivity.class,1);
                break;
            case R.id.phone:
                skip(RevisephoneActivity.class,false);
                break;
            case R.id.mailadress:
                skipForResult(ReviseemailActivity.class,1);
                break;
            case R.id.exit:
                // mHandler receives message 0 from the popup and carries out the logout.
                PopupWindowUtils.tishitext(this, "是否确定退出","取消","确定",mHandler);

                break;
            case R.id.account:
                skip(ChangeAccountActivity.class,false);
                break;
        }
    }

    /**
     * The list gets 15 entries for hours 6 to 20, so an entry's index is its hour minus 6; for
     * example, 8:00 is at index 2. Calling this method again would append duplicate entries.
     */
    private void getCardData() {
        for (int i=6;i<21;i++){
            cardItem.add(new CardBean(i,"每日"+i+":00"));
        }
    }

    private OptionsPickerView pvCustomOptions;

    private ArrayList<CardBean> cardItem = new ArrayList<>();

    private void initCustomOptionPicker() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cardItem directly. Only the hour is stored: once the "每日"
                // prefix is cut, the text before the colon is parsed, so "每日9:00" stores 9.
                // Integer.valueOf throws if that part is not all digits.
                String tx = cardItem.get(options1).getPickerViewText();
                timeout.setText(tx);
                tx= StringUtil.cutHead(tx,"每日");
                LogUtil.showLog("698", "onOptionsSelect: "+tx);
                String[] tt=tx.split("\\:");
                MyApplication.getInstance().setUserByObj("settime",Integer.valueOf(tt[0]));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvAdd = (TextView) v.findViewById(R.id.tv_add);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel position to the select
                                // listener above, so the time is saved only through the finish
                                // button. Cancel just dismisses.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.setPicker(cardItem);
                            }
                        });
                    }
                })
                .isDialog(false)
                .setContentTextSize(17)
                .setSelectOptions(settime-6)
                .setTextXOffset(0, 0, 0)
                .build();
        pvCustomOptions.setPicker(cardItem);
    }

    //更改开关的状态
    private void requestchangebtn(int isstop,int monthstop){
        // When no id has been stored, the default of 0 is sent. Both requests from this screen
        // pass -1 as monthstop, and the response is routed under tag 331.
        int companyAccountId= (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_changeyujing(companyAccountId,isstop,monthstop,baseCallBack.getCallBack(331, UserCompanyBean.class,false,this));
    }

    //请求开关的状态
    private void requestdata(){
        // The response arrives in onSuccessCallBack under tag 330.
        int companyAccountId= (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_setstate(companyAccountId,baseCallBack.getCallBack(330, UserCompanyBean.class,false,this));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        // Tags are matched by their numeric suffix.
        if (tag.endsWith("330")){
            UserCompanyBean companyBean= (UserCompanyBean) data;
            String tel=companyBean.getAccount_phone();
            String email=companyBean.getAccount_email();
            companyBean.getAccount_police_count();
            int yjstate=companyBean.getAccount_focus_police();
            this.email.setText(email);
            this.telnum.setText(tel);
            // A value of 0 unchecks the switch. Any other value checks it, setting isfirst1 only
            // when the switch was off, so the listener skips exactly that one programmatic
            // turn-on.
            if (yjstate==0){
                btn1.setChecked(false);
            }else {
                isfirst1=!btn1.isChecked();
                btn1.setChecked(true);
            }
        }
    }

    @Override
    public void onFailureCallBack(String error, String tag) {
        if (tag.endsWith("331")){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReviseemailActivity and SetLbActivity both use request code 1, so the result code tells
        // them apart. Code 1 returns an "email" extra, code 2 returns the mode label under "set",
        // and code 3 reloads the server state. Any other result code is ignored.
        if (requestCode==1&&resultCode==1){
            String email=data.getStringExtra("email");
            this.email.setText(email);
        }else if (requestCode==1&&resultCode==2){
            String lb=data.getStringExtra("set");
            tvlb.setText(lb);
        }else  if (requestCode==1&&resultCode==3){
            requestdata();
        }
    }

    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The login flag is cleared first. Next, the alias of type "4" for companycode is
            // removed, then the optional push alias. After that the app opens LoginActivity, sends
            // the logout request under tag 332, and signs the analytics profile off.
            if(msg.what==0){
                MyApplication.getInstance().setUserByObj("islogin", false);
                MyApplication.logout(SetActivity.this);
                mPushAgent.deleteAlias(companycode, "4", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });

                // The test is "zb".endsWith(value), so the alias is kept when the stored value is
                // "zb", "b" or empty. Any other value, such as "xm", has its alias deleted and the
                // key reset to "zb".
                if (!"zb".endsWith((String) MyApplication.getInstance().getUserByObj("push","zb"))){
                    mPushAgent.deleteAlias(companycode, (MyApplication.getInstance().getUserByObj("push","zb")+""), new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogUtil.showLog("======","onSuccessCallBack:----set "+isSuccess+"---"+message);
                        }
                    });
                    MyApplication.getInstance().setUserByObj("push","zb");
                }
                skip(LoginActivity.class, true);
                int companyAccountId = (Integer) MyApplication.getInstance().getUserByObj("companyAccountId",0);
                restAPI.request_loginout(companyAccountId,baseCallBack.getCallBack(332, AboutResponseBean.class, false,SetActivity.this));
                //退出签名
                MobclickAgent.onProfileSignOff();
            }
        }
    };

}
