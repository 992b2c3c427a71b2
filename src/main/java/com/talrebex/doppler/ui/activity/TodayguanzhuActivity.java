/*
 * Shows the signed-in company account's followed media as a grouped, expandable list under a
 * sticky header, loaded by one POST request with code 206. initView sets up the list and click
 * handlers, then sends the first request. onSuccessCallBack appends the returned MediaNameBean
 * items to MediaNameDatas and refreshes the adapter, while onFailureCallBack only changes the
 * empty view. The empty view has three states told apart by the second text's visibility: GONE for
 * no data, INVISIBLE for no network and VISIBLE for other errors. Tapping it reloads only in the
 * two error states.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.google.gson.Gson;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.MediaNameBean;
import com.talrebex.doppler.bean.TodayFollowBean;
import com.talrebex.doppler.ui.adapter.ExpandableAdapter;
import com.talrebex.doppler.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayguanzhuActivity extends BaseActivity {
    private ExpandableAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;

    /**
     * Backing list for the groups; responses are appended to it and nothing here clears it, so it
     * only grows while this screen lives.
     */
    private List<MediaNameBean> MediaNameDatas = new ArrayList<>();

    private StickyHeaderLayout stickyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todayguanzhu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);
        setTitle("今日关注");
        setLeftTitle();
        setRighticon(R.mipmap.icon_todayflow);
        stickyLayout.setSticky(true);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(TodayguanzhuActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(mLinearLayoutManager);
        adapter = new ExpandableAdapter(this, MediaNameDatas, this);
        rvList.setAdapter(adapter);
        // Tapping a group header flips that group between expanded and collapsed, based on the
        // adapter's current state for that group.
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                ExpandableAdapter mAdapter = (ExpandableAdapter) adapter;
                if (mAdapter.isExpand(groupPosition)) {
                    mAdapter.collapseGroup(groupPosition);
                } else {
                    mAdapter.expandGroup(groupPosition);
                }
            }
        });
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

            }
        });

        // newsid is still null here, so the first request goes out with a null id; reloads from
        // the empty view send an empty string instead.
        getData(newsid);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 is GONE only for the "no data" state; the error states offer a reload
                if (empryView_tv2.getVisibility() != View.GONE) {
                    // Sets the field to the empty string and passes it on in one step.
                    getData(newsid = "");
                }
            }
        });

    }

    /**
     * Id sent with each request; it stays null until the first reload from the empty view.
     */
    private String newsid;

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list from what is already held whenever the screen returns to the
        // foreground, without fetching again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.toolbar_right_icon) {
            skip(FollowActivity.class, false);
        }
    }

    /**
     * Posts the followed-list request for the current account; both callbacks below handle only
     * tags ending in 206, the code passed here.
     */
    private void getData(String newsid) {
        // The account id is read from stored user data with 0 as the default; the cast assumes the
        // stored value is an Integer.
        int companyAccountId = (Integer) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.requestPostBase_guanzhu(companyAccountId, newsid, baseCallBack.getCallBack(206, TodayFollowBean.class, true, this));
    }

    @Override
    public <T> void onSuccessCallBack(T bean, String tag) {
        super.onSuccessCallBack(bean, tag);
        // Results of other requests made through the base class arrive here too; only tags ending
        // in 206 are handled.
        if (tag.endsWith("206")) {
            TodayFollowBean todayFollowBean = (TodayFollowBean) bean;
            LogUtil.showLog(new Gson().toJson(todayFollowBean));
            List<MediaNameBean> dataList = todayFollowBean.getData().getDataList();
            MediaNameDatas.addAll(dataList);
            LogUtil.showLog("77777", "onSuccessCallBack: ");
            adapter.notifyDataSetChanged();
            // The list shows if anything has ever been loaded, even when this response was empty;
            // otherwise the no-data state appears with tv2 GONE, which turns off tap-to-reload.
            if (MediaNameDatas != null && !MediaNameDatas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无关注");
                empryView_tv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String message, String tag) {
        super.onFailureCallBack(message, tag);
        if (tag.endsWith("206")) {
            // A failure leaves already loaded items on screen; the empty view appears only when
            // nothing has been loaded yet.
            if (MediaNameDatas != null && !MediaNameDatas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // A message containing this text counts as offline; tv2 is INVISIBLE rather than
                // GONE, so a tap on the empty view still reloads.
                if (message.contains("Network is unreachable")) {
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                } else {
                    // Any other failure shows the generic error state, with tv2 VISIBLE, which
                    // also allows a reload.
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
