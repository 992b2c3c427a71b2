/*
 * Lets the user switch between company accounts. initView sets up the list and asks the server for
 * the current account, the account first logged in with, and related accounts; onSuccessCallBack
 * then fills the two header rows and the list from that response. Tapping the login row or a list
 * item rewrites the stored account ids, moves the analytics profile and push aliases from the old
 * company code to the new one, logs out and opens MainActivity. voicedata and logindata are filled
 * only by the response and read by the click handlers.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.utils.DataSynEvent;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeAccountActivity extends BaseActivity {


    RecyclerView rv;
    TextView tv1;
    RoundedImageView head1;
    TextView tv2;
    RoundedImageView head2;
    RelativeLayout relativeLayoutlogin;

    /**
     * The adapter holds this list by reference, so the response refreshes it in place with clear
     * and addAll rather than replacing it.
     */
    private List<TodaynewsBean> voicedata = new ArrayList<>();
    /**
     * Holds the login account from the last response; the login-row handler reads its first
     * element and returns at once while it is still empty.
     */
    private List<TodaynewsBean> logindata = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private Accountadapter adapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("切换账号");
        setLeftTitle();
        linearLayoutManager = new LinearLayoutManager(ChangeAccountActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new Accountadapter(R.layout.item_rv_account, voicedata);
        rv.setAdapter(adapter);
        requestData();
        // The login row either signs out completely or switches back to the account first logged
        // in with, depending on whether that account is already the current one.
        relativeLayoutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both ids default to 0 when unset; requestData stores the login id on first load,
                // so the two are equal until the user switches to another account.
                int now = (int) MyApplication.getInstance().getUserByObj("companyAccountId",0);
                int login = (int) MyApplication.getInstance().getUserByObj("companyAccountLoginId",0);


                // Already on the login account, so there is nothing to switch back to: the handler
                // logs out through MainActivity's instance and posts a DataSynEvent with count 1.
                if(now == login){
                    MyApplication.logout(MainActivity.instance);
                    DataSynEvent dataSynEvent = new DataSynEvent();
                    dataSynEvent.setCount(1);//切换之后需要同步下数据
                    EventBus.getDefault().post(dataSynEvent);
                }else{
                    if (logindata.isEmpty()) {
                        return;
                    }

                    // The switch runs in a fixed order: end the old analytics profile, remove the
                    // old company's push aliases, store the new ids, then register the new profile
                    // and aliases.
                    MobclickAgent.onProfileSignOff();

                    // Read before the ids are overwritten below, so the aliases removed belong to
                    // the account being left.
                    String companycode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
                    PushAgent mPushAgent = PushAgent.getInstance(ChangeAccountActivity.this);
                    // Alias type "4" is added for every account, so it is always removed; callback
                    // results are ignored and the switch goes on whether or not the removal
                    // succeeded.
                    mPushAgent.deleteAlias(companycode, "4", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
                    // When the stored push type is the default "zb", the condition is false and no
                    // second alias is removed. Otherwise the stored type's alias is removed and
                    // "zb" is stored so that a later switch does not remove it again.
                    if(!("zb".endsWith((String) MyApplication.getInstance().getUserByObj("push", "zb")))){
                        mPushAgent.deleteAlias(companycode, "" + MyApplication.getInstance().getUserByObj("push", "zb"), new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                        MyApplication.getInstance().setUserByObj("push", "zb");
                    }


                    // Assumes the last response filled logindata; a tap before it arrives returns
                    // early above.
                    TodaynewsBean voicedataBean = logindata.get(0);
                    String companyCode = voicedataBean.getCompany_code();
                    int companyAccountId = voicedataBean.getCompanyAccountId();
                    int companyId = voicedataBean.getCompany_id();
                    String type = voicedataBean.getEditor_alias_type();
                    MyApplication.getInstance().setUserByObj("companyAccountId", companyAccountId);
                    MyApplication.getInstance().setUserByObj("companycode", companyCode);
                    MyApplication.getInstance().setUserByObj("companyId", companyId);


                    MobclickAgent.onProfileSignIn(companyId + "", companyAccountId + "");


                    mPushAgent.addAlias(companyCode, "4", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }
                    });

                    // With type "0" no extra alias is added and the stored push type is left as it
                    // is; any other type is added as an alias and remembered for the next switch.
                    if(!("0".equals(type))){
                        mPushAgent.addAlias(companyCode, type, new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                        MyApplication.getInstance().setUserByObj("push", type);
                    }


                    tv1.setText(voicedataBean.getCompany_name());

                    RequestOptions options = new RequestOptions().error(R.mipmap.head_portrait_icon);
                    String uri = (voicedataBean.getCompany_logo());
                    RoundedImageView headimage = head1;
                    Glide.with(ChangeAccountActivity.this).load(uri).apply(options).into(headimage);


                    // Logout runs only after the new ids are stored, so MainActivity opens with
                    // the new account in place.
                    MyApplication.logout(ChangeAccountActivity.this);
                    skip(MainActivity.class, true);

                }

            }
        });

        // Same switching sequence as the login row, except the new account comes from the tapped
        // row of the related-accounts list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {


                MobclickAgent.onProfileSignOff();

                final String companycode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
                PushAgent mPushAgent = PushAgent.getInstance(ChangeAccountActivity.this);
                mPushAgent.deleteAlias(companycode, "4", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });

                if(!(("zb").endsWith((String) MyApplication.getInstance().getUserByObj("push", "zb")))){
                    mPushAgent.deleteAlias(companycode, "" + MyApplication.getInstance().getUserByObj("push", "zb"), new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }
                    });
                    MyApplication.getInstance().setUserByObj("push", "zb");
                }


                // position indexes voicedata, the same list the adapter was built on.
                TodaynewsBean voicedataBean = voicedata.get(position);
                String companyCode = voicedataBean.getCompany_code();
                final int companyAccountId = voicedataBean.getCompanyAccountId();
                int companyId = voicedataBean.getCompany_id();
                String type = voicedataBean.getEditor_alias_type();
                MyApplication.getInstance().setUserByObj("companyAccountId", companyAccountId);
                MyApplication.getInstance().setUserByObj("companycode", companyCode);
                MyApplication.getInstance().setUserByObj("companyId", companyId);


                MobclickAgent.onProfileSignIn(companyId + "", companyAccountId + "");


                mPushAgent.addAlias(companyCode, "4", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });

                if(!("0".equals(type))){
                    mPushAgent.addAlias(companyCode, type, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {

                        }
                    });
                    MyApplication.getInstance().setUserByObj("push", type);
                }

                tv1.setText(voicedataBean.getCompany_name());

                RequestOptions options = new RequestOptions().error(R.mipmap.head_portrait_icon);
                String uri = (voicedataBean.getCompany_logo());
                RoundedImageView headimage = head1;
                Glide.with(ChangeAccountActivity.this).load(uri).apply(options).into(headimage);


                MyApplication.logout(ChangeAccountActivity.this);
                skip(MainActivity.class, true);

            }
        });

    }


    /**
     * Sends the current account id together with the login account id; the reply reaches
     * onSuccessCallBack under code 300.
     */
    private void requestData() {
        int account = (int) MyApplication.getInstance().getUserByObj("companyAccountId",0);
        int companyAccountLoginId = (int) MyApplication.getInstance().getUserByObj("companyAccountLoginId",0);
        // 0 means no login account has been recorded, so the current account becomes the login
        // account. Example: a first visit with companyAccountId 12 stores 12 and requests (12,
        // 12); after switching to account 30, the next visit requests (30, 12).
        if(companyAccountLoginId == 0){
            MyApplication.getInstance().setUserByObj("companyAccountLoginId", account);
            restAPI.request_account(account,account, baseCallBack.getCallBack(300, BaseDataRespone.class, false, this));

        }else{
            restAPI.request_account(account,companyAccountLoginId, baseCallBack.getCallBack(300, BaseDataRespone.class, false, this));
        }
    }


    @Override
    public <T> void onSuccessCallBack(T respone, String requestCode) {
        super.onSuccessCallBack(respone, requestCode);

        // Matches the reply to the request registered with code 300 in requestData.
        if (requestCode.endsWith("300")) {
            BaseDataRespone baseRespone = (BaseDataRespone) respone;
            DatasBeans bean = baseRespone.getData();
            List<TodaynewsBean> list1 = bean.getNowAccountData();
            // The current and login lists must each hold at least one element, because get(0) on
            // an empty list throws.
            TodaynewsBean voicedataBean = list1.get(0);
            tv1.setText(voicedataBean.getCompany_name());

            RequestOptions options = new RequestOptions().error(R.mipmap.head_portrait_icon);
            String uri = (voicedataBean.getCompany_logo());
            RoundedImageView headimage = head1;
            Glide.with(this).load(uri).apply(options).into(headimage);



            List<TodaynewsBean> list2 = bean.getLoginAccountData();
            // The contents are replaced rather than the list itself, so the login-row handler sees
            // only the latest login account.
            logindata.clear();
            logindata.addAll(list2);
            TodaynewsBean voicedataBean2 = list2.get(0);
            tv2.setText(voicedataBean2.getCompany_name());

            RequestOptions options2 = new RequestOptions().error(R.mipmap.head_portrait_icon);
            String uri2 = (voicedataBean2.getCompany_logo());
            RoundedImageView headimage2 = head2;
            Glide.with(this).load(uri2).apply(options2).into(headimage2);



            List<TodaynewsBean> list3 = bean.getRelationData();
            // Cleared and refilled in place because the adapter holds this same list;
            // notifyDataSetChanged then redraws every row.
            voicedata.clear();
            voicedata.addAll(list3);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeaccount;
    }




    /**
     * Binds each related-account row to its company name and logo, falling back to the same
     * default icon as the headers when the logo fails to load.
     */
    private class Accountadapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public Accountadapter(int layoutResId, List<TodaynewsBean> data) {
            super(layoutResId, data);
        }

        public Accountadapter(List<TodaynewsBean> data) {
            super(data);
        }

        public Accountadapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {


            helper.setText(R.id.account, item.getCompany_name());
            String company_logo = item.getCompany_logo();
            RoundedImageView headimage = helper.getView(R.id.headimage);

            RequestOptions options = new RequestOptions().error(R.mipmap.head_portrait_icon);
            Glide.with(ChangeAccountActivity.this).load(company_logo).apply(options).into(headimage);

        }
    }
}
