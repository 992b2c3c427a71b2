/*
 * Shows a paged list of news similar to one article, whose id, media type and company code come
 * from the launch intent's "data" bundle, and fetches each page through reauest_same under
 * callback tag 410. A successful page reaches onSuccessCallBack, which either replaces the list
 * (refresh) or appends to it and keeps the next-page cursor in nextid; a failed one reaches
 * onFailureCallBack. Both callbacks stop the pull-to-refresh and load-more animations, and they
 * switch the empty view on whenever datas holds no rows. Each trigger sets the refresh,
 * isshowdialog and nextid fields before it calls reauest_same, and the callbacks read them, so a
 * new trigger must set them first. Tapping a row opens NewsdetailsActivity for that row's news.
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
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SameActivity extends BaseActivity {

    RecyclerView recyclerView;//动态列表
    RelativeLayout emptyView;//空数据，没网
    ImageView empryView_icon;//空数据图片
    TextView empryView_tv1;//空数据主要文字
    TextView empryView_tv2;//空数据详情
    private BaseAdapter adapter; // 消息列表通用适配器
    private LinearLayoutManager linearLayoutManager;
    /**
     * Overwritten by every successful response; only a positive value lets that page's rows be
     * appended, and a negative one from the server adds nothing, like the initial -1.
     */
    private int pagesize = -1;//获取每页数据量，为0则没有下一页,为-1则不进行操作
    private boolean success = false;
    private MySmartRefreshLayout smartRefreshLayout;//刷新加载控件
    /**
     * An empty value asks for the first page; the server's next_id replaces it after each success,
     * so a failed request keeps the previous cursor.
     */
    private String nextid = "";//下一页的id
    /**
     * The adapter receives this same list at construction, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced; the row click reads rows from it by adapter
     * position.
     */
    private List<TodaynewsBean> datas = new ArrayList<TodaynewsBean>();
    /**
     * Read by onSuccessCallBack to decide whether datas is cleared before the page is added, so
     * each trigger sets it before requesting.
     */
    private boolean refresh = false;//判断是刷新，加载
    /**
     * Passed to the callback factory with each request: true for the first load and for a
     * tap-to-retry, false for pull and load-more, whose layout animations show the progress
     * instead.
     */
    private boolean isshowdialog = true;//是否显示加载框
    private int mediaType;
    private String collectiontype;//收藏类型id
    /**
     * Starts as the stored user value (default "0") and is replaced by a non-empty companycode
     * from the launch bundle; it is sent with every request.
     */
    private String companycode ;//接口需要
    @Override
    protected int getLayoutId() {
        return R.layout.activity_same;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("相似新闻");
        setLeftTitle();
        smartRefreshLayout = (MySmartRefreshLayout) findViewById(R.id.refreshLayout1);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseAdapter(R.layout.item_rv_standard,datas,this);
        recyclerView.setAdapter(adapter);
        companycode=(String) MyApplication.getInstance().getUserByObj("companycode","0");
        // The launch intent must carry a "data" bundle holding id, mediatype and collectiontype;
        // the lines below read it without a null check.
        Bundle bundle =  this.getIntent().getBundleExtra("data");
        final String newsid = bundle.getString("id");
        mediaType = bundle.getInt("mediatype");
        collectiontype = bundle.getString("collectiontype");
        String companycode1=bundle.getString("companycode");
        if (companycode1!=null&&!companycode1.isEmpty()){
            companycode=companycode1;
        }
        // First page: nextid is still empty and isshowdialog still true, so this load shows the
        // loading dialog.
        reauest_same(newsid,nextid,mediaType);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新事件
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh shows the layout's own animation, so the dialog is off, and
                // asks for the first page, which replaces the list. nextid keeps the cursor of the
                // rows on screen until then, so a load-more after a failed refresh goes on.
                isshowdialog=false;
                refresh = true;
                reauest_same(newsid,"",mediaType);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the rows on screen and sends the cursor from the last successful
                // page.
                isshowdialog=false;
                refresh = false;
                reauest_same(newsid,nextid,mediaType);
            }
        });
        //列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards the tapped row's news id and its own company code (under the key
                // companyCode), together with this screen's media type, to the details screen.
                Bundle mbundle = new Bundle();
                int news_id = datas.get(position).getNews_id();
                String  company_code = datas.get(position).getCompany_code();
                mbundle.putInt("id",news_id);
                mbundle.putInt("mediatype",mediaType);
                mbundle.putString("companyCode",company_code);
                skip(NewsdetailsActivity.class,mbundle,false);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the no-network prompt that onFailureCallBack sets makes a tap retry; with
                // the "no data" or error text a tap does nothing. A retry restarts from the first
                // page and shows the dialog.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())){
                    isshowdialog=true;
                    nextid="";
                    reauest_same(newsid,nextid,mediaType);
                }
            }
        });
    }

    /**
     * 相似新闻
     * @param id 新闻id
     * @param nextid 下一页的id
     * @param mediatype 媒体类型
     */
    private void reauest_same(String id,String nextid,int mediatype) {
        // Read from the stored user on every call (default 0), so each page uses the current
        // account id.
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId",0);
        // Tag 410 names this request; the callbacks below act only on tags ending in 410 and leave
        // all others to BaseActivity.
        restAPI.request_same(companyAccountId,companycode,id,nextid,mediatype, baseCallBack.getCallBack(410, SameshouyeBean.class,isshowdialog,this));
    }


    @Override
    public <T> void onSuccessCallBack(T dataBean, String methodTag) {
        super.onSuccessCallBack(dataBean, methodTag);
        // Example: a refresh answered with pageSize 10 and ten rows clears datas, adds the ten
        // rows and stores the response's next id; a load-more answered with pageSize 0 shows the
        // toast and leaves the list as it was.
        if(methodTag.endsWith("410")){
            SameshouyeqbBean data = ((SameshouyeBean) dataBean).getData();
            List<TodaynewsBean> dataList = data.getDataList();
            // Clearing comes before the pageSize check, so a refresh answered with pageSize 0
            // empties the list and leads to the empty view below.
            if (refresh) {
                datas.clear();
            }
            pagesize=data.getPageSize();
            nextid=data.getNext_id();

            // Both animations are stopped because the callback cannot tell whether pull or
            // load-more sent the request.
            if(smartRefreshLayout!=null){
                smartRefreshLayout.finishRefresh();   //结束刷新动画
                smartRefreshLayout.finishLoadMore(); //结束加载动画
            }
            if(pagesize==0){
                ToastUtil.showToast("暂无更多数据");
            }else if (pagesize>0) {
                datas.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
            //执行空数据逻辑
            if (datas == null || datas.isEmpty()) {
                //呈现空数据界面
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

    /**
     * 新闻列表项适配器
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }
        /**
         * Fills title, formatted post time, abstract and media name, then picks one sentiment
         * marker from getNews_positive.
         */
        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            //给item数据
            helper.setText(R.id.title, item.getNews_title())
                    .setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()))
                    .setText(R.id.content, item.getNews_abstract())
                    .setText(R.id.source, item.getNews_media());
            // -1 shows zhong, 0 shows fu and 1 shows zheng, each hiding the other two; any other
            // value changes none of the three, so a recycled row keeps the markers it already had.
            if (item.getNews_positive()==-1){
                helper.setVisible(R.id.zhong,true);
                helper.setVisible(R.id.fu,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (item.getNews_positive()==0){
                helper.setVisible(R.id.fu,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.zheng,false);
            }
            if (item.getNews_positive()==1){
                helper.setVisible(R.id.zheng,true);
                helper.setVisible(R.id.zhong,false);
                helper.setVisible(R.id.fu,false);
            }
        }
    }
    @Override
    public void onFailureCallBack(String result, String methodTag) {
        super.onFailureCallBack(result, methodTag);
        if (methodTag.endsWith("410")) {
            if(smartRefreshLayout!=null){
                smartRefreshLayout.finishRefresh();   //结束刷新动画
                smartRefreshLayout.finishLoadMore(); //结束加载动画
            }
            //执行空数据逻辑
            if (datas == null || datas.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                //呈现空数据界面
                if(result.contains("Network is unreachable")){
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    // Any other failure shows the error image and text with tv2 visible; a tap
                    // then does not retry, because the text no longer matches.
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

}
