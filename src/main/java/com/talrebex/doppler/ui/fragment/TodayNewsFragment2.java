/*
 * Shows the industry news list for the signed-in company account, paged by a server-supplied
 * cursor. It is built like the today-news fragment: initView sets up the list and sends the first
 * request, onLoadMore fetches the next page and refresh() restarts from a null cursor. Responses
 * tagged 204 fill the shared datas list behind HomeAdapter and toggle the empty view. The success
 * path finishes only the load-more indicator. The failure path reacts to any TAG it receives.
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

//行业新闻
public class TodayNewsFragment2 extends BaseFragment implements OnLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.empty_scroll)
    NestedScrollView empryviewscroll;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;

    private boolean refresh = false;
    private int page = 1;//初始化第一页
    private int pagesize = -1;//-1代表初始化了，或者还没有开始第一次请求，
    private boolean success = false;
    private boolean iserr = true;
    /**
     * The same list object backs the adapter and is changed only with clear and addAll, so click
     * positions index it directly.
     */
    private List<TodaynewsBean> datas = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HomeAdapter hangyenewsAdapter;
    private String lasttime;//加载更多用到的ID


    @Override
    protected int getLayoutId() {
        return R.layout.fm_todaynews1;//布局不用单独设置
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Both gestures start off, so within this class a reload comes only from the empty-view
        // tap below.
        refreshLayout.setEnableRefresh(false);//设置不能刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        setrecycleview();

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 becomes visible only in the failure callback, so this tap retries after
                // errors but not on an empty successful result.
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
        hangyenewsAdapter = new HomeAdapter(R.layout.fm_home_item_todaynews, datas);
        recyclerView.setAdapter(hangyenewsAdapter);
        // The first request uses the still-null lasttime, matching the cursor refresh() sends.
        getdata(lasttime);
        hangyenewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position maps straight onto datas because the adapter holds this
                // same list.
                String md5 = datas.get(position).getHylanda_id();
                //查看相同新闻
                int mediaType = datas.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", md5);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });

        hangyenewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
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
        // The list is kept, so the next success appends after the current cursor.
        refresh = false;
        getdata(lasttime);
    }

    //刷新
    public void refresh() {
        refresh = true;
        // With refresh set, the next success clears datas before adding the new page.
        getdata(null);
    }


    private void getdata(String lasttime) {
        // Falls back to account id 0 when no stored value exists.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);

        // Id 204 is the suffix the success callback checks on TAG.
        restAPI.requestPostBase_hangyenews(companyAccountId,lasttime, baseCallBack.getCallBack(204, AboutResponseBean.class, true, getActivity()));

    }

    @Override
    public <T> void onSuccessCallBack(T response, String TAG) {
        super.onSuccessCallBack(response, TAG);
        if (TAG.endsWith("204")) {
            AboutResponseBean responseBean = (AboutResponseBean) response;
            // The list is cleared only once a response succeeds, so a failed refresh keeps the
            // current items.
            if (refresh) {
                datas.clear();
            }
            // The page size and cursor are taken before any check, so a page size of 0 still
            // advances the cursor to the returned next id.
            pagesize = responseBean.getPageSize();
            lasttime = responseBean.getNext_id();
            List<TodaynewsBean> datas2 = responseBean.getData();
            // Only load-more is finished here, not refresh.
            if (refreshLayout != null)
                refreshLayout.finishLoadMore();
            // Example: pageSize 8 appends 8 items. pageSize 0 shows the no-more-data toast. A
            // negative value adds nothing silently.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else if (pagesize > 0) {
                datas.addAll(datas2);
            }
            hangyenewsAdapter.notifyDataSetChanged();

            // No items after a success hides tv2, so the empty view cannot be tapped to retry.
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
        // No TAG check is made here, so any failed request reported to this fragment finishes both
        // indicators and updates the empty view.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        //接口出现异常，如果datas没有数据 显示emptyview，反之隐藏emptyview
        if (datas != null && !datas.isEmpty()) {
            empryviewscroll.setVisibility(View.GONE);
        } else {
            // Only messages containing that exact text get the connectivity hint. Others get the
            // request-failed text, and both make tv2 visible for retry.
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

    public class HangyenewsAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public HangyenewsAdapter(int layoutResId, List<TodaynewsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            // samenews is registered as a child click view so taps on it go to an
            // OnItemChildClickListener.
            helper.setText(R.id.title, item.getNews_title())
                    .addOnClickListener(R.id.samenews)
                    .setText(R.id.time, StringsUtils.getminutes(item.getNews_post_time()))
                    .setText(R.id.content, item.getNews_abstract())
                    .setText(R.id.source, item.getNews_media());
            // Example: 300 shows 300 with the similar-news text, 5000 shows 999+, and 0 leaves the
            // label blank.
            if (item.getNews_quote() != 0) {
                if (item.getNews_quote() > 999) {
                    helper.setText(R.id.samenews, "999+条相似新闻");
                } else {
                    helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
                }
            } else {
                helper.setText(R.id.samenews, "");
            }
            // For -1, 0 or 1 exactly one of zhong, fu and zheng is shown. Other values leave all
            // three unchanged.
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
