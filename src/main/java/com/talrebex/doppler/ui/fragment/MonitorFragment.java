/*
 * Shows a filterable, paged list of monitoring news items, with a horizontal row of type chips
 * above it. The filter headers for source, weight, tendency and time order set fields and then
 * call autoRefresh. The refresh listener sends a first-page request built from those fields.
 * requestData sends every page request under callback code 901. onSuccessCallBack and
 * onFailureCallBack use the shared flags refresh, firstmoudle and next_id to decide whether to
 * replace the rows, append to them, or rebuild the chips. Popup choices come back through the
 * Handler as messages 1 to 3, and message 100 resets the header styling.
 */
package com.talrebex.doppler.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.talrebex.doppler.callback.OnDoubleClickListener;
import com.talrebex.doppler.ui.activity.NewsdetailsActivity;
import com.talrebex.doppler.ui.activity.SameActivity;
import com.talrebex.doppler.ui.activity.SearchActivity;
import com.talrebex.doppler.ui.adapter.BaseAdapter;
import com.talrebex.doppler.utils.DataSynEvent;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.LogUtilc;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.TimeUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CenterLayoutManager;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own chip click listener and as the refresh and load-more listener. The outer layout
 * only refreshes and the inner layout only loads more.
 */
public class MonitorFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView recyclerView, hozirecycleview;
    private SmartRefreshLayout smartRefreshLayout, smartRefreshLayout_rv;
    private ImageView imageView;//bar右边放大镜
    private RelativeLayout newsly, timely, xiangly, weightly, toobar;
    RelativeLayout loadView;
    private TextView news, xiang, weight, newstext;
    private ImageView weightimg, newsimg, timeimg, xiangimg;//箭头
    RelativeLayout emptyView;
    ImageView empryView_icon, load;
    TextView empryView_tv1, empryView_tv2;
    private BaseAdapter adaptercontent;
    private rvAdaptertype adaptertype;
    /**
     * Maps each chip position to its selected state. onSuccessCallBack fills it for positions
     * 0..typelist.size()-1, and the chip adapter reads it while binding.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private List<CategoryBean> typelist = new ArrayList<>();
    private List<CategoryBean> moduleLists = new ArrayList<>();
    /**
     * True until the first successful response, which is the only one whose module list is copied
     * into moduleLists.
     */
    private boolean ismodulest = true;
    private List<TodaynewsBean> hotlistfirst = new ArrayList<>(), hotlist = new ArrayList<>(), contentlist = new ArrayList<>();
    /**
     * Tracks the time-order toggle: false while time is 2, true while time is 1.
     */
    private boolean click = false;
    private int pagesize = -1;
    private int typeSelectState = -1;
    /**
     * refresh makes the next success clear the rows before adding new ones. firstmoudle makes it
     * rebuild the chips from the response's type list. ischecknews marks a source change, so the
     * next Refresh resets type to -1 and reloads the chips.
     */
    private boolean refresh = false, firstmoudle = true, isshowdialog = true, ischecknews = false;
    /**
     * Paging cursor returned by the server. An empty value requests the first page.
     */
    private String next_id = "";
    /**
     * Current request filters. moduleId 7 matches the "新闻" source in the Handler, getTime -1 means
     * no weight ranking, and type -1 means no chip has been chosen yet.
     */
    private int moduleId = 7, time = 2, getTime = -1, type = -1;
    private String id, classify, positive = "";//classify分类,positive倾向
    private String id_first, requestzheng;
    private LinearLayoutManager linearLayoutManager;
    private AppBarLayout appBarLayout;
    private int isweight, requesttime, requestweight;
    private CenterLayoutManager centerLayoutManager;
    private boolean isresum = false;
    private TimePickerView pvCustomTime;
    private RadioButton rbttime1, rbttime2;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Unregistered in onDestroy. onDataSynEvent only receives events while registered.
        EventBus.getDefault().register(this);//注册EventBus
        view.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        loadView = view.findViewById(R.id.loadview);
        load = view.findViewById(R.id.load);
        emptyView = view.findViewById(R.id.emptyView);
        empryView_icon = view.findViewById(R.id.emptyView_icon);
        empryView_tv1 = view.findViewById(R.id.emptyView_tv1);
        empryView_tv2 = view.findViewById(R.id.emptyView_tv2);
        // The empty view starts out visible and is hidden once a response brings rows.
        emptyView.setVisibility(View.VISIBLE);
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout_rv = view.findViewById(R.id.refreshLayout2);
        // Refresh runs only on the outer layout and load-more only on the inner one, so the two
        // gestures reach onRefresh and onLoadMore separately.
        smartRefreshLayout_rv.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout_rv.setOnLoadMoreListener(this);
        newstext = view.findViewById(R.id.newsusm);
        weightimg = view.findViewById(R.id.weightimg);
        timeimg = view.findViewById(R.id.timeimg);
        xiangimg = view.findViewById(R.id.xiangimg);
        newsimg = view.findViewById(R.id.newsimg);
        imageView = view.findViewById(R.id.img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        appBarLayout = view.findViewById(R.id.appbar);
        toobar = view.findViewById(R.id.toobar);
        toobar.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (null != recyclerView) {
                    // 双击展开标题栏并回到列表顶部
                    appBarLayout.setExpanded(true);
                    recyclerView.scrollToPosition(0);
                }
            }
        }));
        recyclerView = view.findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on contentlist itself, so a change to that list shows after
        // notifyDataSetChanged.
        adaptercontent = new BaseAdapter(R.layout.item_rv_standard, contentlist, getActivity());
        recyclerView.setAdapter(adaptercontent);
        // Opens the detail screen with the tapped row's news id, media type and company code. The
        // position indexes contentlist directly.
        adaptercontent.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                int id = contentlist.get(position).getNews_id();
                int mediaType = contentlist.get(position).getMediaType();
                String companyCode = contentlist.get(position).getCompany_code();
                bundle.putInt("id", id);
                bundle.putInt("mediatype", mediaType);
                bundle.putString("companyCode", companyCode);
                skip(NewsdetailsActivity.class, bundle, false);
            }
        });
        // A child-view tap opens SameActivity with the row's hylanda id and media type instead of
        // the detail screen.
        adaptercontent.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String hylandaId = contentlist.get(position).getHylanda_id();
                int mediaType = contentlist.get(position).getMediaType();
                Bundle bundle = new Bundle();
                bundle.putString("id", hylandaId);
                bundle.putInt("mediatype", mediaType);
                skip(SameActivity.class, bundle, false);
            }
        });
        hozirecycleview = view.findViewById(R.id.rv2);
        centerLayoutManager = new CenterLayoutManager(getActivity(), CenterLayoutManager.HORIZONTAL, false);
        hozirecycleview.setLayoutManager(centerLayoutManager);
        adaptertype = new rvAdaptertype(R.layout.fm_monit_rv, typelist);
        hozirecycleview.setAdapter(adaptertype);
        adaptertype.setOnItemClickListener(this);
        news = view.findViewById(R.id.news);
        newsly = view.findViewById(R.id.newsly);
        timely = view.findViewById(R.id.timely);
        xiang = view.findViewById(R.id.xiang);
        xiangly = view.findViewById(R.id.xiangly);
        weight = view.findViewById(R.id.weight);
        weightly = view.findViewById(R.id.weightly);
        // These headers and the load button are all handled by the fragment's onClick switch.
        newsly.setOnClickListener(this);
        timely.setOnClickListener(this);
        xiangly.setOnClickListener(this);
        weightly.setOnClickListener(this);
        load.setOnClickListener(this);
        // Sets the default filters, then sends the first request. firstmoudle is still true here,
        // so that response builds the chips.
        moduleId = 7;
        type = -1;
        next_id = "";
        getTime = -1;
        positive = "";
        time = 2;
        requestData(moduleId, type, next_id, getTime, positive, time);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshowdialog = true;
                // Acts only when the text is the network-failure prompt set by onFailureCallBack.
                // A "暂无数据" or error screen ignores taps.
                if (!"轻触屏幕,重新加载".equals(empryView_tv1.getText())) {

                } else {
                    // Once chips exist, the current type is kept and only the cursor is reset.
                    // Otherwise type is reset to -1 and the chips are rebuilt.
                    if (typelist != null && !typelist.isEmpty()) {
                        refresh = true;
                        requestData(moduleId, type, next_id = "", getTime, positive, time);
                    } else {
                        refresh = true;
                        firstmoudle = true;
                        requestData(moduleId, type = -1, next_id = "", getTime, positive, time);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtil.showLog("mon1", "onHiddenChanged: ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onDataSynEvent(DataSynEvent event) {
        LogUtil.showLog("event3", "event---->" + event.getCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("监测");
        // Redraws the list on return, so row state changed on other screens shows again.
        adaptercontent.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("监测");
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every filter change goes through here, because the filter code calls autoRefresh rather
        // than requestData.
        Refresh();
    }

    /**
     * Always requests page one with next_id reset to "" and sets refresh so the rows are replaced.
     * isshowdialog is cleared because the pull header already shows progress.
     */
    public void Refresh() {
        isshowdialog = false;
        // After a source change the old chips may not fit the new module, so type is reset to -1
        // and firstmoudle makes the response rebuild them.
        if (ischecknews) {
            firstmoudle = true;
            refresh = true;
            requestData(moduleId, type = -1, next_id = "", getTime, positive, time);
            LogUtil.showLog("fresh3", "onRefresh: ");
            ischecknews = false;
        } else {
            if (typelist != null && !typelist.isEmpty()) {
                refresh = true;
                requestData(moduleId, type, next_id = "", getTime, positive, time);
                LogUtil.showLog("fresh1", "onRefresh: ");
            } else {
                firstmoudle = true;
                refresh = true;
                requestData(moduleId, type = -1, next_id = "", getTime, positive, time);
                LogUtil.showLog("fresh2", "onRefresh: ");
            }
        }
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more reuses the current cursor; an empty one (a refresh or filter change that
        // failed) gets the first page, which replaces the rows instead of joining them. If no
        // types have loaded yet, it falls back to a full first load, because there is no type to
        // page through.
        isshowdialog = false;
        if (typelist != null && !typelist.isEmpty()) {
            refresh = TextUtils.isEmpty(next_id);
            requestData(moduleId, type, next_id, getTime, positive, time);
        } else {
            refresh = true;
            firstmoudle = true;
            requestData(moduleId, type = -1, next_id = "", getTime, positive, time);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.load:
                // An export only runs when rows are shown. It reuses the filter fields of the
                // current list.
                if (contentlist != null && !contentlist.isEmpty()) {
                    ToastUtil.showToast("最大支持导出一万条数据");
                    int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                    // The query mirrors the list request's filters. With positive "" and getTime
                    // -1 it contains "&getTime=-1&positive=&time=2".
                    String url = "/companyWarningAction/getWarnings?companyAccountId=" + companyAccountId
                            + "&moduleId=" + moduleId + "&type=" + type + "&getTime=" + getTime
                            + "&positive=" + positive + "&time=" + time;
                    // The export title joins the source label and the chip description saved as
                    // classify by the chip adapter, for example "新闻-" plus the chip text.
                    String title = news.getText().toString().trim() + "-" + classify;
                    new LoadUtil(getActivity(), url, title).initCustomTimePicker();
                } else {
                    ToastUtil.showToast("无数据");
                }
                break;
            case R.id.newsly:
                news.setTextColor(getResources().getColor(R.color.color_2c528A));
                newsimg.setImageResource(R.mipmap.xiangup);
                // The video source is offered only when the server's module list had five entries.
                // "视频" maps to moduleId 126 in the Handler.
                if (moduleLists.size() == 5) {
                    PopupWindowUtils.showlistviewWindow(newsly, getActivity(), Arrays.asList("新闻", "社区", "微信", "微博", "视频"), handler, 1);
                } else {
                    PopupWindowUtils.showlistviewWindow(newsly, getActivity(), Arrays.asList("新闻", "社区", "微信", "微博"), handler, 1);
                }
                break;
            case R.id.weightly:
                weight.setTextColor(getResources().getColor(R.color.color_2c528A));
                weightimg.setImageResource(R.mipmap.xiangup);
                // The label reads "权重" only when no ranking is applied, so "取消权重" is offered only
                // after a ranking has been picked.
                if ("权重".equals(weight.getText())) {
                    PopupWindowUtils.showlistviewWindow(weightly, getActivity(), Arrays.asList("今日排名", "本周排名", "本月排名"), handler, 2);
                } else {
                    PopupWindowUtils.showlistviewWindow(weightly, getActivity(), Arrays.asList("取消权重", "今日排名", "本周排名", "本月排名"), handler, 2);
                }
                break;
            case R.id.timely:
                // Each tap flips time between 2 and 1 and turns the arrow by 180 degrees, then
                // reloads from page one.
                if (click) {
                    click = false;
                    timeimg.setRotation(0);
                    time = 2;
                } else {
                    click = true;
                    timeimg.setRotation(180);
                    time = 1;
                }

                smartRefreshLayout.autoRefresh();//自动刷新
                break;
            case R.id.xiangly:
                xiang.setTextColor(getResources().getColor(R.color.color_2c528A));
                xiangimg.setImageResource(R.mipmap.xiangup);
                PopupWindowUtils.showlistviewWindow(xiangly, getActivity(), Arrays.asList("全部", "正面", "负面", "中性"), handler, 3);
                break;

        }
    }

    /**
     * Receives choices from PopupWindowUtils. what identifies the popup, from the last argument of
     * showlistviewWindow, and obj is the chosen text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://来源
                    LogUtilc.d("100121");
                    newsimg.setImageResource(R.mipmap.xiangxia_black);
                    news.setText((CharSequence) msg.obj);
                    news.setTextColor(getResources().getColor(R.color.color_656565));
                    // Maps the source text to a module id: 新闻 7, 社区 64, 微信 65, 微博 87, 视频 126.
                    // Unknown text leaves moduleId unchanged.
                    if ("新闻".equals((String) msg.obj)) {
                        moduleId = 7;
                    }
                    if ("社区".equals((String) msg.obj)) {
                        moduleId = 64;
                    }
                    if ("微信".equals((String) msg.obj)) {
                        moduleId = 65;
                    }
                    if ("微博".equals((String) msg.obj)) {
                        moduleId = 87;
                    }
                    if ("视频".equals((String) msg.obj)) {
                        moduleId = 126;
                    }
                    // Marks a source change so Refresh also resets type and reloads the chips.
                    ischecknews = true;
                    smartRefreshLayout.autoRefresh();
                    break;
                case 2:
                    weightimg.setImageResource(R.mipmap.xiangxia_black);
                    String news2 = (String) msg.obj;
                    if ("取消权重".equals(news2)) {
                        weight.setText("权重");
                    } else {
                        // Shows the first two characters of the choice, so "本周排名" becomes "本周".
                        // "取消权重" restores "权重".
                        weight.setText(news2.substring(0, 2));
                    }
                    weight.setTextColor(getResources().getColor(R.color.color_656565));
                    // Maps the weight choice to getTime: 取消权重 -1, 今日排名 0, 本周排名 1, 本月排名 2.
                    if ("取消权重".equals(news2)) {
                        getTime = -1;
                    }
                    if ("今日排名".equals(news2)) {
                        getTime = 0;
                    }
                    if ("本周排名".equals(news2)) {
                        getTime = 1;
                    }
                    if ("本月排名".equals(news2)) {
                        getTime = 2;
                    }
                    smartRefreshLayout.autoRefresh();
                    break;
                case 3:
                    xiangimg.setImageResource(R.mipmap.xiangxia_black);
                    String news3 = (String) msg.obj;
                    xiang.setText(news3);
                    xiang.setTextColor(getResources().getColor(R.color.color_656565));
                    // Maps tendency to positive: 全部 or 倾向 "", 正面 "1", 负面 "0", 中性 "-1".
                    if ("倾向".equals(news3) || "全部".equals(news3)) {
                        positive = "";
                    }
                    if ("正面".equals(news3)) {
                        positive = "1";
                    }
                    if ("负面".equals(news3)) {
                        positive = "0";
                    }
                    if ("中性".equals(news3)) {
                        positive = "-1";
                    }
                    smartRefreshLayout.autoRefresh();
                    break;
                // Puts all three header labels back to grey with down arrows, undoing the open
                // styling that onClick applies.
                case 100:
                    news.setTextColor(getResources().getColor(R.color.color_656565));
                    weight.setTextColor(getResources().getColor(R.color.color_656565));
                    xiang.setTextColor(getResources().getColor(R.color.color_656565));
                    weightimg.setImageResource(R.mipmap.xiangxia_black);
                    newsimg.setImageResource(R.mipmap.xiangxia_black);
                    xiangimg.setImageResource(R.mipmap.xiangxia_black);
                    LogUtilc.d("100");
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Builds a year-to-minute picker whose two radio buttons each hold one end of a time range.
     * The wheel writes into whichever button is checked.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 6 here is July.
        startDate.set(1990, 6, 8);
        Calendar endDate = Calendar.getInstance();
        String getNowDate = TimeUtil.getnowDate("yyyy-MM-dd");
        String Time = TimeUtil.getnowDate("HH:mm");
        String[] nowDate = getNowDate.split("-");
        String[] NowTime = Time.split(":");
        LogUtilc.e(nowDate[0] + nowDate[1] + nowDate[2]);
        LogUtilc.e(NowTime[0] + NowTime[1]);
        // Turns the "MM" text into Calendar's zero-based month by subtracting one, for example
        // "05" becomes 4.
        int month = 0;
        if (nowDate[1].equals("01")) {
            month = 12;
        } else {
            month = StringsUtils.toInt(nowDate[1]) - 1;
        }
        //1.表示那一年 2.表示在这一年的哪一个月 3.表示这月的哪一天
        endDate.set(StringsUtils.toInt(nowDate[0]), month, StringsUtils.toInt(nowDate[2]));
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtil.showLog("pvTime2", "onTimeSelectChanged2");
                // Only the checked radio button takes the wheel's value, so the user picks which
                // end of the range to edit by checking it.
                if (rbttime1.isChecked()) {
                    rbttime1.setText(StringsUtils.getTime(date));
                } else if (rbttime2.isChecked()) {
                    rbttime2.setText(StringsUtils.getTime(date));
                }
            }
        }).setCancelText("Cancel")//取消按钮文字
                .setSubmitText("Sure")//确定按钮文字
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("Title")//标题文字
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(1.5f)//字体上下间距
                .setTitleBgColor(0xFF444444)//标题背景颜色 灰黑色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 白色 Night mode
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        rbttime1 = v.findViewById(R.id.rbt1);
                        rbttime2 = v.findViewById(R.id.rbt2);
                        // The end button starts at the current time and the start button at
                        // StringsUtils.getoldDate(3, ...), both as "yyyy-MM-dd HH:mm".
                        rbttime2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                        rbttime1.setText(StringsUtils.getoldDate(3, "yyyy-MM-dd HH:mm"));
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the select listener before the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(60, 40, 40, -40, -40, -40)
                .isCenterLabel(false)
                .build();
        //按系统返回键是否取消弹窗
        pvCustomTime.setKeyBackCancelable(false);
    }

    /**
     * Builds a "yyyyMMdd" date plus a two-digit hour from the user's "settime" value, which
     * defaults to 8. Before that hour it uses StringsUtils.getoldDate(1, ...) instead of today, so
     * at hour 7 with settime 8 the result is that earlier date followed by "08".
     */
    private String getrequesttime() {
        String nowtime = TimeUtil.getInstance().getCurrentHour() + "";
        String time = StringUtil.cutHead(nowtime, "0");
        // An empty result from cutHead becomes "0", so Integer.valueOf below still gets a number.
        if ("".equals(time)) {
            time = "0";
        }
        int settime = (int) MyApplication.getInstance().getUserByObj("settime", 8);
        String setTime = settime + "";
        // Pads a one-digit hour, so 8 becomes "08" and 12 stays "12".
        if (String.valueOf(settime).length() == 1) {
            setTime = "0" + settime;
        }
        if (Integer.valueOf(time) >= settime) {
            return TimeUtil.getnowDate("yyyyMMdd") + setTime;
        } else {
            return StringsUtils.getoldDate(1, "yyyyMMdd") + setTime;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        typeSelectState = 0;
        // Clears keys 0..map.size()-1, which match the chip positions that onSuccessCallBack put
        // in, so only the tapped chip is left selected.
        for (int i = 0; i < map.size(); i++) {
            map.put(i, false);
        }
        map.put(position, true);
        adaptertype.notifyDataSetChanged();
        centerLayoutManager.smoothScrollToPosition(hozirecycleview, new RecyclerView.State(), position);
        // Takes the tapped chip's server id as the new type filter. The autoRefresh below then
        // loads page one for it.
        type = typelist.get(position).getId();
        smartRefreshLayout.autoRefresh();
    }

    private void requstdata(long time, String zheng, boolean click) {

    }

    private void requestExcle(String url, String title) {
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
    }


    /**
     * 加载首页数据
     *
     * @param moduleId
     * @param type
     * @param next_id
     */
    private void requestData(int moduleId, int type, String next_id, int getTime, String positive, int time) {
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // isshowdialog is passed to getCallBack as its display flag. Pull and load-more paths
        // clear it first.
        restAPI.request_monitordata(companyAccountId, moduleId, type, next_id, getTime, positive, time, baseCallBack.getCallBack(901, BaseDataRespone.class, isshowdialog, getActivity()));
    }

    @Override
    public <T> void onSuccessCallBack(T data, String responecode) {
        super.onSuccessCallBack(data, responecode);
        // Callback codes are strings, and this branch handles every list response sent by
        // requestData.
        if (responecode.endsWith("901")) {
            loadView.setVisibility(View.VISIBLE);
            BaseDataRespone response = (BaseDataRespone) data;
            DatasBeans datas = response.getData();
            List<TodaynewsBean> newslist = datas.getDataList();
            // moduleLists is filled only once, so its size (used for the video option) comes from
            // the first successful response.
            if (ismodulest) {
                List<CategoryBean> moduleList = datas.getModuleList();
                moduleLists.addAll(moduleList);
                ismodulest = false;
            }
            isshowdialog = false;
            // Rebuilds the chips and selects the first, then adopts its id as type. A rebuild
            // therefore always shows the first chip's data.
            if (firstmoudle) {
                typelist.clear();
                List<CategoryBean> typeList = datas.getTypeList();//头部type
                typelist.addAll(typeList);

                for (int i = 0; i < typelist.size(); i++) {//头部的颜色
                    map.put(i, false);
                }
                map.put(0, true);
                adaptertype.notifyDataSetChanged();
                // With an empty type list there is no first chip, so type keeps its requested value.
                if (!typelist.isEmpty()) {
                    type = typelist.get(0).getId();//接收type
                }
                firstmoudle = false;
            }
            // A refresh replaces the rows and returns the list to the top. A load-more with a
            // cursor appends instead.
            if (refresh) {
                contentlist.clear();//刷新清空数据
                recyclerView.scrollToPosition(0);
            }
            // The new cursor is saved here for the next onLoadMore.
            next_id = datas.getNext_id();
            pagesize = datas.getPageSize();
            // Shows the total count and the folded count, as "<sum>篇,折起后<parentSum>篇".
            newstext.setText(datas.getSum() + "篇," + "折起后" + datas.getParentSum() + "篇");
            if (smartRefreshLayout != null && smartRefreshLayout_rv != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout_rv.finishLoadMore();
            }
            // A page size of 0 means the server returned no more rows. The list keeps what it has
            // and a toast is shown.
            if (pagesize == 0) {
                if (!isresum) {
                    ToastUtil.showToast("暂无更多数据");
                }
            } else {
                contentlist.addAll(newslist);
            }
            isresum = false;
            adaptercontent.notifyDataSetChanged();
            // If the list is still empty after the merge, the empty screen shows "暂无数据". Its text
            // does not match the reload prompt, so taps on it do nothing.
            if (contentlist != null && !contentlist.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
                // 无数据则展开AppBarLayout
                appBarLayout.setExpanded(true);
                recyclerView.scrollToPosition(0);
            }

        }
        if (responecode.endsWith("200")) {
            ((BaseDataRespone) data).getData();
        }
    }

    @Override
    public void onFailureCallBack(String errmsg, String errcode) {
        super.onFailureCallBack(errmsg, errcode);
        // Stops both progress indicators so neither gesture stays stuck after a failed request.
        if (errcode.endsWith("901")) {
            loadView.setVisibility(View.VISIBLE);
            isresum = false;
            if (smartRefreshLayout != null && smartRefreshLayout_rv != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout_rv.finishLoadMore();
            }
            // If rows are already shown, the error is not displayed and the rows stay.
            if (contentlist != null && !contentlist.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                // Only an "unreachable" network message sets the tap-to-reload prompt that the
                // empty view's click handler checks. Other errors show a plain error screen.
                if (errmsg != null && errmsg.contains("Network is unreachable")) {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                    // 无数据则展开AppBarLayout
                    appBarLayout.setExpanded(true);
                    recyclerView.scrollToPosition(0);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                    // 无数据则展开AppBarLayout
                    appBarLayout.setExpanded(true);
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * An inner class, so binding reads the fragment's map and typelist and writes classify.
     */
    public class rvAdaptertype extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
        public rvAdaptertype(int layoutResId, List<CategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean item) {
            TextView left = helper.getView(R.id.left);
            // The view with id left is visible only on the first chip.
            if (helper.getPosition() == 0) {
                left.setVisibility(View.VISIBLE);
            } else {
                left.setVisibility(View.GONE);
            }
            helper.setText(R.id.number, item.getType_desc());
            // Reads the chip's selected state from map by position, as set by onItemClick or the
            // chip rebuild.
            boolean selected = map.get(helper.getPosition());
            if (selected) {
                // Binding the selected chip stores its description in classify, which the export
                // title uses.
                classify = typelist.get(helper.getPosition()).getType_desc();
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_2c528A));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
            } else {
                helper.setTextColor(R.id.number, getResources().getColor(R.color.color_c2c2c2));
                helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
            }
        }
    }

}
