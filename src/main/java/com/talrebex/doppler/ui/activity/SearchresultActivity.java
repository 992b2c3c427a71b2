/*
 * Shows the results of a search described by intent extras: a horizontal row of source-type tabs
 * above a vertical news list, each inside its own pull layout. initView reads the tab codes and
 * filter values from the intent, selects the first tab and sends the first request. Tapping a tab
 * or pulling the top layout reloads page one, while pulling the bottom layout asks for the next
 * page using the next_id from the last response. The refresh, isshowdialog and nextid fields carry
 * state from requestdata to the two callbacks, which either replace or extend voicedata and switch
 * the shared empty view between no-data, network and error states. The selected tab is held in map
 * by index and read back whenever rvAdapter2 binds its rows.
 */
package com.talrebex.doppler.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.talrebex.doppler.view.MySmartRefreshLayout;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both pull listeners itself; initView wires smartRefreshLayout1 to onRefresh only and
 * smartRefreshLayout2 to onLoadMore only.
 */
public class SearchresultActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.rv1)
    RecyclerView hozirecycleview;
    @BindView(R.id.rv2)
    RecyclerView verrecyclerView;
    @BindView(R.id.refreshLayout1)
    MySmartRefreshLayout smartRefreshLayout1;
    @BindView(R.id.refreshLayout2)
    MySmartRefreshLayout smartRefreshLayout2;
    @BindView(R.id.sum)
    TextView newssum;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;
    @BindView(R.id.emptyView1)
    RelativeLayout emptyView1;
    @BindView(R.id.emptyView_icon1)
    ImageView empryView_icon1;
    @BindView(R.id.emptyView_tv11)
    TextView empryView_tv11;
    @BindView(R.id.emptyView_tv21)
    TextView empryView_tv21;
    @BindView(R.id.load)
    ImageView load;

    /**
     * Selection flag per tab index. After initView or any tab click exactly one entry is true, and
     * rvAdapter2.convert unboxes map.get for every bound position, so each tab position needs an
     * entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Rows of the news list, handed to BaseAdapter; the callbacks clear and extend it in place
     * before notifyDataSetChanged, and both item click handlers index into it by adapter position.
     */
    private List<TodaynewsBean> voicedata = new ArrayList<>();
    /**
     * Tab labels, one per code in list and in the same order, so a tab position is also an index
     * into list.
     */
    private List<CategoryBean> Modules = new ArrayList<>();
    private rvAdapter2 adapter2;
    private BaseAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Code of the selected tab, taken from list and sent unchanged to request_search and the
     * export URL.
     */
    private String searchType = "";
    private String word = "";
    private String beginDate = "";
    private String endDate = "";
    private String newsMedia = "";
    private String positive = "";
    private String companyCode = "";
    private int searchSource;
    /**
     * Tab codes from the searchType extra; initView replaces this empty list before the tab loop
     * reads it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Paging cursor from the last successful response; only onLoadMore sends it, while every other
     * request passes null to start from page one.
     */
    private String nextid;
    /**
     * Label of the selected tab, written as a side effect whenever rvAdapter2 binds the selected
     * row; used in the export file name.
     */
    private String classify;
    /**
     * Page size reported by the last response; 0 means that page had nothing to append.
     */
    private int pagesize = -1;
    /**
     * True when the pending request should replace the list (first load, tab change, pull to
     * refresh, retry) and false for load more; onSuccessCallBack reads it to decide whether to
     * clear.
     */
    private boolean refresh = true;
    private RelativeLayout searchrly;
    private RelativeLayout back;
    private ImageView delete;
    /**
     * Flag passed to getCallBack with each request: true for the first load and for an empty-view
     * retry, false for pull gestures and after any success.
     */
    private boolean isshowdialog = true;
    private TextView searchword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchresult;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export is refused while nothing is listed, checking the same list the news
                // adapter shows.
                if(voicedata == null  || voicedata.isEmpty()){
                    ToastUtil.showToast("无数据");
                    return;
                }
                ToastUtil.showToast("最大支持导出一万条数据");
                // The company account id comes from the application's stored user values with 0 as
                // the default; requestdata reads it the same way.
                int index = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                //企业id、数据库、关键词、新闻版面、情感
                String wd = "";
                try {
                    // Only the keyword is URL-encoded; if the charset were rejected, wd stays
                    // empty and the export request still goes out.
                    wd = URLEncoder.encode(word,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String url = "/SearchAction/getNews?companyAccountId="+index+"&searchSource="+searchSource+"&companyCode="+companyCode+"&searchType="+searchType+"&wd="+wd+"&newsMedia="+newsMedia+"&positive="+positive;
                //excel 名称
                String filename = word+"-"+classify;
                new LoadUtil(SearchresultActivity.this,url, filename).initCustomTimePicker();
            }
        });
        searchword = findViewById(R.id.edt1);
        searchword.setTextColor(getResources().getColor(R.color.color_c2c2c2));
        searchword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        searchrly = findViewById(R.id.search);
        delete = findViewById(R.id.deleteword);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with the same fade pair as the back key handled in onKeyDown.
                finish();
                overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
            }
        });
        verrecyclerView = findViewById(R.id.rv2);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        verrecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseAdapter(R.layout.item_rv_standard, voicedata,this);
        verrecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Opens the detail screen with the row's news id, media type and company code; the
                // local companyCode shadows the field, so the search filter is not changed.
                int id = voicedata.get(position).getNews_id();
                String companyCode = voicedata.get(position).getCompany_code();
                int type = voicedata.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                bundle.putInt("mediatype",type);
                bundle.putString("companyCode",companyCode);
                skip(NewsdetailsActivity.class,bundle,false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The child click opens the similar-news screen with the hylanda id as a String
                // under id and the company code under the lowercase key companycode, unlike the
                // detail screen's int id and companyCode.
                String company_code = voicedata.get(position).getCompany_code();
                String hylanda_id = voicedata.get(position).getHylanda_id();
                int mediaType = voicedata.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", hylanda_id);
                bundle.putInt("mediatype", mediaType);
                bundle.putString("companycode", company_code);
                skip(SameActivity.class,bundle,false);
            }
        });


        hozirecycleview = findViewById(R.id.rv1);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        hozirecycleview.setLayoutManager(linearLayoutManager2);
        adapter2 = new rvAdapter2(R.layout.fm_mot_rv, Modules);
        hozirecycleview.setAdapter(adapter2);
        // With refresh disabled on the bottom layout and load more disabled on the top one, each
        // of onRefresh and onLoadMore is reached from a single layout.
        smartRefreshLayout1.setEnableLoadMore(false);
        smartRefreshLayout2.setEnableRefresh(false);
        smartRefreshLayout2.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Clears every flag before marking the tapped tab; map was filled with one entry
                // per tab, so map.size() equals the tab count.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                searchType = list.get(position);
                // autoRefresh plays the top layout's refresh and calls onRefresh, which requests
                // page one for the new searchType with refresh set.
                smartRefreshLayout1.autoRefresh();
            }
        });

        Intent intent = getIntent();
        // The searchType extra must be a non-empty list of strings: a missing extra fails at
        // list.size() and an empty one at list.get(0) below.
        list = (List<String>) getIntent().getSerializableExtra("searchType");

        for (int i = 0; i < list.size(); i++) {
            CategoryBean datasBean = new CategoryBean();
            // Codes map to labels one at a time; a code other than the empty string or 1 to 4
            // leaves the label null, and that tab is still added.
            if (list.get(i).equals("")) {
                datasBean.setType_desc("全部");
            }
            if (list.get(i).equals("1")) {
                datasBean.setType_desc("新闻");
            }
            if (list.get(i).equals("2")) {
                datasBean.setType_desc("社区");
            }
            if (list.get(i).equals("3")) {
                datasBean.setType_desc("微信");
            }
            if (list.get(i).equals("4")) {
                datasBean.setType_desc("微博");
            }
            this.Modules.add(datasBean);
        }

        for (int i = 0; i < Modules.size(); i++) {
            map.put(i, false);
        }
        // Selects the first tab so the highlighted tab matches the searchType of the first
        // request.
        map.put(0, true);
        adapter2.notifyDataSetChanged();
        searchType = list.get(0);
        word = intent.getStringExtra("wd");
        // When StringsUtils.isEmpty reports the keyword empty, only the displayed text is
        // replaced; word keeps its received value for requests and the export.
        if(!StringsUtils.isEmpty( word)){
            searchword.setText(word);
        }else {
            searchword.setText("暂无关键词");
        }
        companyCode = intent.getStringExtra("companyCode");
        searchSource = intent.getIntExtra("searchSource",0);
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        newsMedia = intent.getStringExtra("newsMedia");
        positive = intent.getStringExtra("positive");
        LogUtil.showLog("88888", "initView: "+list+"---"+word+"---"+beginDate+"----"+endDate+"---"+newsMedia+"---"+positive);
        // First request: refresh and isshowdialog still hold their initial true, so the list is
        // replaced and the dialog flag is passed on.
        requestdata(searchSource, companyCode, searchType, word, beginDate, endDate, newsMedia,positive,null);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the search screen with a shared-element transition on the search bar;
                // this screen is not finished.
                Intent intent = new Intent(SearchresultActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(SearchresultActivity.this, searchrly, "share");    // 与xml对应
                startActivity(intent, options.toBundle());

            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry when the generic error layout (tv2 VISIBLE) or the network-unreachable
                // layout (tv2 INVISIBLE) is showing. On the no-data state, tv2 is GONE and a tap
                // does nothing.
                if(empryView_tv2.getVisibility()!=View.GONE){
                    isshowdialog = true;
                    refresh = true;
                    requestdata(searchSource, companyCode, searchType, word, beginDate, endDate, newsMedia, positive, null);
                }
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh: page one with next_id null, replacing the list, without the dialog
        // flag.
        isshowdialog = false;
        refresh = true;
        requestdata(searchSource, companyCode, searchType, word, beginDate, endDate, newsMedia, positive, null);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more: continues from nextid and, since refresh is false, appends to the current
        // rows.
        isshowdialog = false;
        refresh = false;
        requestdata(searchSource, companyCode, searchType, word, beginDate, endDate, newsMedia, positive, nextid);
    }

    private void requestdata(int source,String companyCode, String searchType, String word, String beginDate, String endDate,
                             String newsMedia, String positive,String next_id) {
        // Every search goes through this method with request code 520, which onSuccessCallBack
        // uses to pick out its responses.
        int index = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_search(index,source,companyCode, searchType, word, beginDate, endDate, newsMedia, positive,next_id, baseCallBack.getCallBack(520, BaseDataRespone.class, isshowdialog, this));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        // Only responses whose url ends with 520, the code requestdata passes to getCallBack, are
        // handled here.
        if(url.endsWith("520")){
            isshowdialog = false;
            DatasBeans data = ((BaseDataRespone)response).getData();
            List<TodaynewsBean> dataList = data.getDataList();
            // On a replacing request the header totals are rewritten, e.g. sum 120 and parentSum
            // 80 give 120篇,折起后80篇, and the old rows are dropped with the list scrolled back to the
            // top.
            if (refresh) {
                newssum.setText(data.getSum()+"篇,折起后"+data.getParentSum()+"篇");
                voicedata.clear();
                verrecyclerView.scrollToPosition(0);
            }
            // Cursor and size are saved from every response so the next onLoadMore continues after
            // this page.
            nextid = data.getNext_id();
            pagesize = data.getPageSize();

            // Both layouts are finished whichever gesture started the request.
            if(smartRefreshLayout1!=null && smartRefreshLayout2!=null){
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }
            // A page size of 0 appends nothing; the toast appears only when earlier rows remain,
            // and after a replacing request the list is empty, so the no-data state below shows
            // instead.
            if(pagesize == 0){
                if(voicedata.size()!=0 ){
                    ToastUtil.showToast("已加载全部");
                }
            }else {
                voicedata.addAll(dataList);
            }
            adapter.notifyDataSetChanged();

            // The no-data icon and text appear whenever the list is still empty after this
            // response, including a refresh that returned nothing.
            if(voicedata==null || voicedata.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Binds one tab per CategoryBean, taking the selected look from map by row position.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {

            helper.setText(R.id.number, item.getType_desc());
            // map.get is unboxed here, so a position without an entry would throw; the selected
            // row also records its label in classify for the export file name.
            if (map.get(helper.getPosition())) {
                classify = Modules.get(helper.getPosition()).getType_desc();
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
                helper.setBackgroundRes(R.id.number,R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_c2c2c2));
                helper.setBackgroundRes(R.id.number,R.drawable.bg_fmmot_hozrv_item);
            }
        }
    }

    /**
     * Binds a news row: abstract, formatted post time, media name, a badge on the title chosen by
     * the verified value, a similar-news count and a sentiment marker.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final TodaynewsBean item) {

            // Registers samenews as a child click target, so taps on it reach a child click
            // listener instead of the row click.
            helper.addOnClickListener(R.id.samenews)
                    .setText(R.id.content, item.getNews_abstract())
                    .setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()))
                    .setText(R.id.source, item.getNews_media());
            // Without a verified value the title keeps its line settings and loses any badge; with
            // one it is cut to a single ellipsized line, and a matching value draws its badge at
            // the right end.
            if(item.getVerified()==null || item.getVerified().isEmpty()){
                helper.setText(R.id.title, item.getNews_title());
                TextView view = (TextView) helper.getView(R.id.title);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else{
                TextView view = (TextView) helper.getView(R.id.title);
                view.setLines(1);
                view.setEllipsize(TextUtils.TruncateAt.END);
                helper.setText(R.id.title, item.getNews_title());
                if("达人".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_red), null);
                }
                if("蓝v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_blue), null);
                }
                if("黄v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_cheng), null);
                }
                if("金v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_jin), null);
                }
                if("平民".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            // A quote count of 0 clears the text; otherwise, e.g. 5, it shows 5条相似新闻.
            if(item.getNews_quote() == 0){
                helper.setText(R.id.samenews,"");
            }else{
                helper.setText(R.id.samenews,item.getNews_quote()+"条相似新闻");
            }
            // News_positive values -1, 0 and 1 each show one of the zhong, fu and zheng markers
            // and hide the other two.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the fade pair; other keys return false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
            return true;
        }
        return false;
    }

    @Override
    public void onFailureCallBack(String message,String url) {
        super.onFailureCallBack(message, url);
        // Failures are not filtered by url, so any failed request finishes both layouts.
        if(smartRefreshLayout1!=null && smartRefreshLayout2!=null){
            smartRefreshLayout2.finishLoadMore();
            smartRefreshLayout1.finishRefresh();
        }
        // Rows already listed stay on screen after a failed refresh or load more; the error states
        // appear only while the list is empty.
        if(voicedata==null || voicedata.isEmpty()){
            // The network state is chosen by a substring of the failure message; a null or any
            // other message gets the generic error layout.
            if(message!=null && message.contains("Network is unreachable")){
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
                // INVISIBLE rather than GONE, so the tap-to-retry check still fires in this state.
                empryView_tv2.setVisibility(View.INVISIBLE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                empryView_tv1.setText("系统出错啦～");
                empryView_tv2.setVisibility(View.VISIBLE);
            }
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

}
