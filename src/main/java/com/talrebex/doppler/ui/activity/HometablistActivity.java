/*
 * Shows one module's news list under a horizontal strip of categories, with the module chosen by
 * the intent's "data" bundle. First load, pull-to-refresh, load-more, category clicks and the
 * retry tap all go through requrstcategorylist, which picks one of two REST calls by moduleid and
 * always uses tag "122". The reply reaches onSuccessCallBack. On the first reply it fills the
 * strip and selects entry 0, then it replaces or extends the rows according to refresh and stores
 * the next cursor in lasttime. Callers set the shared fields refresh, isshowdialog, firstmoudle
 * and lasttime before each request.
 */
package com.talrebex.doppler.ui.activity;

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

import butterknife.BindView;

public class HometablistActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * The binding fields are assigned by HometablistActivity_ViewBinding, which writes them
     * directly, so they must not be private.
     */
    @BindView(R.id.emptyView2)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon2)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv12)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv22)
    TextView empryView_tv2;
    @BindView(R.id.load)
    ImageView load;
    @BindView(R.id.loadview)
    RelativeLayout loadView;
    private RecyclerView recyclerView;
    private BaseAdapter adapter;
    private RecyclerView hozirecycleview;
    private rvAdapter2 adapter2;
    private CenterLayoutManager centerLayoutManager;
    private SmartRefreshLayout smartRefreshLayout1;
    private SmartRefreshLayout smartRefreshLayout2;
    /**
     * Selection state of the category strip, keyed by adapter position. rvAdapter2 unboxes map.get
     * for every bound position, so each position from 0 up needs an entry, and only one is set
     * true.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int companyAccountId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This same list instance backs rvAdapter2, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<CategoryBean> Modules = new ArrayList<>();
    private List<TodaynewsBean> voicedata = new ArrayList<TodaynewsBean>();
    /**
     * Paging cursor sent with each request: empty asks for the first page, otherwise it holds
     * next_id from the last successful reply.
     */
    private String lasttime;
    /**
     * Page size from the last reply; 0 means the reply carried no more rows.
     */
    private int pagesize = -1;
    /**
     * When true, the next successful reply clears voicedata before adding rows. It is not reset
     * after use; onLoadMore recomputes it.
     */
    private boolean refresh = false;
    private int Id;
    private int moduleid;
    private int industryId;
    private int newsIndustryId;
    private String classify;
    /**
     * Passed as the dialog flag to baseCallBack.getCallBack: true for the first load and the retry
     * tap, false for refresh and load-more.
     */
    private boolean isshowdialog = true;
    private TextView newsnum;
    private int isIndustry;
    private int selectDate;
    /**
     * type and newsType are sent only by the warnings request (modules 17, 123, 125); they keep
     * these starting values until the first reply or a category click overwrites them.
     */
    private int type = -1;
    private int newsType = 7;
    /**
     * True until the first successful reply has built the category strip; the retry tap sets it
     * again so the strip is rebuilt.
     */
    private boolean firstmoudle = true;
    private int mediatype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The account id comes from the stored user data, defaulting to 0 when absent.
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        setLeftTitle();
        newsnum = findViewById(R.id.newssum);
        smartRefreshLayout1 = findViewById(R.id.refreshLayout1);
        smartRefreshLayout2 = findViewById(R.id.refreshLayout2);

        // The two layouts split the gestures: refreshLayout1 only pulls to refresh and
        // refreshLayout2 only loads more, and both call back into this activity.
        smartRefreshLayout1.setEnableLoadMore(false);
        smartRefreshLayout2.setEnableRefresh(false);
        smartRefreshLayout2.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);

        hozirecycleview = findViewById(R.id.rv2);
        // Export the current list; the request path depends on the module
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voicedata == null || voicedata.isEmpty()) {
                    ToastUtil.showToast("无数据");
                } else {
                    ToastUtil.showToast("最大支持导出一万条数据");
                    int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                    String param = "";
                    String title = "";
                    // Uses the same module split as requrstcategorylist, so the export carries the
                    // list's filters. For example, account 5 with module 17, selectDate 2, type -1
                    // and newsType 7 gives
                    // "/companyWarningAction/getWarnings?companyAccountId=5&moduleId=17&selectDate=2&type=-1&newsType=7".
                    if ((moduleid == 17) | (moduleid == 123) | (moduleid == 125)) {
                        param = "/companyWarningAction/getWarnings?" + "companyAccountId=" + companyAccountId + "&" + "moduleId=" + moduleid + "&" + "selectDate=" + selectDate + "&" + "type=" + type + "&" + "newsType=" + newsType;
                    } else {
                        param = "/NewsIndustryHylandaAction/getNewsOfInPage?" + "companyAccountId=" + companyAccountId + "&" + "moduleId=" + moduleid + "&" + "industryId=" + industryId + "&" + "newsIndustryId=" + newsIndustryId;
                    }

                    TextView t = findViewById(R.id.toolbar_title);
                    String s = t.getText().toString().trim();
                    // The export title is the toolbar text, then "-", then classify, which holds
                    // the checked category's label as last written by rvAdapter2's convert.
                    title = s + "-" + classify;
                    new LoadUtil(HometablistActivity.this, param, title).initCustomTimePicker();
                }
            }
        });

        // Absent int keys in the bundle read as 0, so moduleid, isIndustry and Id default to 0.
        Bundle bundle = getIntent().getBundleExtra("data");
        moduleid = bundle.getInt("moduleid");
        isIndustry = bundle.getInt("isIndustry");
        Id = bundle.getInt("id");
        String key = bundle.getString("key");
        setTitle(key);
        // Starts from the first page with no category filter; firstmoudle is still true, so this
        // reply also builds the category strip.
        industryId = 0;
        lasttime = "";
        newsIndustryId = 0;
        requrstcategorylist(moduleid, industryId, lasttime, newsIndustryId);
        recyclerView = findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows voicedata itself, so later code changes it with clear and addAll
        // followed by notifyDataSetChanged instead of assigning a new list.
        adapter = new BaseAdapter(R.layout.item_rv_standard, voicedata, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every module passes the row's id, mediatype and company code; only module 17
                // also adds the news type, detail type and the "sensitive" collection tag.
                int id = voicedata.get(position).getNews_id();
                int typeid = voicedata.get(position).getNews_type();
                String type = voicedata.get(position).getType();
                int mediatype = voicedata.get(position).getMediaType();
                String companyCode=voicedata.get(position).getCompany_code();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediatype);
                bundle.putString("companyCode",companyCode);
                if (moduleid == 17) {
                    bundle.putInt("news_type", typeid);
                    bundle.putString("detailstype", type);
                    bundle.putString("collectiontype", "sensitive");
                } else if (moduleid == 123) {

                } else if (moduleid == 125) {

                }
                skip(NewsdetailsActivity.class, bundle, false);

            }
        });
        // A child click opens SameActivity with the row's hylanda id and a fixed mediatype of 5.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id = voicedata.get(position).getHylanda_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("mediatype", 5);
                skip(SameActivity.class, bundle, false);
            }
        });

        centerLayoutManager = new CenterLayoutManager(this, CenterLayoutManager.HORIZONTAL, false);
        hozirecycleview.setLayoutManager(centerLayoutManager);
        adapter2 = new rvAdapter2(R.layout.fm_mot_rv, this.Modules);
        hozirecycleview.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keys run contiguously from 0, so looping to map.size() clears every entry before
                // the clicked one is marked.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                centerLayoutManager.smoothScrollToPosition(hozirecycleview,
                        new RecyclerView.State(), position);
                // refresh makes the reply replace the rows. type and newsIndustryId both take the
                // category id, so either request path sees the new filter. autoRefresh then fires
                // onRefresh, which clears the cursor and sends the request.
                refresh = true;
                newsType = Modules.get(position).getNewsType();
                type = Modules.get(position).getId();

                industryId = Modules.get(position).getIndustry_id();
                newsIndustryId = Modules.get(position).getId();

                smartRefreshLayout1.autoRefresh();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the network-unreachable state set in onFailureCallBack shows this text, so
                // taps on the other empty states do nothing. The retry repeats initView's first
                // request and rebuilds the strip.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())) {
                    isshowdialog = true;
                    industryId = 0;
                    lasttime = "";
                    newsIndustryId = 0;
                    firstmoudle = true;
                    requrstcategorylist(moduleid, industryId, lasttime, newsIndustryId);

                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the existing items and continues from the current cursor without showing
        // a dialog. An empty cursor (a refresh or category switch that failed) gets the first
        // page, which replaces the items instead of joining them.
        isshowdialog = false;
        refresh = TextUtils.isEmpty(lasttime);
        requrstcategorylist(moduleid, industryId, lasttime, newsIndustryId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps the current category filters and clears only the cursor, so a pull reloads the
        // first page of the selected category and replaces the rows.
        isshowdialog = false;
        refresh = true;
        lasttime = "";
        requrstcategorylist(moduleid, industryId, lasttime, newsIndustryId);
    }

    /**
     * The parameters shadow the fields of the same names. selectDate is set to 2 only for module
     * 17; for 123 and 125 it keeps its value, 0 unless set elsewhere.
     */
    private void requrstcategorylist(int moduleid, int industryId, String lasttime, int newsIndustryId) {
        if ((moduleid == 17) | (moduleid == 123) | (moduleid == 125)) {
            if (moduleid == 17) {
                selectDate = 2;
            }
            // The warnings call filters by selectDate, type and newsType and ignores the industry
            // ids; the other call filters by industryId and newsIndustryId instead.
            restAPI.request_homecategorylistson(companyAccountId, lasttime, selectDate, moduleid, type, newsType, baseCallBack.getCallBack(122, BaseDataRespone.class, isshowdialog, this));
        } else {
            restAPI.request_homecategorylist(companyAccountId, moduleid, industryId, newsIndustryId, lasttime, baseCallBack.getCallBack(122, BaseDataRespone.class, isshowdialog, this));
        }

    }


    @Override
    public <T> void onSuccessCallBack(T response, String callTag) {
        super.onSuccessCallBack(response, callTag);
        // Both request paths use tag 122, so this one branch handles every list reply.
        if (callTag.endsWith("122")) {
            // The export button's container appears once any reply, success or failure, has
            // arrived.
            loadView.setVisibility(View.VISIBLE);
            BaseDataRespone baseDataRespone = (BaseDataRespone) response;
            DatasBeans datasBeans = baseDataRespone.getData();
            List<TodaynewsBean> dataList = datasBeans.getDataList();
            // Runs only on the first reply. Module 125 takes its strip from moduleList and every
            // other module from typeList. Entry 0 is preselected and its filters are stored for
            // later requests, while this reply's rows were fetched with the earlier filters.
            if (firstmoudle) {
                Modules.clear();
                map.clear();
                if (moduleid == 125) {

                    // This local list has the field's name; this.Modules is the adapter's list,
                    // which receives its items.
                    List<CategoryBean> Modules = datasBeans.getModuleList();
                    if (Modules != null && Modules.size() != 0) {
                        this.Modules.addAll(Modules);
                        for (int i = 0; i < this.Modules.size(); i++) {
                            map.put(i, false);
                        }
                        map.put(0, true);
                        // For module 125 only newsType is taken from the first entry; type and the
                        // industry ids keep their previous values.
                        newsType = Modules.get(0).getNewsType();
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    List<CategoryBean> ModulesData = datasBeans.getTypeList();
                    if (ModulesData != null && ModulesData.size() != 0) {
                        this.Modules.addAll(ModulesData);
                        for (int i = 0; i < this.Modules.size(); i++) {
                            map.put(i, false);
                        }
                        map.put(0, true);
                        industryId = ModulesData.get(0).getIndustry_id();
                        newsIndustryId = ModulesData.get(0).getId();
                        type = ModulesData.get(0).getId();
                        adapter2.notifyDataSetChanged();
                    }
                }
                firstmoudle = false;
            }
            // Clearing before adding makes a refresh or category switch replace the rows, and
            // scrolling to 0 keeps the view from sitting past the end of the new list.
            if (refresh) {
                this.voicedata.clear();
                recyclerView.scrollToPosition(0);
            }

            // Industry pages (isIndustry 1) show a single count for today; the others show the
            // total and the folded parentSum.
            if (isIndustry == 1) {
                newsnum.setText("今日" + datasBeans.getSum() + "篇");
            } else {
                newsnum.setText(datasBeans.getSum() + "篇,折起后" + datasBeans.getParentSum() + "篇");

            }
            // The saved cursor is what the next onLoadMore sends.
            this.lasttime = datasBeans.getNext_id();
            this.pagesize = datasBeans.getPageSize();
            // Both layouts are finished because the reply may answer either gesture, and finishing
            // the idle one has no visible effect.
            if (smartRefreshLayout1 != null && smartRefreshLayout2 != null) {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }
            // A page size of 0 marks the end: a toast says there is no more data and no rows are
            // added.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
                adapter.notifyDataSetChanged();
            } else {
                this.voicedata.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            // When no rows remain after this reply, the view shows the no-data state, hiding the
            // second line.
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
    public void onFailureCallBack(String jsonRespone, String callTag) {
        // The cursor is left unchanged, so the next load-more asks for the same page again. The
        // empty state changes only when no rows are shown, so a failed load-more keeps the
        // existing list.
        super.onFailureCallBack(jsonRespone, callTag);
        if (callTag.endsWith("122")) {
            loadView.setVisibility(View.VISIBLE);
            if (smartRefreshLayout1 != null && smartRefreshLayout2 != null) {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }

            if (voicedata == null || voicedata.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // The error type is judged by a substring of the response text. Only "Network is
                // unreachable" gets the retry text that the tap handler checks for.
                if (jsonRespone.contains("Network is unreachable")) {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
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
            }
        }
    }

    /**
     * An inner class, so while binding it reads the activity's moduleid, map and Modules and
     * writes classify.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            LogUtil.showLog("+++", "convert:--------- ");
            TextView left = helper.getView(R.id.left);
            // The extra left view appears only on the first chip.
            if (helper.getPosition() == 0) {
                left.setVisibility(View.VISIBLE);
            } else {
                left.setVisibility(View.GONE);
            }
            if (moduleid == 125) {
                helper.setText(R.id.number, item.getModuleName());
            } else {
                helper.setText(R.id.number, item.getType_desc());
            }
            // Binding the checked chip also sets classify, so the export title follows whichever
            // checked chip was bound last.
            if (map.get(helper.getPosition())) {
                if (moduleid == 125) {
                    classify = Modules.get(helper.getPosition()).getModuleName();
                } else {
                    classify = Modules.get(helper.getPosition()).getType_desc();
                }
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_c2c2c2));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
            }
        }
    }




    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public rvAdapter(int item, List data) {
            super(item, data);

        }


        /**
         * Binds one news row and registers the similar-news view for child clicks.
         */
        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            helper.setText(R.id.title, item.getNews_title());
            helper.addOnClickListener(R.id.samenews);
            helper.setText(R.id.content, item.getNews_abstract());
            helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()));
            helper.setText(R.id.source, item.getNews_media());
            // The similar-news count is capped for display: 1500 shows "999+", 12 shows "12", and
            // 0 leaves the text empty.
            if (item.getNews_quote() != 0) {
                if (item.getNews_quote() > 999) {
                    helper.setText(R.id.samenews, "999+" + "条相似新闻");
                } else {
                    helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
                }

            } else {
                helper.setText(R.id.samenews, "");
            }
            // news_positive values -1, 0 and 1 each show exactly one of the three markers; any
            // other value leaves the markers as they were.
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
