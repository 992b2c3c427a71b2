/*
 * Lists the media the account follows and lets each be unfollowed. initView loads the list with
 * request_myfollow under id 355. A click on a row's guanzhu button stores the row in position and
 * sends request_cancleguanzhu under id 353. onSuccessCallBack tells the replies apart by the
 * ending of their tag: 355 appends the returned list, and 353 removes the stored row and sets the
 * activity result.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.GuanzhuBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the followed media, each with an unfollow button. An unfollow hands its focus_sign back
 * to FollowActivity: result 1 with "name" = focus_sign and "state" = 0.
 */
public class MyFollowActivity extends BaseActivity {
    private List<TodaynewsBean> datas = new ArrayList<>();
    private BaseQuickAdapter<TodaynewsBean, BaseViewHolder> adapter;
    /**
     * Read once in initView from the stored user, with 0 when absent; both requests send it.
     */
    private int companyAccountId;
    //正在取消关注的行
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfollow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的关注");
        setLeftTitle();
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders datas directly, so every change to the list is followed by
        // notifyDataSetChanged.
        adapter = new BaseQuickAdapter<TodaynewsBean, BaseViewHolder>(R.layout.item_myfollow, datas) {
            @Override
            protected void convert(BaseViewHolder helper, TodaynewsBean item) {
                // Only the guanzhu child is registered, so only it reaches the child click
                // listener below.
                helper.setText(R.id.title, item.getNews_media()).addOnClickListener(R.id.guanzhu);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //取消关注
                MyFollowActivity.this.position = position;
                TodaynewsBean item = datas.get(position);
                // The row stays listed until the 353 success arrives; media name and focus type
                // identify the follow to cancel.
                restAPI.request_cancleguanzhu(companyAccountId, item.getNews_media(), item.getNews_type_focus(), baseCallBack.getCallBack(353, GuanzhuBean.class, true, MyFollowActivity.this));
            }
        });
        restAPI.request_myfollow(companyAccountId, baseCallBack.getCallBack(355, BaseDataRespone.class, true, this));
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String tag) {
        super.onSuccessCallBack(obj, tag);
        if (tag.endsWith("355")) {
            // The list is requested only from initView, so appending fills an empty list.
            datas.addAll(((BaseDataRespone) obj).getData().getDataList());
            adapter.notifyDataSetChanged();
        }
        if (tag.endsWith("353")) {
            // position was stored by the click that sent this request; the removed bean supplies
            // the focus_sign handed back.
            TodaynewsBean item = datas.remove(position);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("name", item.getFocus_sign());
            intent.putExtra("state", 0);
            setResult(1, intent);
        }
    }
}
