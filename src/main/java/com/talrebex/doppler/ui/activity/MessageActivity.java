package com.talrebex.doppler.ui.activity;

import android.content.Intent;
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
import com.talrebex.doppler.utils.DayUtils;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CenterLayoutManager;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list screen with a horizontal category strip on top and a vertical list of messages
 * below. Requests with flag 340 load the list, 341 marks all as read, and 342 only refreshes the
 * unread count.
 */
public class MessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    ImageView clean;
    TextView messagenum;
    TextView getMessagenumtwo;
    ImageView back;
    RecyclerView rv;
    RecyclerView recyclerView;
    RelativeLayout emptyView;
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;


    private int pagesize=-1;
    private SmartRefreshLayout smartRefreshLayout;
    private SmartRefreshLayout smartRefreshLayout1;
    private rvAdapter adapter;
    private rvAdaptertype adaptertype;

    /**
     * Set to 0 once a top category is tapped. It is only written here, so it has no effect on
     * loading.
     */
    private int clickStatus = -1;//点击顶部分类后置为0
    private boolean success = false;
    /**
     * The category strip is filled from the first 340 response only. Later responses never append
     * categories again, so they cannot be duplicated.
     */
    private boolean firstmoudle = true;//第一次加载下拉分类  不给再添加了

    private List<TodaynewsBean> datas = new ArrayList<>();
    private List<CategoryBean> typelist = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Maps a category position to whether it is selected. Exactly one position should be true.
     * rvAdaptertype unboxes the stored value, so every adapter position needs an entry before
     * binding.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int id;
    /**
     * When true, the next 340 response replaces datas instead of appending to it. Load-more sets
     * it false so the new page is added after the existing rows.
     */
    private boolean refresh=false;
    private boolean isshowdialog=true;
    private int companyAccountId;
    /**
     * Paging cursor taken from the last 340 response and sent back on load-more. An empty string
     * requests the first page.
     */
    private String nextid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymessage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when no company account is stored. Every request below is scoped to this
        // id.
        companyAccountId= (Integer) MyApplication.getInstance().getUserByObj("companyAccountId",0);
        clean.setOnClickListener(this);
        back.setOnClickListener(this);

        centerLayoutManager = new CenterLayoutManager(MessageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(centerLayoutManager);

        adaptertype = new rvAdaptertype(R.layout.activity_message_toprv, typelist);
        rv.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Centres the tapped category in the strip.
                centerLayoutManager.smoothScrollToPosition(rv, new RecyclerView.State(), position);

                clickStatus = 0;
                // Clears every selection before marking the tapped one, so only one category stays
                // highlighted.
                for (int i = 0; i < map.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                adaptertype.notifyDataSetChanged();
                // Switching category replaces the list rather than appending, and no loading
                // dialog is shown.
                refresh=true;
                isshowdialog=false;
                // The chosen type is also kept in id, so later pull-to-refresh and load-more
                // requests stay in this category.
                id=typelist.get(position).getNewsType();
                requestdata("",id);
            }
        });
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout1 = findViewById(R.id.refreshLayout1);
        smartRefreshLayout.setEnableRefresh(false);//该方法进行是否不开启刷新功能设置，true为开启，false为关闭
        smartRefreshLayout1.setEnableRefresh(false);//该方法进行是否不开启刷新功能设置，true为开启，false为关闭
        // Pull-down refresh is switched off on both layouts, so onRefresh is not triggered by the
        // user. Only smartRefreshLayout1 gets a load-more listener.
        smartRefreshLayout.setEnableLoadMore(false);//该方法进行是否不开启  加载更多  设置

        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new rvAdapter(R.layout.item_messageactivity, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        smartRefreshLayout.setOnRefreshListener(this);//下拉刷新
        smartRefreshLayout1.setOnLoadMoreListener(this);//上拉加载更多

        // First load uses type 0. Once the categories arrive, id is set to the first category's
        // type, but the rows from this first response stay as they are.
        requestdata("",0);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // emptyView_tv2 is VISIBLE in the generic error state and INVISIBLE in the
                // no-network state, so a tap retries in both; the no-data state sets it GONE. This
                // retry sends type 0, not the current category.
                if (empryView_tv2.getVisibility()!=View.GONE){
                    isshowdialog=true;
                    refresh=true;
                    requestdata("",0);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
        isshowdialog=false;
        refresh=true;
        requestdata("",id);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载更多
        // Appends the next page of the current category, using the cursor from the previous
        // response.
        isshowdialog=false;
        refresh=false;
        requestdata(nextid,id);

    }

    //普通的数据请求
    private void requestdata(String nextid,int newsType) {
        //nextid 是下次请求的值
        restAPI.request_message(companyAccountId, nextid, newsType, baseCallBack.getCallBack(340, BaseDataRespone.class, isshowdialog, this));

    }

    //刷新消息数字
    private void requestdatamessage(String nextid,int newsType) {
        //nextid 是下次请求的值
        restAPI.request_message(companyAccountId, nextid, newsType, baseCallBack.getCallBack(342, BaseDataRespone.class, false, this));

    }


    //清除消息
    private void requestclean() {
        restAPI.request_claenmessage(companyAccountId, baseCallBack.getCallBack(341, BaseDataRespone.class, false, this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A news_id of 0 marks a message with no detail page. Such rows hide their detail arrow
        // and ignore taps.
        int news_id = datas.get(position).getNews_id();
        LogUtil.showLog("mess", "onItemClick: "+news_id);
        if (news_id!=0) {
            // Marks the row as read locally before opening details. The red dot disappears when
            // the list is redrawn in onActivityResult.
            datas.get(position).setPush_status(1);
            int mediaType = datas.get(position).getMediaType();
            String company_code = datas.get(position).getCompany_code();
            Bundle bundle=new Bundle();
            bundle.putInt("id",news_id);
            bundle.putInt("mediatype",mediaType);
            bundle.putString("companyCode",company_code);
            bundle.putInt("messageActivity",1);
            int news_push_type = datas.get(position).getNews_push_type();
            // Push type 4 is a new-comment notification. The detail screen gets an extra flag for
            // it.
            if (news_push_type==4){
                bundle.putInt("messageActivitydiscuss",1);
            }
            skipForResult(NewsdetailsActivity.class,bundle,1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clean://清除状态 全部读完
                requestclean();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the detail screen (request code 1), redraw the rows so read marks show,
        // then fetch only the unread count. The loaded list is left unchanged.
        if (requestCode==1){
            adapter.notifyDataSetChanged();
            requestdatamessage("",0);//请求一次 刷新未读消息数字
        }
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String flag) {
        super.onSuccessCallBack(obj, flag);
        // Flags are matched by suffix, so any flag ending in these digits is handled here.
        if (flag.endsWith("340")) {//获取详细消息
            // Any later request from this screen, such as pull-to-refresh or load-more, runs
            // without the loading dialog.
            isshowdialog=false;
            BaseDataRespone respone = (BaseDataRespone) obj;
            DatasBeans data = respone.getData();
            if (firstmoudle) {
                List<CategoryBean> list0 = data.getModuleList();
                // The first category starts selected and its type becomes the current id. With an
                // empty or null module list, the strip stays empty and firstmoudle is still
                // cleared.
                if (list0!=null&&list0.size()!=0){
                    typelist.addAll(list0);
                    for (int i = 0; i < typelist.size(); i++) {
                        map.put(i, false);
                    }
                    // If pageSize is 0, a replacing refresh leaves the list empty, which shows the
                    // empty view. A negative pageSize changes nothing except the clear above.
                    map.put(0, true);
                    id=typelist.get(0).getNewsType();
                    adaptertype.notifyDataSetChanged();
                }
                firstmoudle = false;
            }
            if (refresh) {
                datas.clear();
            }
            int sum = data.getSum();
            if (sum!=0){
                // A count of 5 is shown as "(5)". A count of 0 hides the count.
                getMessagenumtwo.setText("("+sum+")");
            }else {
                getMessagenumtwo.setText("");
            }
            //接收数据
            pagesize = data.getPageSize();
            nextid = data.getNext_id();
            List<TodaynewsBean> listh = data.getDataList();
            if (smartRefreshLayout!=null&&smartRefreshLayout1!=null){
                // 关闭刷新
                smartRefreshLayout.finishRefresh();
                // 关闭加载更多
                smartRefreshLayout1.finishLoadMore();
            }
            /**
             * pagesize == 0 没有更多数据
             */
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else if (pagesize > 0) {
                // Only pages with a positive pageSize are appended.
                datas.addAll(listh);
            }
            adapter.notifyDataSetChanged();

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
        if (flag.endsWith("341")){//清除未读状态
            BaseDataRespone respone = (BaseDataRespone) obj;
            DatasBeans data = respone.getData();
            int read_focus = data.getRead_focus();
            // A read_focus of 1 means the server cleared the unread state. All loaded rows are
            // then marked read locally, without reloading.
            if (read_focus==1){
                getMessagenumtwo.setText("");
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setPush_status(1);
                }
                adapter.notifyDataSetChanged();
            }else {
                if (datas.size()==0){
                    ToastUtil.showToast("无可读数据");
                }else {
                    ToastUtil.showToast("请求失败");
                }
            }
        }
        if (flag.endsWith("342")){//仅仅刷新消息数字
            BaseDataRespone respone = (BaseDataRespone) obj;
            DatasBeans data = respone.getData();
            int sum = data.getSum();
            if (sum!=0){
                getMessagenumtwo.setText("("+sum+")");
            }else {
                getMessagenumtwo.setText("");
            }
        }
    }

    @Override
    public void onFailureCallBack(String obj, String flag) {
        super.onFailureCallBack(obj, flag);
        if (flag.endsWith("340")) {//获取消息列表失败
            if (smartRefreshLayout!=null&&smartRefreshLayout1!=null){
                smartRefreshLayout.finishRefresh();// 关闭刷新
                smartRefreshLayout1.finishLoadMore();// 关闭加载更多
            }

            // The error view replaces the list only when nothing is loaded. A failed load-more
            // keeps the existing rows.
            if (datas == null || datas.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // Network failures are detected by matching this text in the error message.
                if (obj.contains("Network is unreachable")) {//没网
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

    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder mHelper, TodaynewsBean item) {
            mHelper.setText(R.id.time, DayUtils.getTitleDay(StringsUtils.getFormatTimeByChinese(item.getNews_post_time().longValue())));
            String news_title = item.getNews_title();
            String news_content = item.getNews_content();
            // The spacer is hidden when either the title or the content is empty. It is never set
            // back to VISIBLE, so a recycled view keeps it hidden.
            if (!TextUtils.isEmpty(news_title)){
                mHelper.getView(R.id.title).setVisibility(View.VISIBLE);
                mHelper.setText(R.id.title, news_title);
            }else {
                mHelper.getView(R.id.title).setVisibility(View.GONE);
                mHelper.getView(R.id.space).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(news_content)){
                mHelper.getView(R.id.content).setVisibility(View.VISIBLE);
                mHelper.setText(R.id.content, news_content);
            }else {
                mHelper.getView(R.id.content).setVisibility(View.GONE);
                mHelper.getView(R.id.space).setVisibility(View.GONE);
            }
            // Sets the text of both fields again, including empty ones. Their visibility was
            // already decided above.
            mHelper.setText(R.id.content, item.getNews_content()).setText(R.id.title, item.getNews_title());
            int push_status = item.getPush_status();
            if (push_status==1){
                mHelper.getView(R.id.red).setVisibility(View.GONE);
            }else {
                mHelper.getView(R.id.red).setVisibility(View.VISIBLE);
            }
            int id = item.getNews_id();
            if (id==0){
                mHelper.getView(R.id.detailstv).setVisibility(View.GONE);
                mHelper.getView(R.id.next).setVisibility(View.GONE);
            }else {
                mHelper.getView(R.id.detailstv).setVisibility(View.VISIBLE);
                mHelper.getView(R.id.next).setVisibility(View.VISIBLE);
            }
            // Push types outside 1 to 5 leave the icon and name as they were, which on a recycled
            // view may belong to a different row.
            if (item.getNews_push_type() == 1) {//1敏感通知 2关注媒体新闻 3数据量异常 4新评论通知 5自动预警
                mHelper.setImageResource(R.id.imv, R.mipmap.icon_message_mg);
                mHelper.setText(R.id.name, "敏感通知");
            } else if (item.getNews_push_type() == 2) {
                mHelper.setImageResource(R.id.imv, R.mipmap.icon_message_gz);
                mHelper.setText(R.id.name, "关注媒体新闻");
            } else if (item.getNews_push_type() == 3) {
                mHelper.setImageResource(R.id.imv, R.mipmap.icon_message_yc);
                mHelper.setText(R.id.name, "数据量异常");
            } else if (item.getNews_push_type() == 4) {
                mHelper.setImageResource(R.id.imv, R.mipmap.icon_message_pl);
                mHelper.setText(R.id.name, "新评论通知");
            }else if (item.getNews_push_type() == 5) {
                mHelper.setImageResource(R.id.imv, R.mipmap.icon_message_warning);
                mHelper.setText(R.id.name, "自动预警");
            }

        }
    }

    //消息分类的adapter
    public class rvAdaptertype extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        public rvAdaptertype(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder mHelper, CategoryBean item) {
            mHelper.setText(R.id.number, item.getModuleName());
            // Selection state comes from map by adapter position. If a position is missing from
            // map, the unboxing throws.
            if (map.get(mHelper.getPosition())) {
                mHelper.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
            } else {
                mHelper.setTextColor(R.id.number, getResources().getColor(R.color.color_333333));
            }
            TextView width = mHelper.getView(R.id.width);
            // The extra view is shown only on the last category.
            if (mHelper.getPosition() == typelist.size() - 1) {
                width.setVisibility(View.VISIBLE);
            } else {
                width.setVisibility(View.GONE);
            }
        }
    }
}
