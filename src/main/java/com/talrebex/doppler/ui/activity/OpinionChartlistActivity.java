/*
 * Shows a paged list of opinion news items for one media module and sentiment chosen by the
 * caller, with pull-to-refresh, load-more and, for sentiment views, a radio group that switches
 * module. initView reads the intent's "data" bundle to set moduleId, positive and the time range,
 * then calls getData. Every request goes through request_opinionnews with tag 600, and
 * onSuccessCallBack or onFailureCallBack stops the refresh layout and updates the list or the
 * empty view. The request paths set nextid, refresh and isshowdialog, and the reply handlers read
 * them. Taps on a row or on its similar-news text open another screen with that item's ids.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.MySmartRefreshLayout;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.List;

public class OpinionChartlistActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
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

    private RecyclerView recyclerView;
    /**
     * Built over datas, so each clear or addAll on datas must be followed by notifyDataSetChanged
     * for the list to show it.
     */
    private BaseAdapter adapter;
    /**
     * Passed to getCallBack on each request. It is true for the first load and for radio-button
     * switches, and false after any successful reply and for refresh or load-more.
     */
    private boolean isshowdialog = true;
    private List<TodaynewsBean> datas = new ArrayList<>();
    private List<TodaynewsBean> data = new ArrayList<>();
    private MySmartRefreshLayout refreshLayout;

    private RadioGroup rgp;
    private RadioButton rbt1, rbt2, rbt3, rbt4;
    private String dateinterval,intervalData;
    private String positive = "";
    private int moduleId;//舆情统计id(标准版媒体id：7、论坛：64、微信：65、微博：87)
    /**
     * Page size from the last successful reply. onSuccessCallBack appends rows only when it is
     * positive and shows a no-more-data toast when it is zero.
     */
    private int pagesize = -1;
    /**
     * When true, the next successful reply replaces the list instead of extending it. onRefresh
     * and onCheckedChanged set it, and onLoadMore sets it when nextid is empty. The reply handler
     * does not clear it, so it stays set until onLoadMore recomputes it.
     */
    private boolean refresh = false;
    private int type;//1:新闻 2:社区 3:微信 4:微博 5:正面 6:中性 7:负面
    /**
     * This cursor is returned by the server and sent with load-more. It is reset to "" when the
     * media switches, as the list then restarts from the top.
     */
    private String nextid;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLeftTitle();
        rgp = (RadioGroup) this.findViewById(R.id.rgp);
        rbt1 = (RadioButton) this.findViewById(R.id.rbt1);
        rbt2 = (RadioButton) this.findViewById(R.id.rbt2);
        rbt3 = (RadioButton) this.findViewById(R.id.rbt3);
        rbt4 = (RadioButton) this.findViewById(R.id.rbt4);
        rgp.setOnCheckedChangeListener(this);

        recyclerView = (RecyclerView) this.findViewById(R.id.rv);
        refreshLayout = (MySmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseAdapter(R.layout.item_rv_standard, datas, this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // The intent must carry a "data" bundle. type picks the module and sentiment below, while
        // time and onclicktime are passed unchanged as the date arguments of every request.
        Bundle bundle2 = getIntent().getBundleExtra("data");
        type = bundle2.getInt("type");
        dateinterval = bundle2.getString("time");
        intervalData = bundle2.getString("onclicktime");
        String title = "";
        // Types 5 to 7 all query module 7 and differ only in the positive filter. A type outside 1
        // to 7 leaves moduleId at 0, positive empty and the title blank.
        if (type == 1) {
            moduleId = 7;
            title = "新闻";
        }
        if (type == 2) {
            moduleId = 64;
            title = "社区";
        }
        if (type == 3) {
            moduleId = 65;
            title = "微信";
        }
        if (type == 4) {
            moduleId = 87;
            title = "微博";
        }
        if (type == 5) {
            positive = "1";
            moduleId = 7;
            title = "正面";
        }
        if (type == 6) {
            positive = "-1";
            moduleId = 7;
            title = "中性";
        }
        if (type == 7) {
            positive = "0";
            moduleId = 7;
            title = "负面";
        }
        // The radio group that changes moduleId is shown only for types 5 to 7; the other types
        // keep their fixed module. top is hidden in both branches.
        if (type == 5 | type == 6 | type == 7) {
            rgp.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
        } else {
            rgp.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
       }
        setTitle(title);


        // The first request sends nextid while it is still null, since no reply has set it yet.
        getData();
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 is made visible only by the general-error branch of onFailureCallBack, so
                // only a retry after that kind of failure turns the flag back on. The retry sends
                // the stored nextid, so after a failed load-more it asks for the same page again.
                if (empryView_tv2.getVisibility() == View.VISIBLE) {
                    isshowdialog = true;
                }
                getData();
            }
        });
    }

    private void getData() {
        request_opinionnews(moduleId, dateinterval, positive,intervalData, nextid);
    }

    private void request_opinionnews(int m, String d, String p,String i ,String n) {

        // Every request carries the company account id read from MyApplication, with 0 passed as
        // the fallback argument.
        int id = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);

        // Tag 600 is what both reply handlers match with endsWith. isshowdialog is read when the
        // call is made, so a later change does not affect a request already sent.
        restAPI.request_opinionnews(id, m, d, p, i,n,baseCallBack.getCallBack(600, BaseDataRespone.class, isshowdialog, this));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // A matched reply first stores the new cursor and page size. Then, if refresh is set, it
        // empties datas and scrolls to the top before any new rows are added.
        if (tag.endsWith("600")) {
            isshowdialog = false;
            BaseDataRespone beans = (BaseDataRespone) response;
            DatasBeans data = beans.getData();
            List<TodaynewsBean> dataList = data.getDataList();
            nextid = data.getNext_id();
            pagesize = data.getPageSize();
            // Example: a refresh whose reply has pageSize 0 clears the old rows, shows the toast
            // and then, with datas empty, shows the no-data view. The same reply after a load-more
            // with refresh false keeps the rows and only shows the toast.
            if (refresh) {
                datas.clear();
                recyclerView.scrollToPosition(0);
            }
            // Both finish calls are made whether a refresh or a load-more started the request, so
            // neither indicator is left running.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
                adapter.notifyDataSetChanged();
            } else if (pagesize > 0) {
                datas.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            // The empty view depends on datas after the update, not on this reply alone. While
            // rows from earlier pages remain, it stays hidden even when this page was empty.
            if (datas != null && !datas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                // Hiding tv2 here means a later tap on the empty view does not set isshowdialog
                // again.
                empryView_tv2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        // On failure the rows already on screen are kept, and nextid and refresh are not touched.
        // The empty view changes only when datas is empty, and the message text picks the offline
        // look or the general-error look.
        if (tag.endsWith("600")) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if (datas != null && !datas.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);

                // Only a message containing this exact phrase selects the offline look. tv2 is
                // made INVISIBLE there: it keeps its space in the layout but still stops a later
                // tap from setting isshowdialog.
                if (msg.contains("Network is unreachable")) {
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    // The general-error look is the only case that makes tv2 visible, which is
                    // what the empty view's tap handler checks.
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isshowdialog = false;
        // The call sends the stored nextid. An empty one (a media switch that failed) asks for the
        // first page of the new module, which replaces the old module's rows instead of joining them.
        refresh = TextUtils.isEmpty(nextid);
        request_opinionnews(moduleId, dateinterval, positive ,intervalData, nextid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isshowdialog = false;
        refresh = true;
        // An empty cursor asks the server for the first page. nextid keeps the cursor of the rows
        // on screen until the reply replaces them, so a load-more after a failed refresh goes on.
        request_opinionnews(moduleId, dateinterval, positive, intervalData, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinionchartlist;
    }

    /**
     * Binds one TodaynewsBean to a row. As a non-static inner class it gets drawables through the
     * activity's getResources.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List<TodaynewsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            // Registering samenews as a child click target sends its taps to the
            // OnItemChildClickListener instead of the item click listener.
            helper.addOnClickListener(R.id.samenews);
            helper.setText(R.id.title, item.getNews_title());
            helper.setText(R.id.content, item.getNews_abstract());
            helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()));
            helper.setText(R.id.source, item.getNews_media());
            // A quote count of 0 sets empty text rather than leaving the text in place, because
            // row views are reused for other items.
            if (item.getNews_quote() != 0) {
                helper.setText(R.id.samenews, item.getNews_quote() + "条相似新闻");
            } else {
                helper.setText(R.id.samenews, "");
            }
            // A non-empty verified value limits the title to one line and, for the four badge
            // values, sets a right-side drawable. "平民" clears the drawable, and any other
            // non-empty value leaves whatever drawable the view already had. Without a verified
            // value the title gets two lines and no drawable.
            if (item.getVerified() != null && !item.getVerified().isEmpty()) {
                TextView textView = helper.getView(R.id.title);
                textView.setMaxLines(1);
                helper.setText(R.id.title, item.getNews_title());
                if ("达人".equals(item.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_red), null);
                }
                if ("蓝v".equals(item.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_blue), null);
                }
                if ("黄v".equals(item.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_cheng), null);
                }
                if ("金v".equals(item.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.weibo_jin), null);
                }
                if ("平民".equals(item.getVerified())) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                helper.setText(R.id.title, item.getNews_title());
                TextView textView = helper.getView(R.id.title);
                textView.setMaxLines(2);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }
            // For -1, 0 and 1 exactly one of the three markers is shown, matching the positive
            // filter values set in initView (1 for type 5, -1 for type 6, 0 for type 7). For any
            // other value the markers keep their previous visibility.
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
     * Each button clears the cursor and sets refresh, then requests the first page of its module
     * with the current sentiment filter and dates, with the dialog flag on. Example: checking rbt3
     * sets moduleId to 65 and sends an empty cursor; its reply clears the old module's rows before
     * adding module 65's.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbt1:
                isshowdialog = true;
                refresh = true;
                nextid = "";
                moduleId = 7;
                request_opinionnews(moduleId, dateinterval, positive, intervalData, "");
                break;
            case R.id.rbt2:
                isshowdialog = true;
                refresh = true;
                nextid = "";
                moduleId = 64;
                request_opinionnews(moduleId, dateinterval, positive, intervalData, "");
                break;
            case R.id.rbt3:
                isshowdialog = true;
                refresh = true;
                nextid = "";
                moduleId = 65;
                request_opinionnews(moduleId, dateinterval, positive, intervalData, "");
                break;
            case R.id.rbt4:
                isshowdialog = true;
                refresh = true;
                nextid = "";
                moduleId = 87;
                request_opinionnews(moduleId, dateinterval, positive, intervalData, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes datas, the adapter's list, to find the tapped item. Its news_id,
        // company_code and media type go to NewsdetailsActivity.
        int id = datas.get(position).getNews_id();

        String companyCode = datas.get(position).getCompany_code();
        int mediaType = datas.get(position).getMediaType();
        Bundle bundle = new Bundle();
        bundle.putInt("mediatype", mediaType);
        bundle.putInt("id", id);
        bundle.putString("companyCode", companyCode);
        skip(NewsdetailsActivity.class, bundle, false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The similar-news screen gets hylanda_id as a String under the same "id" key that
        // onItemClick fills with an int, so each target screen reads its own type.
        String id = datas.get(position).getHylanda_id();
        int mediatype = datas.get(position).getMediaType();
        bundle.putString("id", id);
        bundle.putInt("mediatype", mediatype);
        skip(SameActivity.class, bundle, false);
    }
}
