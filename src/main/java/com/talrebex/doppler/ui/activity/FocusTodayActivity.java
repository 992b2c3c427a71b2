/*
 * Shows one news module's focus list. initView reads the module id and name from the launching
 * intent's "data" bundle, sets up a vertical news list and a hidden horizontal category strip, and
 * calls requrstcategorylist to send request 371. onSuccessCallBack appends the returned rows to
 * voicedata, the list that BaseAdapter also holds, updates the count label and stops the refresh
 * animation. onFailureCallBack chooses a no-network or error empty state. A pull-to-refresh clears
 * voicedata before requesting again, so a refresh replaces the list rather than extending it.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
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

public class FocusTodayActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Set to the tapped category's id by the strip's click listener.
     */
    private int id;
    private RecyclerView recyclerView;
    private int companyAccountId;
    private int companyId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Selection flags keyed by strip position: rvAdapter2 colours a position blue when its flag is
     * true and grey when false.
     */
    private Map<Integer,Boolean> map=new HashMap<>();
    private rvAdapter2 adapter2;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Backing list of adapter2, passed by reference, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<CategoryBean> Modules=new ArrayList<>();
    private RecyclerView hozirecycleview;

    private int moduleId;
    private int selectDate;
    /**
     * Cursor and page size from the latest 371 response; pagesize starts at -1 so it differs from
     * 0, the value onSuccessCallBack treats as no more data.
     */
    private String nextid;
    /**
     * News rows; the same list object backs BaseAdapter, so clearing or appending here changes
     * what the list shows after notifyDataSetChanged, and click handlers index into it by adapter
     * position.
     */
    private List<TodaynewsBean> voicedata=new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout1;
    private BaseAdapter adapter;
    private int pagesize=-1;
    TextView top;
    private TextView newsnum;
    RelativeLayout emptyView;
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensitive;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both ids come from the application's stored user values, with 0 as the fallback;
        // companyAccountId is sent with each 371 and 370 request.
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);

        Intent intent=getIntent();
        // The launcher must supply a "data" bundle holding moduleName and news_type;
        // getBundleExtra returns null when it is absent, and getString would then throw.
        Bundle bundle=intent.getBundleExtra("data");
        String module_name = bundle.getString("moduleName");
        moduleId = bundle.getInt("news_type");
        setTitle(module_name);
        setLeftTitle();
        newsnum = (TextView) findViewById(R.id.newssum);
        newsnum.setVisibility(View.VISIBLE);
        smartRefreshLayout1 = (SmartRefreshLayout) findViewById(R.id.refreshLayout1);
        // Pull-to-refresh gestures call onRefresh on this activity.
        smartRefreshLayout1.setOnRefreshListener(this);
        requrstcategorylist(moduleId);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseAdapter(R.layout.item_rv_standard, voicedata,this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row's news id, media type and company
                // code; position indexes voicedata directly because voicedata is the adapter's
                // data.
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
                // Opens SameActivity with the row's hylanda_id sent as a String "id", whereas the
                // detail screen receives an int news id.
                String hylanda_id = voicedata.get(position).getHylanda_id();
                int mediatype = voicedata.get(position).getMediaType();
                Bundle bundle=new Bundle();
                bundle.putString("id",hylanda_id);
                bundle.putInt("mediatype",mediatype);
                skip(SameActivity.class,bundle, false);

            }
        });

        hozirecycleview = (RecyclerView) findViewById(R.id.rv2);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        hozirecycleview.setLayoutManager(linearLayoutManager2);
        adapter2 = new rvAdapter2(R.layout.fm_mot_rv, Modules);
        hozirecycleview.setAdapter(adapter2);
        hozirecycleview.setVisibility(View.GONE);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag already in the map, then marks the tapped position; with keys
                // 0..2 and a tap on 1, the map becomes {0:false, 1:true, 2:false}, and
                // notifyDataSetChanged recolours every item.
                for (int j = 0; j < map.size(); j++) {
                    map.put(j, false);
                }
                map.put(position, true);
                adapter2.notifyDataSetChanged();

                // Stores the chosen category's id and empties the news rows.
                id = Modules.get(position).getId();
                voicedata.clear();
            }
        });
        // A tap reloads in the "system error" state (tv2 VISIBLE) and the no-network state (tv2
        // INVISIBLE); in the no-data state tv2 is GONE, so a tap there does nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (empryView_tv2.getVisibility()!=View.GONE){

                    requrstcategorylist(moduleId);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing first matters because onSuccessCallBack only appends; otherwise the reply would
        // follow the old rows.
        voicedata.clear();
        adapter.notifyDataSetChanged();
        requrstcategorylist(moduleId);

    }

    private void requrstcategorylist(int moduleId) {
        // Sends request code 371; both callbacks recognise its reply by a tag ending in "371" and
        // parse it as BaseDataRespone.
        restAPI.reques_floatfocus(companyAccountId,moduleId,baseCallBack.getCallBack(371,BaseDataRespone.class,true,this));
    }
    /**
     * Sends request code 370, parsed as CategoryallBean; onSuccessCallBack has no 370 branch, and
     * onFailureCallBack's 370 branch does nothing.
     */
    private void requrstcategory() {
        restAPI.request_sensitivetwo(companyAccountId,baseCallBack.getCallBack(370,CategoryallBean.class,true,this));
    }
    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        if (tag.endsWith("371")){

            DatasBeans data = ((BaseDataRespone) result).getData();
            List<TodaynewsBean> dataList = data.getDataList();
            int sum = data.getSum();
            int parentSum = data.getParentSum();
            // Label reads "<sum>篇,折起后<parentSum>篇"; for example, sum 12 and parentSum 8 give
            // "12篇,折起后8篇".
            newsnum.setText(sum+"篇,折起后"+parentSum+"篇");
            nextid = data.getNext_id();
            pagesize = data.getPageSize();
            // Both animations are stopped whether the request came from a refresh or a load-more.
            if (smartRefreshLayout1!=null){
                smartRefreshLayout1.finishRefresh();
                smartRefreshLayout1.finishLoadMore();
            }
            // A pageSize of 0 adds nothing: the "no more data" toast appears only if rows are
            // already shown, and otherwise the empty state below follows. Any other pageSize
            // appends dataList as it is.
            if(pagesize==0){
                if (voicedata!=null&&!voicedata.isEmpty()){
                    ToastUtil.showToast("暂无更多数据");
                }
            }else{
                voicedata.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
            // If the list is still empty, the no-data state is shown with tv2 GONE, which makes
            // taps on emptyView do nothing.
            if (voicedata!=null&&!voicedata.isEmpty()){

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
    public void onFailureCallBack(String result, String tag) {
        super.onFailureCallBack(result, tag);
        if (tag.endsWith("371")){

            if (smartRefreshLayout1!=null){
                smartRefreshLayout1.finishLoadMore();
                smartRefreshLayout1.finishRefresh();
            }

            // A failure while rows are shown keeps those rows and hides the empty view; only an
            // empty list gets an error state.
            if (voicedata!=null&&!voicedata.isEmpty()){
                emptyView.setVisibility(View.GONE);
            }else {

                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                // The failure text is searched for "Network is unreachable" to choose between the
                // no-network picture and the system-error picture.
                if (result.contains("Network is unreachable")){
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            }

        }
        if (tag.endsWith("370")){
        }

    }




    /**
     * Renders each category's type_desc, coloured by its position's flag in map; every shown
     * position must have an entry in map, because the flag is unboxed directly.
     */
    public class rvAdapter2 extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

        public rvAdapter2(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);

        }
        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            LogUtil.showLog("+++", "convert:--------- ");
            String type_desc = item.getType_desc();
            helper.setText(R.id.number,type_desc);

            if (map.get(helper.getPosition()) ) {
                helper.setTextColor(R.id.number,getResources().getColor(R.color.color_346bc5));
            }else{
                helper.setTextColor(R.id.number,getResources().getColor(R.color.color_b2b2b2));

            }

        }

    }
    /**
     * Binds one news row: title, abstract, a date formatted by StringsUtils.getnianyueri, source,
     * a similar-news count, a verification badge and one of three sentiment markers.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            // Registers samenews as a clickable child so its taps reach an
            // OnItemChildClickListener rather than the row click.
            helper.addOnClickListener(R.id.samenews);
            helper.setText(R.id.title,item.getNews_title());
            helper.setText(R.id.content,item.getNews_abstract());
            Long news_post_time = item.getNews_post_time();
            String nianyueri = StringsUtils.getnianyueri(news_post_time);

            helper.setText(R.id.time,nianyueri);
            helper.setText(R.id.source,item.getNews_media());
            int count = item.getNews_quote();
            // A count of 0 blanks the label; counts above 999 are capped, so 1500 shows
            // "999+条相似新闻" and 42 shows "42条相似新闻".
            if (count!=0){
                if (count>999){
                    helper.setText(R.id.samenews,"999+条相似新闻");
                }else{
                    helper.setText(R.id.samenews,count+"条相似新闻");
                }
            }else{
                helper.setText(R.id.samenews,"");
            }
            // A non-empty verified value limits the title to one line and sets a right-hand badge
            // for the four ranked labels, while "平民" removes it; rows with no verified value get
            // two lines and no badge.
            if (item.getVerified()!=null&&!item.getVerified().isEmpty()){
                TextView view=helper.getView(R.id.title);
                view.setMaxLines(1);
                helper.setText(R.id.title,item.getNews_title());
                if ("达人".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.weibo_red),null);

                }
                if ("蓝v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.weibo_blue),null);

                }
                if ("黄v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.weibo_cheng),null);

                }
                if ("金v".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.weibo_jin),null);

                }
                if ("平民".equals(item.getVerified())){
                    view.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

                }
            }else{
                helper.setText(R.id.title,item.getNews_title());
                TextView view = helper.getView(R.id.title);
                view.setMaxLines(2);
                view.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            // The values -1, 0 and 1 each make exactly one of zhong, fu and zheng visible; other
            // values leave the three views as they were.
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

}
