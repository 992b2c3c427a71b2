/*
 * Shows a paged list of today's items for the company account kept in the app's user store,
 * filtered by media type, sentiment, weight and time order, with pull-to-refresh and load-more.
 * The header labels hold the filter state: tapping one opens a popup, and the popup's pick comes
 * back through the handler, which rewrites the label and calls restdata. restdata turns the labels
 * into request codes and sends one of four list requests, and replies come back through
 * onSuccessCallBack or onFailureCallBack under the 310 mark. The refresh flag decides whether a
 * reply replaces or extends datas, and nextid carries the paging cursor into the next load-more.
 */
package com.talrebex.doppler.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as both refresh and load-more listener, so one object handles both gestures and
 * keeps the paging state between them.
 */
public class TodayvoiceActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private TextView news, time, xiang, weight;
    private RelativeLayout newsly, timely, xiangly, weightly;
    private boolean click = false;//时间排序切换状态
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView ;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, addAll) and then
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<TodaynewsBean> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private BaseAdapter adapter;
    /**
     * Cursor taken from the last successful reply and sent only by onLoadMore; refreshes and
     * filter changes send null to start again from the first page.
     */
    private String nextid;//下一组id
    /**
     * Taken from each reply: 0 shows a "no more data" toast, a positive value appends the page,
     * and the initial -1 means no reply has arrived yet.
     */
    private int pagesize = -1;//下一组数
    /**
     * When true, the next successful reply clears the list and scrolls to the top before adding.
     * Only onLoadMore sets it false, so the first load and a retry keep whatever value it already
     * holds.
     */
    private boolean refresh = false;
    private boolean success = false;
    /**
     * Read once in initView and sent unchanged with every list request.
     */
    private int companyAccountId ;
    /**
     * These three are rebuilt from the header labels at each restdata call.
     */
    private int requestweight;
    private String requestzheng;
    private int requesttime;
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
        return R.layout.activity_todayvoice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("今日声量");
        setLeftTitle();
        news = findViewById(R.id.news);
        newsly = findViewById(R.id.newsly);
        time = findViewById(R.id.time);
        timely = findViewById(R.id.timely);
        xiang = findViewById(R.id.xiang);
        xiangly = findViewById(R.id.xiangly);
        weight = findViewById(R.id.weight);
        weightly = findViewById(R.id.weightly);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);


        newsly.setOnClickListener(this);
        timely.setOnClickListener(this);
        xiangly.setOnClickListener(this);
        weightly.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same datas list that the callbacks fill.
        adapter = new BaseAdapter(R.layout.item_home_voice, datas, this);
        recyclerView.setAdapter(adapter);

        // 0 is passed as the fallback, and the result is cast straight to int.
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        news.setTextColor(getResources().getColor(R.color.color_346bc5));

        // First page, with no cursor; refresh is still false here, so the reply is appended to the
        // empty list.
        restdata(null);

        // Child clicks carry the item's hylanda id to SameActivity. The media type comes from the
        // current header label, not from the item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id = datas.get(position).getHylanda_id();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                String newstype = news.getText().toString();
                // The label maps to the media type as 新闻 1, 社区 2, 微信 3, 微博 4. Only one of these
                // labels can match, so at most one skip runs.
                if ("新闻".equals(newstype)) {
                    bundle.putInt("mediatype", 1);
                    skip(SameActivity.class, bundle, false);
                }
                if ("社区".equals(newstype)) {
                    bundle.putInt("mediatype", 2);
                    skip(SameActivity.class, bundle, false);

                }
                if ("微信".equals(newstype)) {
                    bundle.putInt("mediatype", 3);
                    skip(SameActivity.class, bundle, false);

                }
                if ("微博".equals(newstype)) {
                    bundle.putInt("mediatype", 4);
                    skip(SameActivity.class, bundle, false);

                }
            }
        });

        // A tap on the whole row opens the details screen, using the item's own media type and
        // company code.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = datas.get(position).getNews_id();
                int mediatype = datas.get(position).getMediaType();
                String companyCode = datas.get(position).getCompany_code();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediatype);
                bundle.putString("companyCode",companyCode);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 is made visible only by a failed request that leaves the list empty, so a
                // tap retries only in that state. An empty successful reply hides tv2, and tapping
                // then does nothing.
                if (empryView_tv2.getVisibility()==View.VISIBLE) {
                    restdata(null);
                }
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Keeps the current rows so the next page is appended.
        refresh = false;
        restdata(nextid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before the request so the reply replaces the list.
        refresh = true;
        restdata(null);
    }

    /**
     * nextId null asks for the first page. The four branches map the labels the same way and
     * differ only in the endpoint they call. A label that matches none of them sends no request.
     */
    private void restdata(String nextId) {
        String type = news.getText().toString();
        String weight1 = weight.getText().toString();
        String zheng = xiang.getText().toString();

        if ("新闻".equals(type)) {
            // The weight label reads 权重 when weighting is off (code 0). Any other text, such as 今日
            // after a 今日排名 pick, gives code 1.
            if ("权重".equals(weight1)) {
                requestweight = 0;
            } else {
                requestweight = 1;
            }

            // Sentiment codes: 正面 "1", 负面 "0", 中性 "-1", and the 倾向 placeholder or 全部 send "".
            // These match the news_positive values that convert reads back. If none matches, the
            // field keeps its previous value.
            if("正面".equals(zheng)){
                requestzheng="1";
            }
            if("负面".equals(zheng)){
                requestzheng="0";
            }
            if("中性".equals(zheng)){
                requestzheng="-1";
            }
            if("倾向".equals(zheng)||"全部".equals(zheng)){
                requestzheng="";
            }
            // click is toggled by the time header; true sends 1 and false sends 2.
            if (click) {
                requesttime = 1;
            } else {
                requesttime = 2;
            }
            // Tag 310 is how the success and failure callbacks recognise replies to these list
            // requests.
            restAPI.request_voicexinwen(companyAccountId, requestweight, nextId, requestzheng, requesttime, baseCallBack.getCallBack(310, AboutResponseBean.class, true, this));
        }
        if ("微信".equals(type)) {
            if ("权重".equals(weight1)) {
                requestweight = 0;
            } else {
                requestweight = 1;
            }

            if("正面".equals(zheng)){
                requestzheng="1";
            }
            if("负面".equals(zheng)){
                requestzheng="0";
            }
            if("中性".equals(zheng)){
                requestzheng="-1";
            }
            if("倾向".equals(zheng)||"全部".equals(zheng)){
                requestzheng="";
            }

            if (click) {
                requesttime = 1;
            } else {
                requesttime = 2;
            }
            restAPI.request_voiceweixin(companyAccountId, requestweight, nextId, requestzheng, requesttime, baseCallBack.getCallBack(310, AboutResponseBean.class, true, this));
        }
        if ("微博".equals(type)) {
            if ("权重".equals(weight1)) {
                requestweight = 0;
            } else {
                requestweight = 1;
            }

            if("正面".equals(zheng)){
                requestzheng="1";
            }
            if("负面".equals(zheng)){
                requestzheng="0";
            }
            if("中性".equals(zheng)){
                requestzheng="-1";
            }
            if("倾向".equals(zheng)||"全部".equals(zheng)){
                requestzheng="";
            }

            if (click) {
                requesttime = 1;
            } else {
                requesttime = 2;
            }
            restAPI.request_voiceweibo(companyAccountId, requestweight, nextId, requestzheng, requesttime, baseCallBack.getCallBack(310, AboutResponseBean.class, true, this));
        }
        if ("社区".equals(type)) {
            if ("权重".equals(weight1)) {
                requestweight = 0;
            } else {
                requestweight = 1;
            }

            if("正面".equals(zheng)){
                requestzheng="1";
            }
            if("负面".equals(zheng)){
                requestzheng="0";
            }
            if("中性".equals(zheng)){
                requestzheng="-1";
            }
            if("倾向".equals(zheng)||"全部".equals(zheng)){
                requestzheng="";
            }

            if (click) {
                requesttime = 1;
            } else {
                requesttime = 2;
            }
            restAPI.request_voiceshequ(companyAccountId, requestweight, nextId, requestzheng, requesttime, baseCallBack.getCallBack(310, AboutResponseBean.class, true, this));
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String mark) {
        super.onSuccessCallBack(t, mark);
        // Only replies whose mark ends in 310 are handled here; other marks are left to the base
        // class.
        if (mark.endsWith("310")) {
            AboutResponseBean bean = (AboutResponseBean) t;
            // Clearing waits for the reply, so during a refresh the old rows stay on screen until
            // new data arrives.
            if (refresh) {
                datas.clear();
                recyclerView.scrollToPosition(0);
            }
            nextid = bean.getNext_id();
            pagesize = bean.getPageSize();
            List<TodaynewsBean> ardata = bean.getData();

            // Both are finished because the same handler serves refresh and load-more, and it does
            // not track which one is running.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }


            // For example, a load-more reply with pageSize 0 leaves datas as it was and shows the
            // toast. A refresh reply with pageSize 0 has already cleared the list, so the empty
            // view appears next.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else if (pagesize > 0){
                datas.addAll(ardata);
            }
            adapter.notifyDataSetChanged();
            // An empty list after success shows the empty view without tv2, which turns off
            // tap-to-retry.
            if (datas!=null&&!datas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String error, String mark) {
        super.onFailureCallBack(error, mark);
        // Existing rows are kept on failure, and the empty view is shown only when there is
        // nothing to display.
        if (mark.endsWith("310")) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            if (datas!=null&&!datas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv2.setVisibility(View.VISIBLE);
                // The message is chosen by matching the error text, so any other wording falls
                // back to the generic failure text.
                if (error.contains("Network is unreachable")){
                    empryView_tv1.setText("请检查您的手机是否联网");
                }else {
                    empryView_tv1.setText("请求失败");
                }
            }

        }
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.newsly:
                // The last argument becomes msg.what in the handler, so 1, 2 and 3 select the case
                // that updates the matching label.
                PopupWindowUtils.showlistviewWindow(newsly, this, Arrays.asList(new String[]{"新闻", "社区", "微信", "微博"}), handler,1);
                break;
            case R.id.timely:
                // Each tap flips the sort order, swaps the arrow icon and reloads from the first
                // page, replacing the list.
                if (click) {
                    click = false;
                    Drawable drawablerBottom = getResources().getDrawable(R.mipmap.time_arrows1);
                    time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablerBottom, null);
                    refresh = true;
                    restdata(null);
                } else {
                    click = true;
                    Drawable drawablerBottom = getResources().getDrawable(R.mipmap.time_arrows2);
                    time.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablerBottom, null);
                    refresh = true;
                    restdata(null);
                }
                break;
            case R.id.xiangly:
                PopupWindowUtils.showlistviewWindow(xiangly, this, Arrays.asList(new String[]{"全部", "正面", "负面", "中性"}), handler,3);
                break;
            case R.id.weightly:
                // When weighting is off, only 今日排名 is offered. When it is on, 取消权重 is offered as
                // well, so the user can turn it off again.
                if ("权重".equals(weight.getText())) {
                    PopupWindowUtils.showlistviewWindow(weightly, this, Arrays.asList(new String[]{"今日排名"}), handler,2);
                } else {
                    PopupWindowUtils.showlistviewWindow(weightly, this, Arrays.asList(new String[]{"取消权重", "今日排名"}), handler,2);
                }
                break;
        }
    }

    // 弹窗选择结果：1 媒体类型，2 权重，3 倾向
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case rewrites a label, highlights it and reloads from the first page. restdata
            // reads the labels, so the label must be set before the call.
            switch (msg.what){
                case 1:
                    news.setText((CharSequence) msg.obj);
                    news.setTextColor(getResources().getColor(R.color.color_346bc5));
                    refresh = true;
                    restdata(null);
                    break;
                case 2:
                    // Only 取消权重 resets the label to 权重 (code 0). Any other pick sets 今日, which
                    // gives code 1.
                    if ("取消权重".equals(msg.obj)) {
                        weight.setText("权重");
                    } else {
                        weight.setText("今日");
                    }
                    weight.setTextColor(getResources().getColor(R.color.color_346bc5));
                    refresh = true;
                    restdata(null);
                    break;
                case 3:
                    xiang.setText((CharSequence) msg.obj);
                    xiang.setTextColor(getResources().getColor(R.color.color_346bc5));
                    refresh = true;
                    restdata(null);
                    break;
            }
        }
    };

    /**
     * Binds one TodaynewsBean to a row: date, abstract, source, title with optional badge,
     * similar-item count and one of three sentiment markers.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean,BaseViewHolder>{

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            // addOnClickListener on samenews is what routes taps on that view to an item-child
            // click listener instead of the row click.
            helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()))
                    .setText(R.id.content,item.getNews_abstract())
                    .setText(R.id.source,item.getNews_media())
                    .addOnClickListener(R.id.samenews);
            // A non-empty verified value marks a ranked author: the title is cut to one line with
            // an ellipsis, and a badge drawable chosen by the level is placed at its right.
            if (item.getVerified()!=null&&!item.getVerified().isEmpty()) {
                TextView title = (TextView) helper.getView(R.id.title);
                title.setMaxLines(1);
                title.setEllipsize(TextUtils.TruncateAt.END);
                helper.setText(R.id.title,item.getNews_title());
                if ("达人".equals(item.getVerified())) {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_red), null );
                }if ("蓝v".equals(item.getVerified())) {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_blue), null );
                }if ("黄v".equals(item.getVerified())) {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_cheng), null );
                }if ("金v".equals(item.getVerified())) {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_jin), null );
                }if ("平民".equals(item.getVerified())) {
                    // The drawable is cleared explicitly because the row view may be reused from
                    // an item that showed a badge.
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null );
                }
            }else {
                helper.setText(R.id.title,item.getNews_title());
                TextView title = (TextView) helper.getView(R.id.title);
                // Without verified data, the title may take two lines and loses any badge left
                // over from reuse.
                title.setMaxLines(2);
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null );
            }

            // The count is capped for display: 1500 shows 999+条相似新闻, 42 shows 42条相似新闻, and 0
            // leaves the text empty.
            if (item.getNews_quote()!=0) {
                if (item.getNews_quote()>999) {
                    helper.setText(R.id.samenews,"999+条相似新闻");
                }else {
                    helper.setText(R.id.samenews,item.getNews_quote()+"条相似新闻");
                }
            }else {
                helper.setText(R.id.samenews,"");
            }
            // news_positive -1, 0 and 1 show the neutral, negative and positive markers, and each
            // case hides the other two.
            if (item.getNews_positive()==-1) {
                helper.setVisible(R.id.zhong,true);
                helper.setVisible(R.id.fu,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (item.getNews_positive()==0){
                helper.setVisible(R.id.fu,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (item.getNews_positive()==1) {
                helper.setVisible(R.id.zheng,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.fu,false);
            }
        }
    }
}
