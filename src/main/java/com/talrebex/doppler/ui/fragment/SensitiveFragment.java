/*
 * Shows a paged list of sensitive news for the logged-in company account, with a horizontal strip
 * of categories above it. Every load goes through requrstcategorylist, which sends a request
 * tagged 371, and the success and failure callbacks react only to that tag. The first successful
 * response fills the category strip and selects its first entry. Each response then stores the
 * cursor for the next page and either replaces or appends rows. The fields id, classify, nextid,
 * refresh and isshowdialog are set by the click handlers and the refresh and load-more listeners
 * before a request, and read when its response arrives.
 */
package com.talrebex.doppler.ui.fragment;

import android.os.Bundle;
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
import com.talrebex.doppler.base.BaseFragment;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.DataSynEvent;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CenterLayoutManager;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:(敏感新闻Fragment)
 */
public class SensitiveFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private BaseAdapter adapter;
    private rvAdapter2 adapter2;
    private List<CategoryBean> Modules = new ArrayList<>();
    private List<TodaynewsBean> voicedata = new ArrayList<>();

    /**
     * id starts at -1, so the very first request is sent with type -1 before any category is
     * known. After the first response it holds the selected category's id.
     */
    private int pagesize = -1, id = -1;
    private String nextid, classify;
    /**
     * refresh makes the next response replace the rows instead of appending. firstmoudle makes it
     * rebuild the category strip. isshowdialog is passed to the callback factory for the next
     * request. When isresum is true the "no more data" toast is skipped, and it is reset after
     * every response.
     */
    private boolean refresh = false, firstmoudle = true, isshowdialog = true, isresum = false;
    private int companyAccountId;
    private int companyId;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private CenterLayoutManager centerLayoutManager;
    private TextView newsnum;
    private SmartRefreshLayout smartRefreshLayout1, smartRefreshLayout2;
    private RecyclerView hozirecycleview;
    /**
     * Maps each category position to whether it is highlighted. rvAdapter2.convert unboxes the
     * entry for the position it binds, so every shown position needs an entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;
    @BindView(R.id.load)
    ImageView load;
    @BindView(R.id.loadview)
    RelativeLayout loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        companyId=(int)MyApplication.getInstance().getUserByObj("companyId",0);
        setTitle("敏感新闻");
        newsnum = view.findViewById(R.id.newssum);
        smartRefreshLayout1 = view.findViewById(R.id.refreshLayout1);
        smartRefreshLayout2 = view.findViewById(R.id.refreshLayout2);
        // refreshLayout1 only pulls to refresh and refreshLayout2 only loads more, so each layout
        // gets just the matching listener.
        smartRefreshLayout1.setEnableLoadMore(false);
        smartRefreshLayout2.setEnableRefresh(false);
        smartRefreshLayout2.setOnLoadMoreListener(this);
        smartRefreshLayout1.setOnRefreshListener(this);
        load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export is refused while no rows are loaded. Otherwise the URL carries the same
                // module id 14 and date value 0 as the list request, plus the current category id.
                // The file name carries the category description.
                if (voicedata == null || voicedata.isEmpty()) {
                    ToastUtil.showToast("无数据");
                } else {
                    ToastUtil.showToast("最大支持导出一万条数据");

                    String url = "/companyWarningAction/getWarnings?" +
                            "companyAccountId=" + (int) (MyApplication.getInstance().getUserByObj("companyAccountId", 0)) +
                            "&moduleId=14" +
                            "&selectDate=0" +
                            "&type=" + id;
                    String fileName = "敏感新闻" + "-" + classify;
                    new LoadUtil(getActivity(), url, fileName).initCustomTimePicker();

                }

            }
        });


        // The initial request starts from an empty cursor with id -1. firstmoudle is still true,
        // so its response also builds the category strip.
        nextid = "";
        requrstcategorylist(nextid, id);

        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setTop(60);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares the voicedata list itself, so the clear and addAll calls in
        // onSuccessCallBack show up after notifyDataSetChanged.
        adapter = new BaseAdapter(R.layout.item_rv_standard, voicedata, getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the row's news id, media type and company code.
                int id = voicedata.get(position).getNews_id();
                int mediatype = voicedata.get(position).getMediaType();
                String companyCode = voicedata.get(position).getCompany_code();

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediatype);
                bundle.putString("companyCode", companyCode);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click sends the row's hylanda id as a String under "id", unlike the
                // int news id used by the item click.
                String id = voicedata.get(position).getHylanda_id();
                int mediatype = voicedata.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("mediatype", mediatype);
                skip(SameActivity.class, bundle, false);
            }
        });

        hozirecycleview = view.findViewById(R.id.rv2);
        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        hozirecycleview.setLayoutManager(centerLayoutManager);
        adapter2 = new rvAdapter2(R.layout.fm_mot_rv, Modules);
        hozirecycleview.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resets every highlight first. Keys run from 0 to size-1, the same way
                // onSuccessCallBack fills the map.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();
                centerLayoutManager.smoothScrollToPosition(hozirecycleview, new RecyclerView.State(), position);
                // id and classify are updated before autoRefresh, which runs onRefresh, so that
                // request already uses the new category. refresh = true clears the old category's
                // rows.
                id = Modules.get(position).getId();
                classify = Modules.get(position).getType_desc();
                refresh = true;
                smartRefreshLayout1.autoRefresh();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only reacts while the empty view shows the network-unreachable text set in
                // onFailureCallBack. It resets firstmoudle so the category strip is rebuilt as
                // well.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())) {
                    isshowdialog = true;
                    firstmoudle = true;
                    nextid = "";
                    requrstcategorylist(nextid, id);
                }
            }
        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

        } else {
            LogUtil.showLog("sens1", "onHiddenChanged: ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        LogUtil.showLog("event4", "event---->" + event.getCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("敏感");
        // Rebinds the rows whenever the page comes back to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("敏感");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more continues from the nextid stored by the last response and keeps the existing
        // rows, unless nextid is empty (a refresh or category switch that failed): the first page
        // then replaces the rows instead of joining them.
        isshowdialog = false;
        refresh = TextUtils.isEmpty(nextid);
        requrstcategorylist(nextid, id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isshowdialog = false;
        // A refresh always restarts from the first page: the cursor is emptied and the response
        // replaces the rows.
        refresh = true;
        nextid = "";
        requrstcategorylist(nextid, id);
    }

    private void requrstcategorylist(String nid, int type_id) {
        // The account id is read again on every request. The values 14 and 0 match moduleId and
        // selectDate in the export URL.
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        restAPI.request_sensitivelist(companyAccountId, nid, 14, 0, type_id,
                baseCallBack.getCallBack(371, BaseDataRespone.class, isshowdialog, getContext()));

    }

    @Override
    public <T> void onSuccessCallBack(T data, String apiTag) {
        super.onSuccessCallBack(data, apiTag);
        if (apiTag.endsWith("371")) {
            // loadView, which holds the export button, stays hidden until a response, successful
            // or failed, arrives.
            loadView.setVisibility(View.VISIBLE);
            isshowdialog = false;
            DatasBeans datalist = ((BaseDataRespone) data).getData();
            List<TodaynewsBean> dataList = datalist.getDataList();

            // Categories are built only on the first success. For example, with three types
            // returned, the map becomes {0:true, 1:false, 2:false}, and id and classify take type
            // 0. The rows in this response were fetched with the earlier id, which is -1 on the
            // first load.
            if (firstmoudle) {
                Modules.clear();
                map.clear();
                List<CategoryBean> TypeList = datalist.getTypeList();
                if (TypeList != null && TypeList.size() != 0) {
                    Modules.addAll(TypeList);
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

            newsnum.setText(datalist.getSum() + "篇,折起后" + datalist.getParentSum() + "篇");


            // The cursor from this response is what the next onLoadMore continues from.
            nextid = datalist.getNext_id();
            pagesize = datalist.getPageSize();

            // refresh is not cleared here. It stays in force until onLoadMore or a category click
            // sets it again.
            if (refresh) {
                voicedata.clear();
                recyclerView.scrollToPosition(0);
            }

            if (smartRefreshLayout1 != null && smartRefreshLayout2 != null) {
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout2.finishLoadMore();
            }


            // A page size of 0 adds nothing. After a category switch that returns nothing, the
            // list has already been cleared, so the empty view below shows "暂无数据".
            if (pagesize == 0) {
                if (!isresum) {
                    ToastUtil.showToast("暂无更多数据");
                }
            } else {
                voicedata.addAll(dataList);
            }
            isresum = false;
            adapter.notifyDataSetChanged();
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
    public void onFailureCallBack(String errorMsg, String apiTag) {
        super.onFailureCallBack(errorMsg, apiTag);
        // A failure only stops both spinners. The empty view appears only when no categories were
        // ever loaded, and otherwise the rows already shown remain.
        if (apiTag.endsWith("371")) {
            loadView.setVisibility(View.VISIBLE);
            isresum = false;

            if (smartRefreshLayout1 != null && smartRefreshLayout2 != null) {
                smartRefreshLayout2.finishLoadMore();
                smartRefreshLayout1.finishRefresh();
            }
            if (Modules == null || Modules.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);

                // Only the network-unreachable message gets the retry text that the empty view's
                // click handler checks for. Any other error shows a non-retryable error page.
                if (errorMsg.contains("Network is unreachable")) {
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A non-static inner class, so that convert can read the fragment's map and resources.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            LogUtil.showLog("+++", "convert:--------- " + helper.getAdapterPosition());
            TextView left = helper.getView(R.id.left);
            // The left view is shown only before the first category.
            if (helper.getPosition() == 0) {
                left.setVisibility(View.VISIBLE);
            } else {
                left.setVisibility(View.GONE);
            }

            // The highlight colour and background come from the map entry for this position, which
            // the item click in initView updates.
            helper.setText(R.id.number, item.getType_desc());
            //设置选中与未选中效果
            if ((boolean) map.get(helper.getPosition())) {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_c2c2c2));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
            }


        }

    }


}
