/*
 * Shows a paged list of monitored items, filtered by a sentiment label from the launching intent,
 * under a horizontal strip of four category tabs that decides which of four list requests is sent.
 * Tab clicks, pull-to-refresh and taps on the empty view all start over: they set refresh to true
 * and request with an empty cursor. Load-more sends the stored nextid with refresh false. All four
 * requests share callback flag 308, so onSuccessCallBack and onFailureCallBack treat every
 * category the same way: they clear or extend voicedata, store the next cursor and show or hide
 * the empty view. The map field holds each tab's selected state, and rvAdapter2 reads it when
 * drawing.
 */
package com.talrebex.doppler.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineVoiceActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * These fields are bound by MineVoiceActivity_ViewBinding. The empty view appears when
     * voicedata is empty after a response, and its second text line is visible only after a
     * failure.
     */
    @BindView(R.id.emptyView2)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon2)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv12)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv22)
    TextView empryView_tv2;

    /**
     * Both ids are read from the stored user with a default of 0, and companyAccountId is passed
     * to every list request.
     */
    private int companyAccountId;
    private int companyId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout1;

    private BaseAdapter adapter;
    private rvAdapter2 adapter2;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;

    /**
     * Holds the label of the selected tab, one of the four strings added to Modules, starting as
     * 新闻. It picks both the request to send and the mediatype passed to detail screens.
     */
    private String type;

    /**
     * Maps each tab position to its selected flag. It must hold an entry for every position in
     * Modules, because rvAdapter2 unboxes map.get(position) directly.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private TextView newsnum;

    private List<CategoryBean> Modules = new ArrayList<CategoryBean>();
    private RecyclerView hozirecycleview;
    private List<TodaynewsBean> voicedata = new ArrayList<>();
    /**
     * Holds the cursor from the last response. onLoadMore passes it to fetch the next page, while
     * every other request path passes an empty string.
     */
    private String nextid;

    /**
     * Holds the page size from the last response. A value of 0 means nothing is appended and a
     * toast is shown instead.
     */
    private int pagesize = -1;
    /**
     * Kept between child clicks, so if type matches none of the four labels the previous value is
     * sent.
     */
    private int mediaType = 1;
    private String old_name = "";
    /**
     * The sentiment label read from the intent bundle's type key. It is shown as the title, and
     * each request maps it to its positive filter.
     */
    private String name;
    /**
     * True when the next successful response should replace the list instead of being appended to
     * it.
     */
    private boolean refresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);
        setLeftTitle();
        newsnum = findViewById(R.id.newssum);
        smartRefreshLayout1 = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        smartRefreshLayout1.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setTop(60);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseAdapter(R.layout.item_home_voice, voicedata, this);
        recyclerView.setAdapter(adapter);

        // Opens the detail screen with the item's news id and a mediatype of 1 to 4 for 新闻, 社区, 微信
        // and 微博. If type matches none of them, nothing opens.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", voicedata.get(position).getNews_id());
                if ("新闻".equals(type)) {
                    bundle.putInt("mediatype", 1);
                    skip(NewsdetailsActivity.class, bundle, false);
                }
                if ("社区".equals(type)) {
                    bundle.putInt("mediatype", 2);
                    skip(NewsdetailsActivity.class, bundle, false);
                }
                if ("微信".equals(type)) {
                    bundle.putInt("mediatype", 3);
                    skip(NewsdetailsActivity.class, bundle, false);
                }
                if ("微博".equals(type)) {
                    bundle.putInt("mediatype", 4);
                    skip(NewsdetailsActivity.class, bundle, false);
                }
            }
        });
        // A child-view click opens SameActivity with the item's hylanda id rather than its news
        // id. Each test calls endsWith on the literal, so type 微信 matches only the third test and
        // mediaType becomes 3.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if ("新闻".endsWith(type)) {
                    mediaType = 1;
                }
                if ("社区".endsWith(type)) {
                    mediaType = 2;
                }
                if ("微信".endsWith(type)) {
                    mediaType = 3;
                }
                if ("微博".endsWith(type)) {
                    mediaType = 4;
                }
                String hylanda_id = voicedata.get(position).getHylanda_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", hylanda_id);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });
        hozirecycleview = (RecyclerView) findViewById(R.id.rv2);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
        hozirecycleview.setLayoutManager(linearLayoutManager2);

        adapter2 = new rvAdapter2(R.layout.fm_mot_rv, Modules);
        hozirecycleview.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every existing flag is cleared before the clicked tab is marked, so only one tab
                // is drawn as selected.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                // Switching tabs starts from the first page: refresh is true and the cursor is
                // empty, so the old category's items are cleared on success. Any label other than
                // the first three falls through to the 微博 request.
                type = Modules.get(position).getType_desc();
                refresh = true;
                if ("新闻".endsWith(type)) {
                    requestnewslist("");
                } else if ("社区".endsWith(type)) {
                    requestnclublist("");
                } else if ("微信".endsWith(type)) {
                    requestweixinlist("");
                } else {
                    requestweibolist("");
                }
            }
        });//空布局点击事件
        // Tapping the empty view retries the current tab from the first page. refresh is forced
        // true only while the second text line is visible; onFailureCallBack shows that line and
        // onSuccessCallBack hides it.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (empryView_tv2.getVisibility() == View.VISIBLE) {
                    refresh = true;
                }

                if ("新闻".endsWith(type)) {
                    requestnewslist("");
                } else if ("社区".endsWith(type)) {
                    requestnclublist("");
                } else if ("微信".endsWith(type)) {
                    requestweixinlist("");
                } else {
                    requestweibolist("");
                }
            }
        });

        // The tabs are built here in fixed order. Position 0, 新闻, is preselected to match the
        // initial type and the first request below.
        CategoryBean bean = new CategoryBean();
        bean.setType_desc("新闻");
        CategoryBean bean2 = new CategoryBean();
        bean2.setType_desc("社区");
        CategoryBean bean3 = new CategoryBean();
        bean3.setType_desc("微信");
        CategoryBean bean4 = new CategoryBean();
        bean4.setType_desc("微博");
        Modules.add(bean);
        Modules.add(bean2);
        Modules.add(bean3);
        Modules.add(bean4);

        for (int i = 0; i < Modules.size(); i++) {
            map.put(i, false);
        }
        map.put(0, true);
        type = "新闻";
        adapter2.notifyDataSetChanged();


        // The launching intent must carry a data bundle holding a type string. Without the bundle,
        // getBundleExtra returns null, and a null name makes endsWith(name) in every request throw
        // NullPointerException.
        Bundle data = getIntent().getBundleExtra("data");
        name = data.getString("type");
        setTitle(name);
        requestnewslist("");
    }


    /**
     * Appends the next page of the current tab by sending the stored nextid with refresh false.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refresh = false;
        if ("新闻".endsWith(type)) {
            requestnewslist(nextid);
        } else if ("社区".endsWith(type)) {
            requestnclublist(nextid);
        } else if ("微信".endsWith(type)) {
            requestweixinlist(nextid);
        } else {
            requestweibolist(nextid);
        }
    }

    /**
     * Reloads the current tab from its first page. Success then clears voicedata before adding the
     * new items.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh = true;
        if ("新闻".endsWith(type)) {
            requestnewslist("");
        } else if ("社区".endsWith(type)) {
            requestnclublist("");
        } else if ("微信".endsWith(type)) {
            requestweixinlist("");
        } else {
            requestweibolist("");
        }
    }

    /**
     * Maps name to the positive filter: 总声量 sends an empty string, 正面 sends 1, and any other label
     * sends 0. The callback is tagged 308 so that the result reaches onSuccessCallBack.
     */
    private void requestnewslist(String nextid) {
        String positive = "";
        if ("总声量".endsWith(name)) {
            positive = "";
        } else if ("正面".endsWith(name)) {
            positive = "1";
        } else {
            positive = "0";
        }
        restAPI.request_monitornews(companyAccountId, nextid, positive,
                "all", -1, 2, 0,
                baseCallBack.getCallBack(308, AboutResponseBean.class, true, this));
    }

    /**
     * Uses the same filter mapping and 308 flag as requestnewslist, for the 社区 tab.
     */
    private void requestnclublist(String nextid) {
        String positive = "";
        if ("总声量".endsWith(name)) {
            positive = "";
        } else if ("正面".endsWith(name)) {
            positive = "1";
        } else {
            positive = "0";
        }
        restAPI.request_monitorclub(companyAccountId, nextid, positive,
                "all", -1, 2, 0,
                baseCallBack.getCallBack(308, AboutResponseBean.class, true, this));
    }

    /**
     * Uses the same filter mapping and 308 flag as requestnewslist, for the 微博 tab, which is also
     * the fallback for unmatched labels.
     */
    private void requestweibolist(String nextid) {
        String positive = "";
        if ("总声量".endsWith(name)) {
            positive = "";
        } else if ("正面".endsWith(name)) {
            positive = "1";
        } else {
            positive = "0";
        }
        restAPI.request_monitorweibo(companyAccountId, nextid, positive,
                "all", -1, 2, 0,
                baseCallBack.getCallBack(308, AboutResponseBean.class, true, this));
    }

    /**
     * Uses the same filter mapping and 308 flag as requestnewslist, for the 微信 tab.
     */
    private void requestweixinlist(String nextid) {
        String positive = "";
        if ("总声量".endsWith(name)) {
            positive = "";
        } else if ("正面".endsWith(name)) {
            positive = "1";
        } else {
            positive = "0";
        }
        restAPI.request_monitorwechat(companyAccountId, nextid, positive,
                "all", -1, 2, 0,
                baseCallBack.getCallBack(308, AboutResponseBean.class, true, this));
    }

    /**
     * For a refresh, voicedata is cleared and the list is scrolled to the top before the new page
     * is added. For a load-more, refresh is false, so the page is added after the existing items.
     */
    @Override
    public <T> void onSuccessCallBack(T response, String flag) {
        super.onSuccessCallBack(response, flag);
        if (flag.endsWith("308")) {

            AboutResponseBean data = (AboutResponseBean) response;
            if (refresh) {
                voicedata.clear();
                recyclerView.scrollToPosition(0);
            }
            List<TodaynewsBean> data1 = data.getData();

            // Shows the total count from getSum and the folded count from getParentSum. For
            // example, 120 and 80 give 120篇,折起后80篇.
            newsnum.setText(data.getSum() + "篇,折起后" + data.getParentSum() + "篇");
            nextid = data.getNext_id();
            pagesize = data.getPageSize();
            // Both finish calls run because one handler serves refresh and load-more alike,
            // whichever of them started the request.
            if (smartRefreshLayout1 != null) {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout1.finishLoadMore();
            }
            // A pageSize of 0 leaves the list unchanged, although nextid has already been
            // overwritten above.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else {
                voicedata.addAll(data1);
            }

            adapter.notifyDataSetChanged();

            // Shows 暂无数据 with the retry line hidden, so a later tap on the empty view keeps the
            // current refresh value.
            if (voicedata == null || voicedata.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
                recyclerView.scrollToPosition(0);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error message only replaces the screen when no items are loaded. If items are present,
     * they stay and the empty view is hidden.
     */
    @Override
    public void onFailureCallBack(String error, String flag) {
        super.onFailureCallBack(error, flag);
        if (flag.endsWith("308")) {
            if (smartRefreshLayout1 != null) {
                smartRefreshLayout1.finishLoadMore();
                smartRefreshLayout1.finishRefresh();
            }
            if (voicedata == null || voicedata.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv2.setVisibility(View.VISIBLE);
                // The network case is detected by a substring of the error text. Any other error
                // shows the generic failure message.
                if (error.contains("Network is unreachable")) {
                    empryView_tv1.setText("请检查您的手机是否联网");
                } else {
                    empryView_tv1.setText("请求失败");
                }
            } else {
                emptyView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Binds one TodaynewsBean row and registers the samenews view for child clicks, which the
     * child-click listener above handles.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            helper.addOnClickListener(R.id.samenews);//给条目设置监听
            helper.setText(R.id.title, item.getNews_title());
            helper.setText(R.id.content, item.getNews_abstract());
            helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()));
            helper.setText(R.id.source, item.getNews_media());
            // A quote count of 0 leaves the label blank, and counts above 999 are capped. For
            // example, 1500 shows 999+条相似新闻 and 12 shows 12条相似新闻.
            if (item.getNews_quote() == 0) {
                helper.setText(R.id.samenews, "");
            } else {
                if (item.getNews_quote() > 999) {
                    helper.setText(R.id.samenews, 999 + "+" + "条相似新闻");
                } else {
                    helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
                }
            }

            // With no verified label, the title gets two lines and no icon. With a label, it gets
            // one line, four of the labels set a right-hand icon, and 平民 clears it.
            if (item.getVerified() == null || item.getVerified().isEmpty()) {
                TextView view = helper.getView(R.id.title);
                view.setMaxLines(2);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                TextView view = helper.getView(R.id.title);
                view.setMaxLines(1);
                if ("达人".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_red);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("蓝v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_blue);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("黄v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_cheng);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("金v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_jin);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("平民".equals(item.getVerified())) {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            // For sentiment values -1, 0 and 1, the row shows only zhong, fu or zheng, in that
            // order.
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


    /**
     * Draws each tab's label and picks checked or unchecked colors and background from map at the
     * holder's position.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            LogUtil.showLog("+++", "convert:--------- ");
            helper.setText(R.id.number, item.getType_desc());
            if (map.get(helper.getPosition())) {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_346bc5));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_b2b2b2));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
            }
        }
    }

}
