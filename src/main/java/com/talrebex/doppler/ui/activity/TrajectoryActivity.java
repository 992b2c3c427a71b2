/*
 * Shows a user's trajectory records one day at a time: a calendar picks the day, and a
 * sticky-header RecyclerView lists the grouped results. Selecting a day builds a zero-padded
 * year-month-day string in time, clears data and sends request 380 through request_data.
 * onSuccessCallBack then merges the GuijilistBean groups into data according to loadMode.
 * Load-more and pull-down refresh reuse the same request with the nextiddown or nextidup cursors
 * saved from earlier responses, so loadMode must be set before each request and is read again when
 * the answer arrives. Header buttons expand or shrink the calendar and page it backward and
 * forward.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.GuijiGroupBean;
import com.talrebex.doppler.bean.GuijilistBean;
import com.talrebex.doppler.ui.adapter.GuijiExpandableAdapter;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CalendarViewNew;
import com.talrebex.doppler.view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的轨迹
 */
public class TrajectoryActivity extends BaseActivity implements
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        OnLoadMoreListener,
        OnRefreshListener{
    /**
     * Filled by TrajectoryActivity_ViewBinding together with emptyView and the three empryView_
     * fields; initView uses recyclerView and emptyView without looking them up, so that binding
     * has to run before initView.
     */
    RecyclerView recyclerView;
    CalendarViewNew mCalendarView;
    private GuijiExpandableAdapter adapter;
    /**
     * Handed to GuijiExpandableAdapter at construction and afterwards only cleared or refilled,
     * each change followed by notifyDataSetChanged.
     */
    private List<GuijiGroupBean> data = new ArrayList<>();
    /**
     * Read once in initView from the application's user store, defaulting to 0, and sent with
     * every trajectory request.
     */
    private int companyAccountId;
    /**
     * Cursor for load-more: taken from getNext_id on mode-0 and mode-2 responses and passed as
     * next_id by onLoadMore.
     */
    private String nextiddown;
    /**
     * The selected day, built in onCalendarSelect and reused by every later request until another
     * day is chosen.
     */
    private String time;
    private boolean success = false;
    private int top;
    private int bottom;
    /**
     * False until onCalendarSelect has sent its first request, so the initial selection loads data
     * even when it was not a click.
     */
    private boolean ishonscroll = false;
    private int loadMode = 0;//加载模式 0  切换时间  1下拉刷新，  2上拉加载
    private boolean wan = true;
    /**
     * Cursor for pull-down refresh: taken from getGetAfterTime on mode-0 and mode-1 responses and
     * sent as getAfterTime by onRefresh.
     */
    private String nextidup;
    /**
     * Page size from the latest response; 0 marks the last page, a positive value means more can
     * load, and the starting -1 matches neither branch in onSuccessCallBack.
     */
    private int pagesize = -1;

    private RelativeLayout close;
    private RelativeLayout open;
    CalendarLayout mCalendarLayout;
    private StickyHeaderLayout stickyLayout;

    private MySmartRefreshLayout smartRefreshLayout;
    RelativeLayout emptyView;
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;
    private static TextView mTextMonthDay,mTextYear;

    private int montnnum;
    private int yearnum;

    private RelativeLayout leftrly;
    private RelativeLayout rightrly;
    private static ImageView left;
    private static ImageView right;
    private float x1 = 0;
    private float x2 = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("轨迹");
        setLeftTitle();

        width = ScreenUtil.getWindowWidth(TrajectoryActivity.this);

        leftrly = (RelativeLayout) findViewById(R.id.leftrly);
        rightrly = (RelativeLayout) findViewById(R.id.rightrly);

        leftrly.setOnClickListener(this);
        rightrly.setOnClickListener(this);

        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);


        open = (RelativeLayout) findViewById(R.id.zhankai);
        close = (RelativeLayout) findViewById(R.id.shouqi);
        open.setOnClickListener(this);
        close.setOnClickListener(this);
        smartRefreshLayout = (MySmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-down refresh starts disabled, and every call in this class that sets it passes
        // false.
        smartRefreshLayout.setEnableRefresh(false);
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView = (CalendarViewNew) findViewById(R.id.calendarView);


        stickyLayout.setSticky(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuijiExpandableAdapter(this, data);
        recyclerView.setAdapter(adapter);


        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear() + "年"));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月");

        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);

        //空白页面点击事件
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the day's request only while the second empty-view text is visible; any
                // other tap on the empty view does nothing.
                if(empryView_tv2.getVisibility() == View.VISIBLE){
                    request_data(time,"","",0);
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            // Expanding swaps the expand button for the shrink button; onViewChange keeps the same
            // pair in step when the calendar reports a view change.
            case R.id.zhankai://展开
                mCalendarLayout.expand();
                open.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                break;
            case R.id.shouqi://收起
                mCalendarLayout.shrink();
                close.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                break;
            // The arrow areas page the calendar; onCalendarSelect disables the right one whenever
            // the selected month is not before the current one.
            case R.id.leftrly:
                mCalendarView.scrollToPre(true);
                break;
            case R.id.rightrly:

                mCalendarView.scrollToNext(true);
                break;
        }
    }

    public static void setleftimage(){

    }

    public static void setrightimage(){
    }

    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {


        mTextMonthDay.setText(calendar.getMonth() + "月");
        mTextYear.setText(String.valueOf(calendar.getYear()) + "年");

        // Month and day are zero-padded so time has a fixed width: month 3, day 7 give "-03-07"
        // after the year.
        int month = calendar.getMonth();
        int day = calendar.getDay();
        String moth = "";
        String da = "";
        if(month < 10){
            moth = "0" + month;
        }else{
            moth = "" + month;
        }
        if(day < 10){
            da = "0" + day;
        }else{
            da = "" + day;
        }

        time = calendar.getYear() + "-" + moth + "-" + da;
        // Cleared and shown empty here so the next mode-0 response replaces, rather than extends,
        // the previous day's list.
        data.clear();
        adapter.notifyDataSetChanged();
        // Mode 0 tells onSuccessCallBack to append to the now empty list and take both cursors
        // from the response.
        loadMode = 0;


        // time1 uses the same year-month text form as StringsUtils.getCurDay2, so compare_date
        // returning 0 means the current month and 1 a later one.
        String time1=calendar.getYear() + "年"+moth+"月";
        String time2=StringsUtils.getCurDay2();
        LogUtil.showLog("hahahaha","onCalendarSelect: "+time1+"---"+time2);
        boolean isCurrentMonth=StringsUtils.compare_date(time1,time2)==0;
        boolean isLaterMonth=StringsUtils.compare_date(time1,time2)==1;
        // Paging forward is blocked from the current month onward, so the arrow cannot move the
        // calendar past the present month.
        if (isCurrentMonth|isLaterMonth){
            right.setImageResource(R.mipmap.icon_right2);
            rightrly.setEnabled(false);
        }else{
            right.setImageResource(R.mipmap.icon_right_checked);
            rightrly.setEnabled(true);
        }


        // The first selection always triggers a load; after that only clicks do.
        if (!ishonscroll){
            LogUtil.showLog("init","onCalendarSelect: " );
            request_data(time,"","",0);
            ishonscroll = true;
        }

        //点击的才发送请求
        if(isClick){
            String time = StringsUtils.getCurDay();
            // compare_date2 returning 1 means the selected day is after the value from getCurDay,
            // so no request is sent and a toast reports no traces.
            int out = StringsUtils.compare_date2(this.time,time);
            if(out == 1){
                ToastUtil.showToast("暂无痕迹");
            }else{
                request_data(this.time,"","",0);
            }

        }

    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }



    /**
     * 当月份改变的监听
     *
     */
    @Override
    public void onMonthChange(int year, int month) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Month view shows the shrink button and week view the expand button, matching the clicks
        // handled in onClick.
        if(isMonthView){
            open.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        }else{
            close.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Every trajectory request goes through here with callback code 380, parsed as GuijilistBean;
     * next_id is filled for load-more, getAfterTime for refresh, and both are empty for a freshly
     * chosen day.
     */
    private void request_data(String time,String next_id,String getAfterTime,int loadmode){
        restAPI.request_guiji(companyAccountId, time, next_id,getAfterTime,loadmode,baseCallBack.getCallBack(380, GuijilistBean.class, false, this));
    }

    @Override
    public <T> void onSuccessCallBack(T o, String requestCode) {
        super.onSuccessCallBack(o, requestCode);
        // Callbacks are told apart by the code suffix; only 380 is handled here.
        if (requestCode.endsWith("380")){//轨迹列表
            GuijilistBean guijilistBean= (GuijilistBean) o;
            List<GuijiGroupBean> list=guijilistBean.getDataListForMytrajectory();
            pagesize = guijilistBean.getPageSize();
            // On the last page a freshly chosen day still shows whatever came back and then
            // disables both gestures, while a refresh or load-more only stops its indicators.
            if (pagesize == 0){//最后一页
                if (loadMode == 0){
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast("暂无痕迹");
                    smartRefreshLayout.setEnableRefresh(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                }else{
                    if (smartRefreshLayout != null){
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast("暂无更多痕迹");
                    }
                }

            }else if (pagesize > 0){
                // More pages exist, so load-more is turned on.
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(true);

                if (loadMode==0){
                    data.addAll(list);
                    nextiddown=guijilistBean.getNext_id();
                    nextidup=guijilistBean.getGetAfterTime();
                    adapter.notifyDataSetChanged();
                }else if (loadMode==1){
                    // Refresh results go in front: the new groups are followed by the old ones,
                    // then data is replaced by that combined list, and only the refresh cursor
                    // moves.
                    list.addAll(data);
                    data.clear();
                    data.addAll(list);
                    nextidup=guijilistBean.getGetAfterTime();
                    adapter.notifyDataSetChanged();
                    if (smartRefreshLayout != null){
                        smartRefreshLayout.finishRefresh();
                    }
                }
                // Load-more appends the new groups after the existing ones and advances only
                // nextiddown.
                if (loadMode==2){
                    data.addAll(list);
                    nextiddown=guijilistBean.getNext_id();
                    adapter.notifyDataSetChanged();
                    if (smartRefreshLayout != null){
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

        }
    }

    @Override
    public void onFailureCallBack(String info, String requestCode) {
        super.onFailureCallBack(info, requestCode);
        if (requestCode.endsWith("380")){//轨迹列表
            wan = true;

            // Only the indicator for the current mode is stopped; a failed mode-0 request changes
            // nothing else here.
            if (loadMode == 1){
                if (smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                }
            }else if (loadMode == 2){
                if (smartRefreshLayout != null){
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMode = 2;//上拉加载
        // nextiddown is null here if no mode-0 or mode-2 response has arrived yet.
        request_data(time,nextiddown,"",2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadMode = 1;//下拉刷新
        // Sends nextidup as getAfterTime; a successful answer is put in front of the current list
        // by onSuccessCallBack.
        request_data(time,"",nextidup,1);
    }

    /**
     * Window width recorded in initView.
     */
    private float width=0;
}
