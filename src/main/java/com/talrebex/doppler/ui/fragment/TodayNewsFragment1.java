/*
 * Shows a scrolling list of news items for the signed-in company account, loaded page by page with
 * a cursor. initView sets up the refresh layout, builds the list and sends the first request.
 * Later pages come from onLoadMore and a full reload from refresh(). Results arrive in the
 * request-203 success and failure callbacks, which append to the shared datas list behind
 * HomeAdapter, move the cursor and switch the empty view. The refresh flag set before each request
 * decides whether the next success clears the list first.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseFragment;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;
import com.talrebex.doppler.ui.adapter.HomeAdapter;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TodayNewsFragment1 extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;
    @BindView(R.id.empty_scroll)
    NestedScrollView empryviewscroll;
    private HomeAdapter todaynewsAdapter;

    private String lasttime;//加载更多用到的ID
    private SmartRefreshLayout smartRefreshLayout;
    private int pagesize = -1;//-1代表初始化了，或者还没有开始第一次请求，
    private boolean refresh = false;
    private boolean success = false;
    private boolean iserr = true;

    /**
     * Backing list handed to the adapter. It is only cleared and appended in place, never
     * reassigned, so adapter positions index it directly.
     */
    private List<TodaynewsBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_todaynews1;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Both gestures start disabled, so within this class a reload after the first load is
        // started only by the empty-view tap below.
        smartRefreshLayout.setEnableRefresh(false);//设置不能刷新
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        setrecycleview();
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the failure callback makes the second empty-view line visible. A tap
                // therefore retries after an error but does nothing on an empty successful result.
                if (empryView_tv2.getVisibility() == View.VISIBLE) {
                    refresh();
                }
            }
        });

    }


    private void setrecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        todaynewsAdapter = new HomeAdapter(R.layout.fm_home_item_todaynews, datas);
        recyclerView.setAdapter(todaynewsAdapter);
        // lasttime is still null here, so the first request goes out with the same null cursor
        // that refresh() uses.
        getdata(lasttime);
        todaynewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly because it is the same list the adapter
                // displays.
                String md5 = datas.get(position).getHylanda_id();
                //查看相同新闻
                int mediaType = datas.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", md5);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });

        todaynewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情页，传递 mediatype  code  id
                int news_id = datas.get(position).getNews_id();
                String code = datas.get(position).getCompany_code();
                int mediaType = datas.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putInt("mediatype", mediaType);
                bundle.putString("companyCode", code);
                bundle.putInt("id", news_id);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });
    }

    //上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves the list intact so the next success appends the page that follows the stored
        // cursor.
        refresh = false;
        getdata(lasttime);
    }

    //刷新
    public void refresh() {
        refresh = true;
        // A null cursor with refresh set means the next success clears datas and refills it from
        // the new response.
        getdata(null);
    }

    private void getdata(String lasttime) {
        // The account id is read from the app's stored user values, falls back to 0 when absent,
        // and is cast to int.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // Request id 203 is what both callbacks match with TAG.endsWith, keeping this request
        // apart from others reported to the same callbacks.
        restAPI.requestPostBase_todaynews(companyAccountId, lasttime, baseCallBack.getCallBack(203, AboutResponseBean.class, true, getActivity()));
    }


    @Override
    public <T> void onSuccessCallBack(T response, String TAG) {
        super.onSuccessCallBack(response, TAG);
        if (TAG.endsWith("203")) {
            AboutResponseBean responseBean = (AboutResponseBean) response;
            // Clearing waits for a successful response, so a failed refresh leaves the old items
            // on screen.
            if (refresh) {
                datas.clear();
            }
            // The cursor is stored before the page size is checked, so even an empty page replaces
            // the previous cursor.
            lasttime = responseBean.getNext_id();
            pagesize = responseBean.getPageSize();
            List<TodaynewsBean> datas2 = responseBean.getData();
            // Both loading indicators are finished on every 203 response, whichever action started
            // it.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            // Example: pageSize 10 appends the 10 returned items. pageSize 0 shows the
            // no-more-data toast and appends nothing. A negative value appends nothing and shows
            // nothing.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else if (pagesize > 0) {
                datas.addAll(datas2);
            }
            todaynewsAdapter.notifyDataSetChanged();

            // An empty list after a success means there is no data at all, so tv2 is hidden and a
            // tap on the empty view will not retry.
            if (datas == null || datas.isEmpty()) {
                empryviewscroll.setVisibility(View.VISIBLE);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            } else {
                empryviewscroll.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onFailureCallBack(String errMsg, String TAG) {
        super.onFailureCallBack(errMsg, TAG);
        if (TAG.endsWith("203")) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
            //接口出现异常，如果datas没有数据 显示emptyview，反之隐藏emptyview
            if (datas != null && !datas.isEmpty()) {
                empryviewscroll.setVisibility(View.GONE);
            } else {
                // Only an error message containing that exact text gets the connectivity hint.
                // Every other failure shows the generic request-failed text. Both branches make
                // tv2 visible so a tap retries.
                if (errMsg.contains("Network is unreachable")) {
                    //网络异常？
                    empryviewscroll.setVisibility(View.VISIBLE);
                    empryView_tv2.setVisibility(View.VISIBLE);
                    empryView_tv1.setText("请检查您的手机是否联网");
                } else {
                    empryviewscroll.setVisibility(View.VISIBLE);
                    empryView_tv1.setText("请求失败");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }

            }

        }

    }

    public class TodaynewsAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public TodaynewsAdapter(int layoutResId, List<TodaynewsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            // Registering samenews as a child click target is what sends taps on it to an
            // OnItemChildClickListener instead of the row click.
            helper.setText(R.id.title, item.getNews_title())
                    .addOnClickListener(R.id.samenews)
                    .setText(R.id.time, StringsUtils.getminutes(item.getNews_post_time()))
                    .setText(R.id.content, item.getNews_abstract())
                    .setText(R.id.source, item.getNews_media());
            // Example: a quote count of 45 shows 45 followed by the similar-news text, 1200 is
            // capped to 999+, and 0 clears the label.
            if (item.getNews_quote() != 0) {
                if (item.getNews_quote() > 999) {
                    helper.setText(R.id.samenews, "999+条相似新闻");
                } else {
                    helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
                }
            } else {
                helper.setText(R.id.samenews, "");
            }
            // Each of -1, 0 and 1 shows exactly one of the zhong, fu and zheng markers and hides
            // the other two. Any other value changes none of them.
            if (item.getNews_positive() == -1) {
                helper.setVisible(R.id.zhong, true);
                helper.setVisible(R.id.fu, false);
                helper.setVisible(R.id.zheng, false);
            }
            if (item.getNews_positive() == 0) {
                helper.setVisible(R.id.fu, true);
                helper.setVisible(R.id.zhong, false);
                helper.setVisible(R.id.zheng, false);
            }
            if (item.getNews_positive() == 1) {
                helper.setVisible(R.id.zheng, true);
                helper.setVisible(R.id.zhong, false);
                helper.setVisible(R.id.fu, false);
            }
        }
    }

}
