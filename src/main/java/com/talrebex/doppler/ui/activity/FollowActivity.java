/*
 * Shows the signed-in account's follow page: a horizontal row of suggested sources with follow
 * buttons above a tabbed, paged vertical list of followed content. initView wires the views and
 * sends one list request with module 0. The first successful reply replaces the four placeholder
 * tabs with the server's modules and selects the one the reply names. Later pull-to-refresh,
 * load-more and tab switches re-request that module, with or without the next-page id. Follow and
 * unfollow taps in the row send their own requests, and the success callbacks, matched by the
 * numeric tag suffix, restyle the tapped button and copy the new focus state into matching entries
 * of both lists.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talrebex.doppler.bean.GuanzhuBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.LogUtilc;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.IOSLoadingView;
import com.talrebex.doppler.view.IOSLoadingblueView;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 关注
 */

public class  FollowActivity extends BaseActivity  implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.manage)
    TextView manage;
    private SmartRefreshLayout smartRefreshLayout;
    private TabLayout tabLayout;
    //nextid 下一页起始id
    private String nextid;
    /**
     * True when the next list reply should replace the vertical list rather than append to it;
     * refresh and the empty-view retry set it, and load-more clears it.
     */
    private boolean refresh = false;
    @BindView(R.id.media)
    LinearLayout linearLayout;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager1;
    private rvAdapter1 adapter1;
    @BindView(R.id.rv1)
    RecyclerView recyclerView1;
    @BindView(R.id.rv2)
    RecyclerView recyclerView2;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.tabView)
    LinearLayout tabView;
    private LinearLayoutManager linearLayoutManager2;
    private BaseAdapter adapter2;
    /**
     * Account id read from the application's user store in initView, falling back to 0, and sent
     * with every request.
     */
    private int companyAccountId;
    /**
     * Module id used by refresh and load-more; it starts at 7 and is overwritten when a tab whose
     * index exists in moduleLists is selected.
     */
    private int moudleid = 7;
    /**
     * Page size from the last list reply; 0 means the reply carried no more vertical items.
     */
    private int pagesize = -1;
    /**
     * Whether the next list request shows a loading dialog; only the initial load and the
     * empty-view retry keep it true.
     */
    private boolean isshowdialog = true;
    /**
     * Modules from the first successful list reply; tab indexes map one-to-one onto this list.
     */
    private List<CategoryBean> moduleLists = new ArrayList<CategoryBean>();
    /**
     * True until the first successful list reply has built the tabs; while it is true, selecting a
     * tab only records the module id, so building the tabs cannot start a second request.
     */
    private boolean ismodulest = true;
    /**
     * Items in the horizontal suggestion row, replaced wholesale on every list reply.
     */
    private List<TodaynewsBean> datas1 = new ArrayList<>();
    /**
     * Items in the vertical list, appended page by page and cleared only on refresh.
     */
    private List<TodaynewsBean> datas2 = new ArrayList<>();
    /**
     * False while a follow or unfollow request from the row is pending, so further taps are
     * ignored until a 352 or 353 reply, success or failure, sets it back.
     */
    private Boolean success1 = true;
    private Boolean success2 = true;
    private IOSLoadingView iosLoadingView;
    private IOSLoadingView iosLoadingView2;
    private IOSLoadingblueView iosLoadingblueView;
    private IOSLoadingblueView iosLoadingblueView2;
    /**
     * Which list the pending follow request came from: 2 for the horizontal row, 3 for the path
     * that uses textView2 and position2; the 352 and 353 handlers branch on it.
     */
    private int listType = 1;
    private TextView textView1;
    /**
     * Row index of the pending follow tap, read back when the reply arrives to find the item's
     * focus sign.
     */
    private int position1;
    private TextView textView2;
    private int position2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initView(Bundle state) {
        smartRefreshLayout = ((SmartRefreshLayout) this.findViewById(R.id.refreshLayout));
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        setTitle("关注");
        setLeftTitle();
        String[] strings = {"新闻", "社区", "微信", "微博"};
        tabLayout = findViewById(R.id.tab);

        // Four placeholder tabs with fixed labels, shown until the first reply replaces them with
        // the server's module list.
        for (int i = 0; i < 4; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        for (int i = 0; i < 4; i++) {
            tabLayout.getTabAt(i).setText(strings[i]);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Placeholder tabs selected before moduleLists is filled have no matching module,
                // so the module id is left unchanged for them.
                if (tab.getPosition() < moduleLists.size()) {
                    moudleid = moduleLists.get(tab.getPosition()).getModuleId();
                }
                LogUtilc.d("" + tab.getPosition());
                // autoRefresh leads to onRefresh, which reloads the newly chosen module from its
                // first page.
                if (!ismodulest) {
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal row of suggested sources, bound to datas1.
        recyclerView1.setLayoutManager(linearLayoutManager2);
        adapter1 = new rvAdapter1(R.layout.item_myguanzhu, datas1);
        recyclerView1.setAdapter(adapter1);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // The vertical list adapter is handed datas1 and adapter1 as well as its own datas2.
        adapter2 = new BaseAdapter(R.layout.item_rv_standard, datas2, this, true, datas1, adapter1);
        recyclerView2.setAdapter(adapter2);


        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);

        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult together with result code 1.
                skipForResult(MyFollowActivity.class, 1);

            }
        });

        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //关注
                if (success1) {
                    // The tapped cell's views are looked up by position now and kept in fields,
                    // because the reply handler restyles them after the request returns; position1
                    // finds the item again.
                    listType = 2;
                    position1 = position;
                    success1 = false;
                    textView1 = (TextView) adapter.getViewByPosition(recyclerView1, position, R.id.guanzhu);
                    iosLoadingView = (IOSLoadingView) adapter.getViewByPosition(recyclerView1, position, R.id.loading);
                    iosLoadingblueView = (IOSLoadingblueView) adapter.getViewByPosition(recyclerView1, position, R.id.loadingblue);
                    String type = textView1.getText().toString();
                    String news_media = datas1.get(position).getNews_media();
                    int news_type_focus = datas1.get(position).getNews_type_focus();
                    // The button's current label decides the direction: the followed label sends
                    // an unfollow (353) and shows the white spinner, and the plain label sends a
                    // follow (352) and shows the blue one.
                    if ("已关注".equals(type)) {

                        textView1.setTextColor(getResources().getColor(R.color.white));
                        iosLoadingblueView.setVisibility(View.GONE);
                        iosLoadingView.setVisibility(View.VISIBLE);
                        requestcancleguanzhu(news_media, news_type_focus);
                    }

                    if ("关注".equals(type)) {

                        textView1.setTextColor(getResources().getColor(R.color.white));
                        iosLoadingblueView.setVisibility(View.VISIBLE);
                        iosLoadingView.setVisibility(View.GONE);
                        requestclickguanzhu(news_media, news_type_focus);

                    }
                }
            }
        });

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the cell itself, rather than its follow button, opens FollowListActivity
                // for that source with its type and media name.
                String news_media = datas1.get(position).getNews_media();
                int news_type_focus = datas1.get(position).getNews_type_focus();
                Bundle bundle = new Bundle();
                bundle.putInt("newstype", news_type_focus);
                bundle.putString("news_media", news_media);
                bundle.putString("name", "推荐关注");
                skip(FollowListActivity.class, bundle, false);
            }
        });

        // Initial load with module 0 and no next id; the reply's own moduleId then picks the tab.
        requestguanzhu(0, "");
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the network-error prompt set in onFailureCallBack makes a tap on the empty
                // view retry; the no-follows state ignores taps. The retry uses module 0, like the
                // first load.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())) {
                    isshowdialog = true;
                    refresh = true;
                    requestguanzhu(0, "");
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes the saved nextid so the server returns the following page, which is
        // appended because refresh is false.
        isshowdialog = false;
        refresh = false;
        requestguanzhu(moudleid, nextid);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh asks for the current module with an empty next id, that is, from its first page.
        isshowdialog = false;
        refresh = true;
        requestguanzhu(moudleid, "");
    }

    private void requestguanzhutop() {
    }


    //点击关注
    public void requestclickguanzhu(String newgroupid, int newstype) {
        // Tag 352 routes the reply to the follow branches of the callbacks; no dialog is shown.
        restAPI.request_guanzhu(companyAccountId, newgroupid, newstype, baseCallBack.getCallBack(352, GuanzhuBean.class, false, this));

    }

    //取消关注
    public void requestcancleguanzhu(String newgroupid, int newstype) {
        // Tag 353 routes the reply to the unfollow branches of the callbacks.
        restAPI.request_cancleguanzhu(companyAccountId, newgroupid, newstype, baseCallBack.getCallBack(353, GuanzhuBean.class, false, this));

    }


    //获取关注列表
    private void requestguanzhu(int id, String nextid) {
        // Tag 350 routes the reply to the list branches; isshowdialog is read at call time, so
        // callers set it first.
        restAPI.request_myguanzhu(companyAccountId, id, nextid, baseCallBack.getCallBack(350, BaseDataRespone.class, isshowdialog, this));
    }

    @Override
    public <T> void onSuccessCallBack(T arg0, String arg1) {
        super.onSuccessCallBack(arg0, arg1);
        // arg1 is the request tag, and its numeric suffix tells which request this reply answers.
        if (arg1.endsWith("350")) {
            bg.setVisibility(View.GONE);
            DatasBeans myGuanzhuBean = ((BaseDataRespone) arg0).getData();
            // On the first successful reply only, build the tabs from the module list and choose
            // the initial tab.
            if (ismodulest) {
                List<CategoryBean> modulelists = myGuanzhuBean.getModuleList();
                moduleLists.addAll(modulelists);

                tabLayout.removeAllTabs();
                for (int i = 0; i < moduleLists.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab());
                }

                for (int i = 0; i < moduleLists.size(); i++) {
                    tabLayout.getTabAt(i).setText(moduleLists.get(i).getModuleName());
                }

                // A moduleId of 0 hides the tabs and the vertical list and turns off refresh and
                // load-more. Any other id selects the tab with that module id, which does not
                // refresh because ismodulest is still true.
                int moduleId = myGuanzhuBean.getModuleId();
                if (moduleId != 0) {
                    tabView.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setEnableRefresh(true);
                    for (int i = 0; i < moduleLists.size(); i++) {
                        if (moduleId == moduleLists.get(i).getModuleId()) {
                            tabLayout.getTabAt(i).select();
                            break;
                        }
                    }
                } else {
                    tabView.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                    smartRefreshLayout.setEnableRefresh(false);
                }
                ismodulest = false;
            }

            // The reply's focus list feeds the vertical list, and its recommend list feeds the
            // horizontal row.
            List<TodaynewsBean> recommenlist = myGuanzhuBean.getFocusList();
            List<TodaynewsBean> followlist = myGuanzhuBean.getRemmandList();
            nextid = myGuanzhuBean.getNext_id();
            pagesize = myGuanzhuBean.getPageSize();
            datas1.clear();
            datas1.addAll(followlist);
            adapter1.notifyDataSetChanged();

            if (datas1.size() == 0) {
                recyclerView1.setVisibility(View.GONE);
            } else {
                recyclerView1.setVisibility(View.VISIBLE);
            }

            // On refresh the old pages are dropped before the new one is added; on load-more they
            // are kept.
            if (refresh) {
                datas2.clear();
            }
            // A page size of 0 adds nothing and shows a no-more-data toast. The refresh clear
            // above still applies, so a refresh that returns page size 0 leaves the vertical list
            // empty.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else {
                datas2.addAll(recommenlist);
            }


            adapter2.notifyDataSetChanged();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            // The empty view shows the no-follows image and text only when both lists are empty.
            if (datas1 == null || datas1.isEmpty()) {
                if (datas2 == null || datas2.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                    empryView_tv1.setText("暂无关注");
                    empryView_tv2.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        if (arg1.endsWith("352")) {
            // Both busy flags are reset before any restyling, so the row accepts taps again.
            success1 = true;
            success2 = true;
            if (listType == 2) {
                textView1.setText("已关注");
                textView1.setBackground(getDrawable(R.drawable.bg_flow_hozrv_check_item));
                textView1.setTextColor(getResources().getColor(R.color.color_999999));
                iosLoadingblueView.setVisibility(View.GONE);
                iosLoadingView.setVisibility(View.GONE);
                iosLoadingblueView.setVisibility(View.GONE);
                // The focus sign ties a row item to the same source in the vertical list; every
                // matching vertical item gets focus state and isFocus set to 1.
                String focus_sign1 = datas1.get(position1).getFocus_sign();
                datas1.get(position1).setFocusState(1);
                if (datas2 == null || datas2.isEmpty()) {

                } else {
                    for (int i = 0; i < datas2.size(); i++) {
                        if (focus_sign1.equals(datas2.get(i).getFocus_sign())) {
                            datas2.get(i).setFocusState(1);
                            datas2.get(i).setIsFocus(1);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }

            }
            // Mirrors the branch above: it restyles textView2 and marks row items with the same
            // focus sign as followed.
            if (listType == 3) {
                textView2.setText("已关注");
                textView2.setBackground(getDrawable(R.drawable.bg_flow_hozrv_check_item));
                textView2.setTextColor(getResources().getColor(R.color.color_999999));
                iosLoadingblueView2.setVisibility(View.GONE);
                iosLoadingView2.setVisibility(View.GONE);

                String focus_sign2 = datas2.get(position2).getFocus_sign();
                for (int i = 0; i < datas1.size(); i++) {
                    if (focus_sign2.equals(datas1.get(i).getFocus_sign())) {
                        datas1.get(i).setFocusState(1);
                        adapter1.notifyDataSetChanged();
                    }
                }

            }

        }

        if (arg1.endsWith("353")) {
            success1 = true;
            success2 = true;
            if (listType == 2) {
                // A successful unfollow resets the button to the plain follow style and sets focus
                // state 0 on the row item and on every vertical item with the same focus sign.
                textView1.setText("关注");
                textView1.setBackground(getDrawable(R.drawable.bg_flow_hozrv_checked_item));
                textView1.setTextColor(getResources().getColor(R.color.color_2c528A));
                iosLoadingblueView.setVisibility(View.GONE);
                iosLoadingView.setVisibility(View.GONE);
                String focus_sign1 = datas1.get(position1).getFocus_sign();
                datas1.get(position1).setFocusState(0);
                if (datas2 == null || datas2.isEmpty()) {
                } else {
                    for (int i = 0; i < datas2.size(); i++) {
                        if (focus_sign1.equals(datas2.get(i).getFocus_sign())) {
                            datas2.get(i).setFocusState(0);
                            datas2.get(i).setIsFocus(0);
                        }
                    }
                }
                adapter2.notifyDataSetChanged();
            }
            if (listType == 3) {
                textView2.setText("关注");
                textView2.setBackground(getDrawable(R.drawable.bg_flow_hozrv_checked_item));
                textView2.setTextColor(getResources().getColor(R.color.color_2c528A));
                iosLoadingblueView2.setVisibility(View.GONE);
                iosLoadingView2.setVisibility(View.GONE);
                String focus_sign1 = datas2.get(position2).getFocus_sign();
                for (int i = 0; i < datas1.size(); i++) {
                    if (focus_sign1.equals(datas1.get(i).getFocus_sign())) {
                        datas1.get(i).setFocusState(0);
                    }
                }
                adapter1.notifyDataSetChanged();
            }


        }

    }

    @Override
    public void onFailureCallBack(String arg0, String arg1) {
        super.onFailureCallBack(arg0, arg1);
        // When a follow or unfollow fails, only the busy flags are reset; the item state is left
        // as it was.
        if (arg1.endsWith("352")) {
            success1 = true;
            success2 = true;

        }

        if (arg1.endsWith("353")) {
            success1 = true;
            success2 = true;

        }

        // A list failure hides the loading background and stops refresh and load-more. The error
        // state shows only when both lists are empty, so data already on screen stays.
        if (arg1.endsWith("350")) {
            bg.setVisibility(View.GONE);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
            if (datas1 == null || datas1.isEmpty()) {
                if (datas2 == null || datas2.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    // The failure message picks the image and text: an unreachable network shows
                    // the tap-to-reload prompt that the empty view's click handler checks for, and
                    // anything else shows the generic error.
                    if (arg0.contains("Network is unreachable")) {
                        empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                        empryView_tv1.setText("轻触屏幕,重新加载");
                        empryView_tv2.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        empryView_tv1.setVisibility(View.VISIBLE);
                        empryView_icon.setVisibility(View.VISIBLE);
                        empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                        empryView_tv1.setText("系统出错啦～");
                        empryView_tv2.setVisibility(View.GONE);
                    }

                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result from MyFollowActivity, started with request code 1. The 'name' extra carries a
        // focus sign, and a 'state' of 0 means that source was unfollowed there, so matching items
        // in both lists return to the unfollowed state.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String newgroupid = data.getStringExtra("name");
                int state = data.getIntExtra("state", 0);
                //0 取消关注
                if (!StringsUtils.isEmpty(newgroupid) && state == 0) {
                    for (int i = 0; i < datas1.size(); i++) {
                        if (newgroupid.equals(datas1.get(i).getFocus_sign())) {
                            datas1.get(i).setFocusState(0);
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    for (int i = 0; i < datas2.size(); i++) {
                        if (newgroupid.equals(datas2.get(i).getFocus_sign())) {
                            datas2.get(i).setFocusState(0);
                            datas2.get(i).setIsFocus(0);
                        }
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        }


    }

    /**
     * Binds one suggested source per cell in the horizontal row: the title, post and count texts,
     * a type icon, and a follow button whose look follows the item's focus state.
     */
    public class rvAdapter1 extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {
        public rvAdapter1(int layoutResId, List<TodaynewsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TodaynewsBean item) {
            LinearLayout messagelay = helper.getView(R.id.messagelay);
            LinearLayout.LayoutParams messagelayParams = (LinearLayout.LayoutParams) messagelay.getLayoutParams();
            // Three cells fit across the screen after a 30 dp margin. For example, on a 1080 px
            // wide screen where 30 dp is 90 px, each cell is (1080 - 90) / 3 = 330 px wide.
            int messagelaywidth = (ScreenUtil.getScreenWidth(FollowActivity.this) - ScreenUtil.dip2px(FollowActivity.this, 30)) / 3;
            messagelayParams.width = messagelaywidth;
            messagelayParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            messagelay.setLayoutParams(messagelayParams);


            // The follow button is registered as a child-click target, so taps on it reach the
            // item-child listener set in initView.
            helper.setText(R.id.title, item.getNews_media())
                    .addOnClickListener(R.id.guanzhu)
                    .setText(R.id.num1, item.getMessage() + " 七日发布量")
                    .setText(R.id.num2, "" + item.getNum());

            //新闻1
            //视频6
            //微信7
            //微博8
            //社区 21 22 23
            int newstype = item.getNews_type_focus();
            // Type codes not listed here set no image, so the cell keeps the image it already
            // holds.
            if (newstype == 1) {
                helper.setImageResource(R.id.img, R.mipmap.news);
            }
            if (newstype == 21) {
                helper.setImageResource(R.id.img, R.mipmap.community);
            }
            if (newstype == 22) {
                helper.setImageResource(R.id.img, R.mipmap.community);
            }
            if (newstype == 23) {
                helper.setImageResource(R.id.img, R.mipmap.community);
            }

            if (newstype == 7) {
                helper.setImageResource(R.id.img, R.mipmap.weixin);
            }
            if (newstype == 8) {
                helper.setImageResource(R.id.img, R.mipmap.weibo);
            }
            if (newstype == 6) {
                helper.setImageResource(R.id.img, R.mipmap.video);
            }

            // Focus state 0 draws the plain follow button; any other value draws the followed
            // style.
            if (item.getFocusState() == 0) {
                helper.setText(R.id.guanzhu, "关注");
                helper.setTextColor(R.id.guanzhu, getResources().getColor(R.color.color_2c528A));
                helper.setBackgroundRes(R.id.guanzhu, R.drawable.bg_flow_hozrv_checked_item);
            } else {
                helper.setText(R.id.guanzhu, "已关注");
                helper.setTextColor(R.id.guanzhu, getResources().getColor(R.color.color_999999));
                helper.setBackgroundRes(R.id.guanzhu, R.drawable.bg_flow_hozrv_check_item);
            }
        }
    }
}
