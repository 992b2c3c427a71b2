/*
 * Shows a paged, pull-to-refresh list of news items for one followed source, whose title, media
 * value and type come from the launching intent's "data" bundle. initView wires up the list and
 * sends the first request, and the refresh and load-more listeners call requestdata again. Each
 * answer returns through onSuccessCallBack or onFailureCallBack with tag 354. These share state
 * with the listeners: nextid is the cursor for the next page, refresh decides whether old rows are
 * dropped, and datas holds the rows both click listeners read by position.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.SameshouyeBean;
import com.talrebex.doppler.bean.SameshouyeqbBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FollowListActivity extends BaseActivity {

    /**
     * Page size reported by the last successful response, -1 until one arrives. Zero means nothing
     * more came back; a positive value means dataList is appended.
     */
    private int pagesize = -1;
    /**
     * Cursor sent with each request. Empty asks for the first page; otherwise it holds next_id
     * from the last response, so load-more continues from there.
     */
    private String nextid = "";
    private BaseAdapter adapter;
    private List<TodaynewsBean> datas = new ArrayList<>();
    /**
     * True while the pending answer should replace the rows rather than extend them. Only the two
     * gesture listeners set it, so the first load in initView runs with false and appends to the
     * empty list.
     */
    private boolean refresh = false;
    private String name;
    private String news_media;
    private SmartRefreshLayout smartRefreshLayout;
    private String companycode;
    private int newstype;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_same;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Company code from the app's stored user values, with "0" as the fallback; the cast
        // expects a String to have been stored.
        companycode = (String) MyApplication.getInstance().getUserByObj("companycode", "0");
        Bundle bundle = getIntent().getBundleExtra("data");
        name = bundle.getString("name");
        news_media = bundle.getString("news_media");
        newstype = bundle.getInt("newstype");

        setTitle(name);
        setLeftTitle();
        // The refresh layout is looked up by hand rather than bound, and both callbacks check it
        // for null before stopping its animations.
        smartRefreshLayout = findViewById(R.id.refreshLayout1);

        recyclerView = findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseAdapter(R.layout.item_rv_standard, datas, this);
        recyclerView.setAdapter(adapter);

        // First load: nextid is still empty here, so this fetches the first page.
        requestdata(companycode, news_media, nextid, newstype);

        // Child-view taps open SameActivity with the item's hylanda id string, while taps on the
        // row itself open NewsdetailsActivity with the numeric news id and company code. Both read
        // datas by position, so datas must stay in row order.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick (BaseQuickAdapter adapter, View view, int position) {
                String id = datas.get(position).getHylanda_id();
                datas.get(position).getNews_type();
                int mediaType = datas.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                int id = datas.get(position).getNews_id();
                int mediaType = datas.get(position).getMediaType();
                // This local shadows the field: it is the item's own company code, not the user's.
                String companycode = datas.get(position).getCompany_code();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediaType);
                bundle.putString("companyCode", companycode);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshlayout) {
                refresh = true;
                // The assignment inside the call resets nextid to "" before it is passed, so a
                // refresh always restarts from the first page and later load-more calls follow the
                // new cursor.
                requestdata(companycode, news_media, nextid = "", newstype);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore (@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps refresh false so the answer is appended, and sends the cursor
                // saved from the previous response.
                refresh = false;
                requestdata(companycode, news_media, nextid, newstype);
            }
        });
    }

    // 354 is the request tag matched in the callbacks below
    private void requestdata (String companycode, String newstype, String nextid, int pagesize) {
        // Arguments pass through by position: the caller's news_media arrives as newstype and its
        // int newstype arrives as pagesize. The callback is registered for a SameshouyeBean
        // response.
        restAPI.request_guanzhulist(companycode, newstype, nextid, pagesize, baseCallBack.getCallBack(354, SameshouyeBean.class, true, FollowListActivity.this));
    }

    @Override
    public <T> void onSuccessCallBack (T t, String tag) {
        super.onSuccessCallBack(t, tag);
     // Only tag 354 is handled here; other tags are left to the base class through the super call
     // above.
     if(tag.endsWith("354")){
         SameshouyeBean body=(SameshouyeBean)t;
         SameshouyeqbBean data = body.getData();
         List<TodaynewsBean> dataList = data.getDataList();
         // Clearing before adding makes a refresh replace the rows; on load-more the new page is
         // appended instead.
         if(refresh){
             datas.clear();
         }
         pagesize=data.getPageSize();
         nextid=data.getNext_id();
         // Both finish calls run whichever gesture started the request, so the spinner stops in
         // either case.
         if(smartRefreshLayout!=null){
             smartRefreshLayout.finishRefresh();
             smartRefreshLayout.finishLoadMore();
         }
         // Example: pageSize 0 keeps the current rows and only shows a no-more-data toast; any
         // positive pageSize appends all of dataList; a negative value adds nothing.
         if(pagesize==0){
             ToastUtil.showToast("暂无更多数据");
         }else if(pagesize>0){
             datas.addAll(dataList);
         }
         adapter.notifyDataSetChanged();
         // Decided after the data change. For example, a refresh answered with pageSize 0 cleared
         // datas and added nothing, so the no-data screen shows.
         if (datas == null || datas.isEmpty()) {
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
    public void onFailureCallBack (String s, String tag) {
        super.onFailureCallBack(s, tag);
       // On failure the rows already shown are kept; the error screen only appears when the list
       // is empty.
       if(tag.endsWith("354")){
           if(smartRefreshLayout!=null){
               smartRefreshLayout.finishRefresh();
               smartRefreshLayout.finishLoadMore();
           }
           if (datas == null || datas.isEmpty()) {
               emptyView.setVisibility(View.VISIBLE);
               empryView_tv1.setVisibility(View.VISIBLE);
               empryView_icon.setVisibility(View.VISIBLE);
               // The message text picks the screen: one containing "Network is unreachable" shows
               // the no-network icon and hides the second line, while any other error shows the
               // error icon with the second line visible.
               if (s.contains("Network is unreachable")) {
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
}
