/*
 * Shows a paged list of sensitive-news rows for the logged-in company account, filtered by a
 * category picked from a horizontal strip, and lets the user export them. Every load goes through
 * requrstcategorylist, which tags its callback with 371, and the success and failure handlers act
 * only on flags ending in "371". The first successful reply fills the category strip and selects
 * its first entry. Later replies only update the totals, the next-page cursor and the rows.
 * Pull-down refresh and category taps clear the cursor and the rows, while pull-up appends the
 * page the stored cursor points to.
 */
package com.talrebex.doppler.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.ui.adapter.HorizontalAdapter;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CenterLayoutManager;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensitiveActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout1;
    private SmartRefreshLayout smartRefreshLayout2;
    private RecyclerView recyclerView;
    private RecyclerView hozirecycleview;
    private TextView newsnum;
    /**
     * Maps each position in Modules to whether that category is highlighted; HorizontalAdapter is
     * handed this same map, so changes here show after notifyDataSetChanged.
     */
    private Map<Integer, Boolean> map = new HashMap();
    /**
     * Categories from the first reply's type list, in the same order as the keys of map.
     */
    private List<CategoryBean> Modules = new ArrayList<CategoryBean>();
    /**
     * Rows backing the vertical adapter: cleared when refresh is set, otherwise each reply's rows
     * are appended.
     */
    private List<TodaynewsBean> voicedata = new ArrayList<TodaynewsBean>();
    private HorizontalAdapter adapter2;
    private BaseAdapter adapter;
    private CenterLayoutManager centerLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private int companyId;
    private int companyAccountId;


    /**
     * Cursor from the last successful reply; the empty string asks for the first page.
     */
    private String nextid;
    // 每页条数
    private int pagesize = -1;
    // 当前选中的分类 id
    private int id = -1;
    /**
     * Description of the selected category, used only in the export title.
     */
    private String classify;
    // 重置标记
    private boolean refresh = false;
    //第一次加载模块
    private boolean firstmoudle = true;
    /**
     * Passed to the callback factory on each request; it is true for the first load and for a
     * retry from the empty view, and false after any success and for refresh or load-more.
     */
    private boolean isshowdialog = true;
    /**
     * These views are assigned by SensitiveActivity_ViewBinding, which is why they are
     * package-visible rather than private.
     */
    RelativeLayout emptyView;
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;
    ImageView load;
    RelativeLayout loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView(Bundle bundle) {
        //其他参数初始化
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // Both ids default to 0 when the user store has no value; only companyAccountId is sent
        // with requests.
        companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);

        setTitle("敏感新闻");
        setLeftTitle();
        newsnum = (TextView) findViewById(R.id.newssum);

        //刷新加载控件ID
        smartRefreshLayout1 = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        smartRefreshLayout2 = (SmartRefreshLayout) findViewById(R.id.refreshLayout2);
        // Each layout gets one gesture: the first only pulls down to refresh and the second only
        // pulls up to load more, matching the listener given to each.
        smartRefreshLayout1.setEnableLoadMore(false);
        smartRefreshLayout2.setEnableRefresh(false);
        smartRefreshLayout2.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);
        // Taps on the export icon reach onClick below, which switches on R.id.load.
        load.setOnClickListener(this);

        nextid = "";
        // First request, with an empty cursor and id still -1; because firstmoudle is true, its
        // reply builds the category strip.
        requrstcategorylist("", id);
        //RV初始化
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setTop(60);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseAdapter(R.layout.item_rv_standard, voicedata, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int news_id = voicedata.get(position).getNews_id();
                int mediaType = voicedata.get(position).getMediaType();
                voicedata.get(position).getNews_type();
                voicedata.get(position).getType();
                String company_code = voicedata.get(position).getCompany_code();
                // The detail screen receives the row's news id, media type and company code.
                Bundle bundle = new Bundle();
                bundle.putInt("id", news_id);
                bundle.putInt("mediatype", mediaType);
                bundle.putString("companyCode", company_code);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click opens SameActivity, passing the row's hylanda id as a string under
                // the key "id", unlike the int id used for the detail screen.
                String hylanda_id = voicedata.get(position).getHylanda_id();
                int mediaType = voicedata.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", hylanda_id);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });
        hozirecycleview = (RecyclerView) findViewById(R.id.rv2);
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        hozirecycleview.setLayoutManager(centerLayoutManager);
        adapter2 = new HorizontalAdapter(R.layout.fm_mot_rv, Modules, map, this);
        hozirecycleview.setAdapter(adapter2);


        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag, then sets the tapped one, so exactly one category stays
                // highlighted.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                centerLayoutManager.smoothScrollToPosition(hozirecycleview, new RecyclerView.State(), position);
                // For example, tapping position 2 takes Modules.get(2)'s id and description;
                // autoRefresh then runs onRefresh, which empties the cursor and reloads that
                // category from its first page.
                id = Modules.get(position).getId();
                classify = Modules.get(position).getType_desc();
                refresh = true;
                smartRefreshLayout1.autoRefresh();
            }
        });
        //emptyview 点击重新加载
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the empty view shows the network-failure text set in
                // onFailureCallBack; the "no data" and "system error" states ignore taps. The
                // retry also rebuilds the category strip, because firstmoudle is reset.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())){
                    isshowdialog = true;
                    firstmoudle = true;
                    nextid="";
                    requrstcategorylist(nextid, id);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.load:
                // Export needs at least one loaded row.
                if (voicedata == null || voicedata.isEmpty()) {
                    ToastUtil.showToast("无数据");
                } else {
                    ToastUtil.showToast("最大支持导出一万条数据");
                    // The export path carries the account id, module 14, selectDate 0 and the
                    // current category id as the type; it goes with a title built from the
                    // category description to LoadUtil.
                    String downloadurl = "/companyWarningAction/getWarnings?companyAccountId=" + (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0) + "&moduleId=14&selectDate=0&type=" + id;
                    String title1 = "敏感新闻-" + classify;
                    LoadUtil loadUtil = new LoadUtil(this, downloadurl, title1);
                    loadUtil.initCustomTimePicker();
                }
                break;
            default:
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // No blocking dialog here, because the pull-up footer already shows progress. The new page
        // is appended, unless the cursor is empty (a refresh or category switch that failed): the
        // first page then replaces the rows instead of joining them.
        isshowdialog = false;
        refresh = TextUtils.isEmpty(nextid);
        requrstcategorylist(nextid, id);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // No blocking dialog, because the header shows progress; the empty cursor together with
        // refresh makes the reply replace all rows.
        isshowdialog = false;
        refresh = true;
        nextid = "";
        requrstcategorylist(nextid, id);
    }


    private void requrstcategorylist( String nextid, int type) {
        // The arguments are account id, cursor, module 14, 0 and the category id; 371 is the
        // request code whose suffix the callbacks check.
        restAPI.request_sensitivelist(companyAccountId, nextid, 14, 0, type, baseCallBack.getCallBack(371, BaseDataRespone.class, isshowdialog, this));
    }


    @Override
    public <T> void onSuccessCallBack(T response, String userFlag) {
        super.onSuccessCallBack(response, userFlag);
        String APIcode371 = "371";
        if (userFlag.endsWith(APIcode371)) {
            // The export area is shown once any reply for this request arrives, on both success
            // and failure.
            loadView.setVisibility(View.VISIBLE);
            isshowdialog = false;
            DatasBeans data1 = ((BaseDataRespone) (response)).getData();
            List<TodaynewsBean> dataList1 = data1.getDataList();
            //初始化
            if (firstmoudle) {
                Modules.clear();
                map.clear();
                List<CategoryBean> typeList1 = data1.getTypeList();
                if (typeList1 != null && typeList1.size() != 0) {
                    Modules.addAll(typeList1);
                    for (int i = 0; i < Modules.size(); i++) {
                        map.put(i, false);
                    }
                    map.put(0, true);
                    id = Modules.get(0).getId();
                    classify = Modules.get(0).getType_desc();
                    adapter2.notifyDataSetChanged();
                }
                firstmoudle = false;
            }
            // Shows the total count and the folded count from the reply.
            newsnum.setText("" + data1.getSum() + "篇,折起后" + data1.getParentSum() + "篇");
            // Saved for the next pull-up. When the reply gives an empty cursor, onLoadMore treats
            // the next pull-up as a fresh first page.
            nextid =data1.getNext_id();
            pagesize = data1.getPageSize();

            // Clearing happens before the new rows are appended, so a refresh or category switch
            // shows only the new page, starting from the top.
            if (refresh) {
                voicedata.clear();
                recyclerView.scrollToPosition(0);
            }
            if (smartRefreshLayout1 == null || smartRefreshLayout2 == null) {
            } else {
                // Both animations are ended, since the reply does not record which gesture started
                // it.
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }
            // A page size of 0 appends nothing. After a refresh the rows were just cleared, so the
            // list ends empty and the empty view appears below.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else {
                voicedata.addAll(dataList1);
            }
            adapter.notifyDataSetChanged();
            // The empty view reflects the row list after this reply, whatever the previous state
            // was.
            if (voicedata == null || voicedata.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String e, String userFlag) {
        super.onFailureCallBack(e, userFlag);
        String APIcode371 = "371";
        // On failure the loaded rows are kept and the cursor is unchanged, so a later pull-up
        // retries the same page.
        if (userFlag.endsWith(APIcode371)) {
            loadView.setVisibility(View.VISIBLE);
            if (smartRefreshLayout1 == null || smartRefreshLayout2 == null) {
            } else {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }
            // The full-screen error appears only while no categories have loaded, that is, when
            // the first load or a retry failed; otherwise it is hidden.
            if (Modules == null || Modules.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // Only an unreachable network sets the text that the empty-view click handler
                // checks, so only this case can be retried by tapping.
                if (e.contains("Network is unreachable")) {
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Binds one category chip: the left view shows only at position 0, and colours and background
     * follow that position's flag in map. Because the Boolean from map is unboxed, map must hold a
     * key for every position.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);

        }


        @Override
        protected void convert(BaseViewHolder holder, CategoryBean datas) {
            LogUtil.showLog("+++", "convert:--------- ");
            TextView left = holder.getView(R.id.left);
            if (holder.getPosition() == 0) {
                left.setVisibility(View.VISIBLE);
            } else {
                left.setVisibility(View.GONE);
            }
            holder.setText(R.id.number, datas.getType_desc());
            boolean checked = map.get(holder.getPosition());
            if (checked) {
                holder.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
                holder.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                holder.setTextColor(R.id.number, getResources().getColor(R.color.color_c2c2c2));
                holder.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
            }
        }
    }

    /**
     * Binds one news row: title, abstract, date, source, similar-news count, verified badge and a
     * sentiment marker.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TodaynewsBean datas) {
            // Registers the similar-news view so that taps on it reach an
            // OnItemChildClickListener.
            holder.addOnClickListener(R.id.samenews);
            holder.setText(R.id.title, datas.getNews_title());
            holder.setText(R.id.content, datas.getNews_abstract());
            holder.setText(R.id.time, StringsUtils.getnianyueri(datas.getNews_post_time()));
            holder.setText(R.id.source, datas.getNews_media());
            // The count is capped for display: 1200 shows "999+条相似新闻", 15 shows "15条相似新闻", and 0
            // shows empty text.
            if (datas.getNews_quote() != 0) {
                if (datas.getNews_quote() > 999) {
                    holder.setText(R.id.samenews, "999+条相似新闻");
                } else {
                    holder.setText(R.id.samenews, datas.getNews_quote() + "条相似新闻");
                }
            } else {
                holder.setText(R.id.samenews, "");
            }
            // A verified value limits the title to one line and picks a badge drawable on its
            // right by exact match; "平民" clears the drawable. Without a value, the title may use
            // two lines and has no drawable.
            if (datas.getVerified() != null && !datas.getVerified().isEmpty()) {
                TextView textView = holder.getView(R.id.title);
                textView.setMaxLines(1);
                if ("达人".equals(datas.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_red);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                }
                if ("蓝v".equals(datas.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_blue);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("黄v".equals(datas.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_cheng);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("金v".equals(datas.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_jin);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("平民".equals(datas.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                TextView textView = holder.getView(R.id.title);
                textView.setMaxLines(2);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Sentiment -1 shows only zhong, 0 only fu and 1 only zheng.
            if (datas.getNews_positive() == -1) {
                holder.setVisible(R.id.zhong, true);
                holder.setVisible(R.id.fu, false);
                holder.setVisible(R.id.zheng, false);
            }
            if (datas.getNews_positive() == 0) {
                holder.setVisible(R.id.fu, true);
                holder.setVisible(R.id.zhong, false);
                holder.setVisible(R.id.zheng, false);
            }
            if (datas.getNews_positive() == 1) {
                holder.setVisible(R.id.zheng, true);
                holder.setVisible(R.id.zhong, false);
                holder.setVisible(R.id.fu, false);
            }
        }
    }

}
