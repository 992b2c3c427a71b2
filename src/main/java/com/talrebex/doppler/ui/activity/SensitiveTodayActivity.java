/*
 * Shows one module's sensitive-news list for the signed-in company account and pages through the
 * server with a cursor. initView reads the account from the application and the module from the
 * launching intent, sets up a vertical list and a horizontal category strip, and sends the first
 * request. Pull-to-refresh clears the list and restarts with an empty cursor, while load-more
 * sends the stored next_id. Responses tagged 371 reach onSuccessCallBack, which appends rows,
 * updates the count line and the cursor, and switches the empty view between data, no-data and
 * error pages; onFailureCallBack shows the error pages. Taps on rows open detail or similar-news
 * screens.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.bean.CategoryallBean;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class SensitiveTodayActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private int companyAccountId;
    private int companyId;
    private RecyclerView recyclerView;
    private RecyclerView hozirecycleview;

    private LinearLayoutManager linearLayoutManager,linearLayoutManager2;
    private rvAdapter2 adapter2;
    /**
     * Selection flags for the category strip, keyed by adapter position; the strip's click handler
     * sets the tapped position true and the others false, and rvAdapter2 reads the flags to pick
     * each label's color.
     */
    private Map<Integer, Boolean> map = new HashMap();
    /**
     * Backing list of adapter2, the horizontal category strip.
     */
    private List<CategoryBean> Modules = new ArrayList<>();
    /**
     * Rows shown in the vertical list and shared with adapter, so each change is followed by
     * notifyDataSetChanged; refresh and category taps clear it, and successful pages append to it.
     */
    private List<TodaynewsBean> voicedata = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * Cursor taken from the last response's next_id and sent by onLoadMore to fetch the page after
     * the rows already shown.
     */
    private String nextid;
    private TextView newsnum;
    private SmartRefreshLayout smartRefreshLayout1;
    /**
     * Page size from the last response; 0 means the server returned nothing more, so no rows are
     * appended.
     */
    private int pagesize = -1;
    private int id;
    private int selectDate;
    private int moduleId;
    @BindView(R.id.topheight)
    TextView top;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Account and company ids come from the stored user data and fall back to 0 when absent.
        companyAccountId= (int) MyApplication.getInstance().getUserByObj("companyAccountId",0);
        companyId= (int) MyApplication.getInstance().getUserByObj("companyId",0);
        // The launching intent must carry a "data" bundle holding moduleName, selectDate and
        // moduleId; reading from an absent bundle would throw here.
        Bundle bundleDate = getIntent().getBundleExtra("data");
        String moduleName = bundleDate.getString("moduleName");
        selectDate = bundleDate.getInt("selectDate");
        moduleId = bundleDate.getInt("moduleId");
        setTitle(moduleName);
        setLeftTitle();
        newsnum=findViewById(R.id.newssum);
        newsnum.setVisibility(View.VISIBLE);
        smartRefreshLayout1 = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        // The activity handles both the refresh and the load-more callbacks itself.
        smartRefreshLayout1.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);
        // An empty cursor asks for the first page.
        requrstcategorylist("",moduleId);
        recyclerView = (RecyclerView)findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);//连接线性布局管理器
        // BaseAdapter binds the rows of voicedata, so the list shows whatever the callbacks append
        // to that list.
        adapter = new BaseAdapter(R.layout.item_rv_standard,voicedata,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes voicedata directly because the adapter is built on the same
                // list.
                int id= voicedata.get(position).getNews_id();
                int type= voicedata.get(position).getMediaType();
                int news_type=type;
                String type2= voicedata.get(position).getCompany_code();

                Bundle bd=new Bundle();
                bd.putInt("id",id);
                bd.putInt("mediatype",news_type);
                bd.putString("companyCode",type2);

                skip(NewsdetailsActivity.class,bd,false);

            }
        });
        // Child-view clicks open the similar-news screen with the row's hylanda id, news type and
        // type string, and with mediatype fixed at 6.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id= voicedata.get(position).getHylanda_id();
                int type=voicedata.get(position).getNews_type();
                String type2= voicedata.get(position).getType();
                Bundle bd=new Bundle();
                bd.putString("id",id);
                bd.putInt("mediatype",6);
                bd.putInt("news_type",type);
                bd.putString("detailstype",type2);
                skip(SameActivity.class,bd,false);
            }
        });
        hozirecycleview = (RecyclerView)findViewById(R.id.rv2);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        hozirecycleview.setLayoutManager(linearLayoutManager2);//连接线性布局管理器
        adapter2 = new rvAdapter2(R.layout.fm_mot_rv,Modules);
        hozirecycleview.setAdapter(adapter2);
        // The category strip starts hidden.
        hozirecycleview.setVisibility(View.GONE);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the existing flags, then marks only the tapped position, so a single
                // category is drawn highlighted.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                // Stores the chosen category id, then drops the shown rows and reloads from the
                // first page.
                id=Modules.get(position).getId();
                voicedata.clear();
                requrstcategorylist("",moduleId);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry happens on either failure page: the second text is VISIBLE for other
                // errors and INVISIBLE for no network. The no-data page sets it GONE.
                if (empryView_tv2.getVisibility()!=View.GONE){
                    requrstcategorylist("",moduleId);
                }
            }
        });
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requrstcategorylist(nextid,moduleId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rows are cleared and redrawn before the request so stale items do not stay on screen
        // while page one loads.
        voicedata.clear();
        adapter.notifyDataSetChanged();
        requrstcategorylist("",moduleId);
    }

    private void requrstcategorylist(String nextid,int moduleId) {
        // Tag 371 routes the result to the 371 branches of onSuccessCallBack and
        // onFailureCallBack, and the body is parsed as BaseDataRespone.
        restAPI.request_sensitivelist(companyAccountId,nextid,moduleId,1, -1,
                baseCallBack.getCallBack(371, BaseDataRespone.class,true,this));
    }
    private void requrstcategory() {
        // Requests the category list under tag 370, parsed as CategoryallBean.
        restAPI.request_sensitivetwo(companyAccountId,
                baseCallBack.getCallBack(370, CategoryallBean.class,true,this));
    }

    @Override
    public <T> void onSuccessCallBack(T t, String CallBackTag) {
        // Only tags ending in 371 are handled here; other tags go to the base class alone.
        super.onSuccessCallBack(t, CallBackTag);
        if (CallBackTag.endsWith("371")){
            DatasBeans data=((BaseDataRespone)t).getData();
            List<TodaynewsBean> news=data.getDataList();
            // Count line, e.g. sum 120 and parentSum 80 give "120篇,折起后80篇".
            newsnum.setText(data.getSum()+"篇,折起后"+data.getParentSum()+"篇");
            nextid=data.getNext_id();
            pagesize=data.getPageSize();
            // Both indicators are stopped because the same request serves refresh and load-more,
            // letting the user pull again.
            if (smartRefreshLayout1 != null) {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout1.finishLoadMore();
            }
            // A page size of 0 leaves the rows as they are and toasts "no more data" only when
            // rows are already shown, so an empty first load ends on the empty view instead.
            // Example: a first page with pageSize 10 adds 10 rows; a later page with pageSize 0
            // keeps those 10 and shows the toast.
            if (pagesize == 0) {
                if (voicedata != null && !voicedata.isEmpty()) {
                    ToastUtil.showToast("暂无更多数据");
                }
            }else {
                voicedata.addAll(news);
            }
            adapter.notifyDataSetChanged();
            // Any shown row hides the empty view; an empty list gets the no-data page, whose
            // second text is GONE so taps on it do not retry.
            if (voicedata != null && !voicedata.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String CallBackTag) {
        super.onFailureCallBack(msg, CallBackTag);
        if (CallBackTag.endsWith("371")){
            if (smartRefreshLayout1 != null) {
                smartRefreshLayout1.finishLoadMore();
                smartRefreshLayout1.finishRefresh();
            }
            // With rows already on screen an error keeps them and hides the empty view; only an
            // empty list shows an error page.
            if (voicedata != null && !voicedata.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // Network loss is recognised by this substring of the failure message; any other
                // message gets the general error page.
                if (msg.contains("Network is unreachable")){
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    // INVISIBLE keeps the layout space, and the click listener still retries.
                    empryView_tv2.setVisibility(View.INVISIBLE);
                }else {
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
     * Category strip adapter: prints each category's type_desc and colors it from its flag in map,
     * looked up by holder position, so map needs an entry for every shown position for the Boolean
     * to unbox.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean category) {
            LogUtil.showLog("+++","convert:--------- ");
            helper.setText(R.id.number, category.getType_desc());

            if (map.get(helper.getPosition())) {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_346bc5));
            }else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_b2b2b2));
            }
        }

    }
    /**
     * Row adapter for TodaynewsBean items; it registers samenews as a child-click view so taps on
     * that label reach an OnItemChildClickListener.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean newsBean) {
            helper.addOnClickListener(R.id.samenews);
            helper.setText(R.id.title, newsBean.getNews_title());
            helper.setText(R.id.content,newsBean.getNews_abstract());
            helper.setText(R.id.time, StringsUtils.getnianyueri(newsBean.getNews_post_time()));
            helper.setText(R.id.source,newsBean.getNews_media());

            // Similar-news label: a count of 0 gives empty text and counts above 999 are capped,
            // e.g. 1500 shows "999+条相似新闻" and 12 shows "12条相似新闻".
            if (newsBean.getNews_quote() != 0) {
                if (newsBean.getNews_quote() > 999) {
                    helper.setText(R.id.samenews,"999+条相似新闻");
                }else {
                    helper.setText(R.id.samenews,newsBean.getNews_quote()+"条相似新闻");
                }
            }else {
                helper.setText(R.id.samenews,"");
            }

            // A non-empty verified value limits the title to one line and sets a right-hand badge
            // for each known level, with "平民" clearing it; without a value the title gets two
            // lines and no badge, which also clears a badge left on a recycled row.
            if(newsBean.getVerified() != null && !newsBean.getVerified().isEmpty()){
                TextView tv = helper.getView(R.id.title);
                tv.setMaxLines(1);
                helper.setText(R.id.title, newsBean.getNews_title());
                if ("达人".equals(newsBean.getVerified())) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_red), null);
                }
                if ("蓝v".equals(newsBean.getVerified())) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_blue), null);
                }
                if ("黄v".equals(newsBean.getVerified())) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_cheng), null);
                }
                if ("金v".equals(newsBean.getVerified())) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_jin), null);
                }

                if ("平民".equals(newsBean.getVerified())) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }else {
                helper.setText(R.id.title, newsBean.getNews_title());
                TextView tv = helper.getView(R.id.title);
                tv.setMaxLines(2);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            //-1中性 0负面 1正面
            if (newsBean.getNews_positive() == -1) {
                helper.setVisible(R.id.zhong,true);
                helper.setVisible(R.id.fu,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (newsBean.getNews_positive() == 0) {
                helper.setVisible(R.id.fu,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (newsBean.getNews_positive() == 1) {
                helper.setVisible(R.id.zheng,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.fu,false);
            }
        }
    }

}
