/*
 * Fetches chart data for a date range and renders it as a hot-news list, a per-channel bar chart
 * and ring chart, and a positive/neutral/negative bar chart and ring chart. initView sets a
 * default seven-day range and calls getData. onSuccessCallBack parses the reply into day and month
 * maps plus ordered key lists; the radio groups and legend taps later redraw from those same
 * fields without a new request. A range picked in either picker goes through getchoicetimeData,
 * which clears every map and key list before refetching, because parsing only adds entries. The
 * static count labels and static tapped-date strings are shared with callers of the static
 * setters, and their values are sent as extras when a count label opens the list screen.
 */
package com.talrebex.doppler.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CardBean;
import com.talrebex.doppler.bean.HotchartBean;
import com.talrebex.doppler.bean.NewsDayBean;
import com.talrebex.doppler.bean.NewsMonthBean;
import com.talrebex.doppler.bean.OpionChartBean;
import com.talrebex.doppler.bean.OpionNewsAllBean;
import com.talrebex.doppler.bean.OpionPositiveAllBean;
import com.talrebex.doppler.bean.OpionPositiveTextBean;
import com.talrebex.doppler.bean.OpionbewsTextBean;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.TimeUtil;
import com.talrebex.doppler.view.BarGraphView;
import com.talrebex.doppler.view.BarGraphViewPositive;
import com.talrebex.doppler.view.CiacleChartView;
import com.talrebex.doppler.view.CiaclePositiveChartView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Serves as the checked-change listener for both radio groups. Through super.onClick it is also
 * the click handler for every count label, legend label, the time row and the toolbar share icon.
 * All chart state lives in instance fields that are refilled on each successful reply and read
 * back on every redraw.
 */
public class OpinionChartActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private BarGraphView barGraphView;
    /**
     * These label fields are static but assigned in initView, so they point at the views of the
     * most recently created instance. The static setters below write into them from outside the
     * instance.
     */
    static TextView newssum;
    static TextView clubsum;
    static TextView weixinsum;
    static TextView mediasum;
    static TextView weibosum;
    private CiacleChartView ciacleChartView;
    private CiaclePositiveChartView ciacleChartView2;
    /**
     * Screen size in pixels from the display metrics. width is also the base for the hot-list bar
     * scale and for the fixed title width in ChartAdapter.convert.
     */
    private int height;
    private int width;
    @BindView(R.id.hot)
    LinearLayout hot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Pixels drawn per unit of a hot item's count. It is set in onSuccessCallBack before the
     * adapter is notified and is multiplied by each item's count in ChartAdapter.convert.
     */
    private int i;
    private ChartAdapter chartAdapter;
    private BarGraphViewPositive barGraphView2;
    static TextView zhengsum;
    static TextView fusum;
    static TextView zhongsum;
    static TextView newsumpositive;
    @BindView(R.id.positive)
    TextView positive;
    @BindView(R.id.neutral)
    TextView nrutral;
    @BindView(R.id.negative)
    TextView negetive;
    @BindView(R.id.rgp)
    RadioGroup rgp;
    @BindView(R.id.rgp2)
    RadioGroup rgp2;
    @BindView(R.id.weibo)
    TextView weibo;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.club)
    TextView club;
    @BindView(R.id.media)
    TextView media;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.hottv)
    TextView hottv;
    @BindView(R.id.rbtday)
    RadioButton day;
    @BindView(R.id.rbtmonth)
    RadioButton month;
    @BindView(R.id.rbtday2)
    RadioButton day2;
    @BindView(R.id.rbtmonth2)
    RadioButton month2;
    @BindView(R.id.fenxi1)
    TextView fenxi1;
    @BindView(R.id.fenxi2)
    TextView fenxi2;
    @BindView(R.id.fenxi3)
    TextView fenxi3;
    @BindView(R.id.fenxi4)
    TextView fenxi4;
    /**
     * Full-range totals from the last successful reply. restnews, restpositive and each legend
     * re-show copy them back into the labels after a legend tap has set a label to "0".
     */
    private int sum;
    private int sumclub;
    private int summedia;
    private int sumweibo;
    private int sumweixin;
    private int sumxiang;
    private int sumpositiveyear;
    private int sumnegativeyear;
    private int sumneutralyear;
    /**
     * One flag per series, true while that series is drawn. Each legend tap flips its flag and
     * chooses between the hide and show branches in onClick; restnews and restpositive set all of
     * their flags back to true.
     */
    private boolean ispositive = true;
    private boolean isnegative = true;
    private boolean isneutral = true;
    private boolean isweibo = true;
    private boolean isweixin = true;
    private boolean isclub = true;
    private boolean ismedia = true;
    @BindView(R.id.timerelayout)
    RelativeLayout timeonclick;
    @BindView(R.id.choicetime)
    TextView choicetime;
    private OptionsPickerView pvNoLinkOptions;
    private OptionsPickerView pvOptions;
    private boolean isbutton = true;
    private OptionsPickerView pvCustomOptions;
    /**
     * The preset range choices shown by the options picker, filled in initView. The picker's
     * options1 index selects an entry here, and onOptionsSelectChanged matches on each entry's
     * text.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Start and end labels inside the options picker's custom layout. They are assigned in its
     * customLayout callback, so they exist only after initCustomTimePicker has built that picker.
     */
    private RadioButton rbttimeopyion1;
    private RadioButton rbttimeopyion2;
    private TimePickerView pvCustomTime;
    private LinearLayout optionview;
    /**
     * Start and end buttons inside the custom time picker layout. Whichever one is checked
     * receives the date scrolled to on the wheels.
     */
    private RadioButton rbttime1;
    private RadioButton rbttime2;
    private LinearLayout timeview;
    @BindView(R.id.empty_text_1)
    TextView empryView_tv1;
    @BindView(R.id.empty_text_2)
    TextView empryView_tv2;
    @BindView(R.id.empty_image)
    ImageView empryView_icon;
    @BindView(R.id.emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.withebg)
    RelativeLayout withebg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinionchart;
    }

    protected void initView(Bundle savedInstanceState) {

        setTitle("舆情分析");
        setLeftTitle();
        setRighticon(R.mipmap.icon_share_black);
        // The order here fixes the picker rows. The texts must match the literals compared in
        // onOptionsSelectChanged, or choosing that row leaves the range labels unchanged.
        cardItem.add(new CardBean(0, "近3天"));
        cardItem.add(new CardBean(1, "近7天"));
        cardItem.add(new CardBean(2, "近30天"));
        cardItem.add(new CardBean(3, "自定义"));
        // The static label fields take these views, which overwrites any earlier instance's views
        // for every caller of the static setters.
        newssum = (TextView) findViewById(R.id.newssum);
        mediasum = (TextView) findViewById(R.id.mediasum);
        clubsum = (TextView) findViewById(R.id.clubsum);
        weixinsum = (TextView) findViewById(R.id.weixinsum);
        weibosum = (TextView) findViewById(R.id.weibosum);
        zhengsum = (TextView) findViewById(R.id.zhengsum);
        zhongsum = (TextView) findViewById(R.id.zhongsum);
        fusum = (TextView) findViewById(R.id.fusum);
        newsumpositive = (TextView) findViewById(R.id.newsumpositive);
        // Count labels open the list screen for their series; legend labels toggle a series. Both
        // cases are dispatched by view id in onClick.
        zhengsum.setOnClickListener(this);
        fusum.setOnClickListener(this);
        zhongsum.setOnClickListener(this);

        mediasum.setOnClickListener(this);
        clubsum.setOnClickListener(this);
        weixinsum.setOnClickListener(this);
        weibosum.setOnClickListener(this);

        positive.setOnClickListener(this);
        negetive.setOnClickListener(this);
        nrutral.setOnClickListener(this);
        // Both groups share onCheckedChanged, which tells them apart by the checked button id:
        // day/month for the channel chart and day2/month2 for the sentiment chart.
        rgp.setOnCheckedChangeListener(this);
        rgp2.setOnCheckedChangeListener(this);
        weibo.setOnClickListener(this);
        weixin.setOnClickListener(this);
        club.setOnClickListener(this);
        media.setOnClickListener(this);

        timeonclick.setOnClickListener(this);
        choicetime.setOnClickListener(this);

        // Screen width is read here, before any data arrives, so the hot-list scale in
        // onSuccessCallBack always has a width to divide.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        height = dm.heightPixels;
        width = dm.widthPixels;

        barGraphView = (BarGraphView) findViewById(R.id.bargraphview);
        barGraphView2 = (BarGraphViewPositive) findViewById(R.id.bargraphview2);
        ciacleChartView = (CiacleChartView) findViewById(R.id.ciacleview);
        ciacleChartView2 = (CiaclePositiveChartView) findViewById(R.id.ciacleview2);

        // The layout manager is installed before the first request, so recyclerView can lay out
        // the adapter that onSuccessCallBack attaches.
        chart_hot();

        // The default range is built as "start-end" in yyyy.MM.dd form, the same shape
        // getchoicetimeData builds from the pickers. It is shown in choicetime and sent to the
        // server.
        String today = StringsUtils.getnowDate("yyyy.MM.dd");
        String week = StringsUtils.getoldDate(7, "yyyy.MM.dd");
        time = week + "-" + today;
        choicetime.setText(time);
        // Set by hand because no picker has run yet. Seven is below the threshold of 59 in
        // onSuccessCallBack, so the first render uses the day view of both charts.
        betweenDays = 7;
        getData(time);

        // The empty page doubles as a retry button for the current range.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv2 is GONE only after a reply with no data at all, so that page ignores taps.
                // The failure paths leave tv2 VISIBLE or INVISIBLE, so a tap there fetches again.
                if (empryView_tv2.getVisibility() != View.GONE) {
                    getData(time);
                }
            }
        });

    }


    /**
     * Logs, stores the tapped date in onclickdate, then writes size into the total label. The next
     * tap on a channel count label sends that date as "onclicktime". Because the fields are
     * static, no instance may be missing: before any initView has run the label field is null and
     * setText throws.
     */
    public static void setNewssum(String onclick, String size) {
        LogUtil.showLog("8521", "setNewssum: " + onclick + "----" + size);
        onclickdate = onclick;
        newssum.setText(size);
    }

    /**
     * Same pattern as setNewssum, for the media count label; onclickdate is shared by all five
     * channel setters, so the last call of any of them wins.
     */
    public static void setMediasum(String onclick, String size) {
        LogUtil.showLog("8522", "setNewssum: " + onclick + "----" + size);
        onclickdate = onclick;
        mediasum.setText(size);
    }

    public static void setClubsum(String onclick, String size) {
        LogUtil.showLog("8523", "setNewssum: " + onclick + "----" + size);
        onclickdate = onclick;
        clubsum.setText(size);
    }

    public static void setWeixinsum(String onclick, String size) {
        LogUtil.showLog("8524", "setNewssum: " + onclick + "----" + size);
        onclickdate = onclick;
        weixinsum.setText(size);
    }

    public static void setWeibosum(String onclick, String size) {
        LogUtil.showLog("8525", "setNewssum: " + onclick + "----" + size);
        onclickdate = onclick;
        weibosum.setText(size);
    }

    //Positive
    public static void setZhengsum(String onclick, String size) {
        // Stores the tapped date in OnclickdatePositive instead of onclickdate. That field is what
        // the positive, neutral and negative count labels send as "onclicktime".
        LogUtil.showLog("8525", "setNewssum: " + onclick + "----" + size);
        OnclickdatePositive = onclick;
        zhengsum.setText(size);
    }

    public static void setZhongsum(String onclick, String size) {
        LogUtil.showLog("8525", "setNewssum: " + onclick + "----" + size);
        OnclickdatePositive = onclick;
        zhongsum.setText(size);
    }

    public static void setFusum(String onclick, String size) {
        LogUtil.showLog("8525", "setNewssum: " + onclick + "----" + size);
        OnclickdatePositive = onclick;
        fusum.setText(size);
    }

    /**
     * Updates the sentiment total label. The legend re-show branches compare this label's text
     * with sumxiang to decide whether to restore a count.
     */
    public static void setNewssumPositive(String onclick, String size) {
        LogUtil.showLog("8525", "setNewssum: " + onclick + "----" + size);
        OnclickdatePositive = onclick;
        newsumpositive.setText(size);
    }

    /**
     * An empty string means no single date is selected. Both strings are reset on every day/month
     * switch and on every successful reply.
     */
    private static String onclickdate = "";
    //Positive
    private static String OnclickdatePositive = "";

    /**
     * Only installs a vertical LinearLayoutManager; the adapter itself is created per reply in
     * onSuccessCallBack.
     */
    private void chart_hot() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置模式为 垂直  默认是垂直可以不用进行设置
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Number of x-axis slots passed to each graph, taken from the key list sizes in
     * onSuccessCallBack. Every redraw raises them to at least 7, so a three-day range with 3 keys
     * is passed as 7.
     */
    private int daysize;
    private int monthsize;
    private int daysizeXiang;
    private int monthsizeXiang;

    /**
     * Redraws one chart from the already parsed maps when its day/month button changes. Nothing is
     * fetched here, so the data always belongs to the last successful reply.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtday:
                // The minimum of 7 is applied again here because onSuccessCallBack stores the raw
                // key count and raises only the size for the view it opens, for example a 30-day
                // reply that opens in day view leaves monthsize at the raw number of months.
                if (daysize < 7)
                    daysize = 7;
                //新闻
                onclickdate = "";
                // All four channel series are drawn again below, so the labels, flags and eye
                // icons are reset first to match. Otherwise a series hidden by a legend tap would
                // be redrawn while its label still shows "0" and a closed eye.
                restnews();
                barGraphView.setonclick(false);
                barGraphView.requestLayout();
                // Each channel goes to its own setValue slot, and the all-news total goes to
                // setValue5. The same key list, max value and size are passed to every slot so all
                // series share one axis.
                barGraphView.setValue(mapMediaDay, keyAllNewsDaylist, maxvalueday, daysize);
                barGraphView.setValue2(mapClubDay, keyAllNewsDaylist, maxvalueday, daysize);
                barGraphView.setValue3(mapWeixinDay, keyAllNewsDaylist, maxvalueday, daysize);
                barGraphView.setValue4(mapWeiboDay, keyAllNewsDaylist, maxvalueday, daysize);
                barGraphView.setValue5(mapAllNewsDay, keyAllNewsDaylist, maxvalueday, daysize);
                break;
            case R.id.rbtmonth:
                if (monthsize < 7)
                    monthsize = 7;
                onclickdate = "";
                restnews();
                barGraphView.setonclick(false);
                barGraphView.requestLayout();
                barGraphView.setValue(mapMediaMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                barGraphView.setValue2(mapClubMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                barGraphView.setValue3(mapWeixinMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                barGraphView.setValue4(mapWeiboMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                barGraphView.setValue5(mapAllNewsMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                break;
            // The sentiment chart has three series plus the total, so setValue4 is not used.
            // Positive, neutral and negative go to setValue, setValue2 and setValue3, the same
            // slots the legend toggles target.
            case R.id.rbtday2:
                if (daysizeXiang < 7)
                    daysizeXiang = 7;
                //享评
                OnclickdatePositive = "";
                restpositive();
                barGraphView2.setonclick(false);
                barGraphView2.requestLayout();
                barGraphView2.setValue(mapPositiveDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                barGraphView2.setValue2(mapneutralDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                barGraphView2.setValue3(mapnegativeDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                barGraphView2.setValue5(mapAllXiangDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                break;
            case R.id.rbtmonth2:
                if (monthsizeXiang < 7)
                    monthsizeXiang = 7;
                OnclickdatePositive = "";
                restpositive();
                barGraphView2.setonclick(false);
                barGraphView2.requestLayout();
                barGraphView2.setValue(mapPositiveMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                barGraphView2.setValue2(mapneutralMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                barGraphView2.setValue3(mapnegativeMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                barGraphView2.setValue5(mapAllXiangMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                break;
            default:
                break;
        }
    }


    /**
     * Restores the channel chart's labels to the full-range totals, marks every channel visible
     * and swaps each legend back to its open-eye icon. It does not redraw the graph; callers do
     * that afterwards.
     */
    public void restnews() {
        newssum.setText("" + sum);
        mediasum.setText("" + summedia);
        clubsum.setText("" + sumclub);
        weixinsum.setText("" + sumweixin);
        weibosum.setText("" + sumweibo);

        isclub = true;
        isweibo = true;
        isweixin = true;
        ismedia = true;

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_news_eye);
        media.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_clubeye);
        club.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_weixineye);
        weixin.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_weiboeye);
        weibo.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
    }

    /**
     * The sentiment-chart counterpart of restnews. It resets the three counts, the total, the
     * three flags and the three legend icons.
     */
    public void restpositive() {
        zhengsum.setText("" + sumpositiveyear);
        fusum.setText("" + sumnegativeyear);
        zhongsum.setText("" + sumneutralyear);
        newsumpositive.setText("" + sumxiang);

        isnegative = true;
        isneutral = true;
        ispositive = true;

        Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_chart_zheng);
        positive.setCompoundDrawablesWithIntrinsicBounds(drawable4, null, null, null);
        Drawable drawable5 = getResources().getDrawable(R.mipmap.icon_chart_zhong);
        nrutral.setCompoundDrawablesWithIntrinsicBounds(drawable5, null, null, null);
        Drawable drawable6 = getResources().getDrawable(R.mipmap.icon_chart_fu);
        negetive.setCompoundDrawablesWithIntrinsicBounds(drawable6, null, null, null);

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click, including the toolbar
        // ones, before the ids are matched here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhengsum:
                // Opening is skipped when the label shows 0 (or nothing).
                if (!"0".endsWith(zhengsum.getText().toString())) {
                    Bundle en = new Bundle();
                    // Type codes sent to the list screen: 1 media, 2 club, 3 weixin, 4 weibo, 5
                    // positive, 6 neutral, 7 negative. "time" is always the full range, and
                    // "onclicktime" is the tapped date or empty.
                    en.putInt("type", 5);
                    en.putString("time", time);
                    en.putString("onclicktime", OnclickdatePositive);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;
            case R.id.fusum:
                if (!"0".endsWith(fusum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 7);
                    en.putString("time", time);
                    en.putString("onclicktime", OnclickdatePositive);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;
            case R.id.zhongsum:
                if (!"0".endsWith(zhongsum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 6);
                    en.putString("time", time);
                    en.putString("onclicktime", OnclickdatePositive);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;

            case R.id.weibosum:
                if (!"0".endsWith(weibosum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 4);
                    en.putString("time", time);
                    // Channel count labels send onclickdate, while the three sentiment labels
                    // above send OnclickdatePositive. Each chart therefore carries its own tapped
                    // date.
                    en.putString("onclicktime", onclickdate);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;
            case R.id.weixinsum:
                if (!"0".endsWith(weixinsum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 3);
                    en.putString("time", time);
                    en.putString("onclicktime", onclickdate);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;
            case R.id.clubsum:
                if (!"0".endsWith(clubsum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 2);
                    en.putString("time", time);
                    en.putString("onclicktime", onclickdate);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;
            case R.id.mediasum:
                if (!"0".endsWith(mediasum.getText().toString())) {
                    Bundle en = new Bundle();
                    en.putInt("type", 1);
                    en.putString("time", time);
                    en.putString("onclicktime", onclickdate);
                    skip(OpinionChartlistActivity.class, en, false);
                }
                break;

            case R.id.positive:
                // Hiding passes a new empty map and a max of 0 to the positive slot, on whichever
                // axis day2 selects. Setting the label to "0" also makes the zhengsum click guard
                // skip opening the list while the series is hidden.
                HashMap<String, Integer> positivemap = new HashMap<>();
                if (ispositive) {
                    zhengsum.setText("0");
                    ispositive = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.close_eye_icon);
                    positive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day2.isChecked()) {
                        barGraphView2.setValue(positivemap, keyAllXiangDaylist, 0, daysizeXiang);
                    } else {
                        barGraphView2.setValue(positivemap, keyAllXiangMonthlist, 0, monthsizeXiang);
                    }

                } else {
                    // The count is restored only when the total label still ends with the
                    // full-range total. When the total shows something else, for example a value
                    // written by setNewssumPositive, the count label keeps its current text.
                    if (newsumpositive.getText().toString().endsWith("" + sumxiang))
                        zhengsum.setText("" + sumpositiveyear);
                    ispositive = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_chart_zheng);
                    positive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day2.isChecked()) {
                        // Showing again passes the stored map and max back to the same slot, so
                        // the series returns with the scale it had before it was hidden.
                        barGraphView2.setValue(mapPositiveDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    } else {
                        barGraphView2.setValue(mapPositiveMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    }
                }
                break;

            case R.id.negative:
                HashMap<String, Integer> negativemap = new HashMap<>();
                // Negative uses setValue3 and neutral uses setValue2. These slots must match the
                // ones onCheckedChanged and onSuccessCallBack fill, or a toggle would hide the
                // wrong series.
                if (isnegative) {
                    fusum.setText("0");
                    isnegative = false;
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.close_eye_icon);
                    negetive.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    if (day2.isChecked()) {
                        barGraphView2.setValue3(negativemap, keyAllXiangDaylist, 0, daysizeXiang);
                    } else {
                        barGraphView2.setValue3(negativemap, keyAllXiangMonthlist, 0, monthsizeXiang);
                    }
                } else {
                    if (newsumpositive.getText().toString().endsWith("" + sumxiang))
                        fusum.setText("" + sumnegativeyear);
                    isnegative = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_chart_fu);
                    negetive.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day2.isChecked()) {
                        barGraphView2.setValue3(mapnegativeDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    } else {
                        barGraphView2.setValue3(mapnegativeMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    }
                }
                break;

            case R.id.neutral:
                HashMap<String, Integer> neutralmap = new HashMap<>();
                if (isneutral) {
                    zhongsum.setText("0");
                    isneutral = false;
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.close_eye_icon);
                    nrutral.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    if (day2.isChecked()) {
                        barGraphView2.setValue2(neutralmap, keyAllXiangDaylist, 0, daysizeXiang);
                    } else {
                        barGraphView2.setValue2(neutralmap, keyAllXiangMonthlist, 0, monthsizeXiang);
                    }
                } else {
                    if (newsumpositive.getText().toString().endsWith("" + sumxiang))
                        zhongsum.setText("" + sumneutralyear);
                    isneutral = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_chart_zhong);
                    nrutral.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day2.isChecked()) {
                        barGraphView2.setValue2(mapneutralDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    } else {
                        barGraphView2.setValue2(mapneutralMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    }
                }
                break;
            case R.id.weibo:
                HashMap<String, Integer> weibomap = new HashMap<>();
                // The channel toggles follow the same hide/show pattern on barGraphView and check
                // day rather than day2. weibo maps to setValue4, weixin to setValue3, club to
                // setValue2 and media to setValue.
                if (isweibo) {
                    weibosum.setText("0");
                    isweibo = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.close_eye_icon);
                    weibo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue4(weibomap, keyAllNewsDaylist, 0, daysize);
                    } else {
                        barGraphView.setValue4(weibomap, keyAllNewsMonthlist, 0, monthsize);
                    }

                } else {
                    // As with the sentiment labels, a channel count is restored only while newssum
                    // still ends with the full-range sum, so a value written by the static setters
                    // is left in place.
                    if (newssum.getText().toString().endsWith("" + sum))
                        weibosum.setText("" + sumweibo);
                    isweibo = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_weiboeye);
                    weibo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue4(mapWeiboDay, keyAllNewsDaylist, maxvalueday, daysize);
                    } else {
                        barGraphView.setValue4(mapWeiboMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    }
                }
                break;

            case R.id.weixin:
                HashMap<String, Integer> weixinmap = new HashMap<>();
                if (isweixin) {
                    weixinsum.setText("0");
                    isweixin = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.close_eye_icon);
                    weixin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue3(weixinmap, keyAllNewsDaylist, 0, daysize);
                    } else {
                        barGraphView.setValue3(weixinmap, keyAllNewsMonthlist, 0, monthsize);
                    }
                } else {
                    if (newssum.getText().toString().endsWith("" + sum))
                        weixinsum.setText("" + sumweixin);
                    isweixin = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_weixineye);
                    weixin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue3(mapWeixinDay, keyAllNewsDaylist, maxvalueday, daysize);
                    } else {
                        barGraphView.setValue3(mapWeixinMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    }
                }
                break;

            case R.id.club:
                HashMap<String, Integer> clubmap = new HashMap<>();
                if (isclub) {
                    clubsum.setText("0");
                    isclub = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.close_eye_icon);
                    club.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue2(clubmap, keyAllNewsDaylist, 0, daysize);
                    } else {
                        barGraphView.setValue2(clubmap, keyAllNewsMonthlist, 0, monthsize);
                    }
                } else {
                    if (newssum.getText().toString().endsWith("" + sum))
                        clubsum.setText("" + sumclub);
                    isclub = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_clubeye);
                    club.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue2(mapClubDay, keyAllNewsDaylist, maxvalueday, daysize);
                    } else {
                        barGraphView.setValue2(mapClubMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    }
                }
                break;

            case R.id.media:
                HashMap<String, Integer> mediamap = new HashMap<>();
                if (ismedia) {
                    mediasum.setText("0");
                    ismedia = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.close_eye_icon);
                    media.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue(mediamap, keyAllNewsDaylist, 0, daysize);
                    } else {
                        barGraphView.setValue(mediamap, keyAllNewsMonthlist, 0, monthsize);
                    }
                } else {
                    if (newssum.getText().toString().endsWith("" + sum))
                        mediasum.setText("" + summedia);
                    ismedia = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_news_eye);
                    media.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    if (day.isChecked()) {
                        barGraphView.setValue(mapMediaDay, keyAllNewsDaylist, maxvalueday, daysize);
                    } else {
                        barGraphView.setValue(mapMediaMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    }

                }
                break;
            case R.id.toolbar_right_icon:
                //请求权限判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            123);
                } else {
                    share();
                }
                break;
            case R.id.time:
            case R.id.timerelayout:
                // Both pickers are rebuilt on every tap, so their labels start again from the
                // preset defaults each time they open.
                initCustomTimePicker();
                pvCustomOptions.show(getLayoutView(), false);  //弹出自定义时间选择器
                break;
        }
    }

    /**
     * Builds two pickers: an options picker over cardItem for the preset ranges, and a
     * year/month/day picker for a custom range. Each picker's finish button passes its start and
     * end label texts to getchoicetimeData, which applies the range and fetches.
     */
    private void initCustomTimePicker() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Confirming the selection only reads the text; the range is applied by the finish
                // button in the custom layout, not by this callback.
                String tx = cardItem.get(options1).getPickerViewText();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Scrolling to a preset rewrites the two read-only labels, for example "近7天" puts
                // today in the end label and the date seven days back in the start label.
                String tx = cardItem.get(options1).getPickerViewText();
                if ("自定义".equals(tx)) {
                    //跳转到日历界面 选择时间
                    pvCustomOptions.dismiss();
                    pvCustomTime.show();
                } else if ("近3天".equals(tx)) {
                    rbttimeopyion2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbttimeopyion1.setText(StringsUtils.getoldDate(3, "yyyy.MM.dd"));
                } else if ("近7天".equals(tx)) {
                    rbttimeopyion2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbttimeopyion1.setText(StringsUtils.getoldDate(7, "yyyy.MM.dd"));
                } else if ("近30天".equals(tx)) {
                    rbttimeopyion2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbttimeopyion1.setText(StringsUtils.getoldDate(30, "yyyy.MM.dd"));
                }
            }
        }).setLayoutRes(R.layout.pickerview_option, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                rbttimeopyion1 = (RadioButton) v.findViewById(R.id.rbt1);
                rbttimeopyion2 = (RadioButton) v.findViewById(R.id.rbt2);
                // The labels are disabled so they only display the preset range. They start at the
                // three-day values because the first row is selected when the picker opens.
                rbttimeopyion1.setEnabled(false);
                rbttimeopyion2.setEnabled(false);
                rbttimeopyion1.setChecked(false);
                rbttimeopyion2.setChecked(false);
                rbttimeopyion2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                rbttimeopyion1.setText(StringsUtils.getoldDate(3, "yyyy.MM.dd"));
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.showLog("11111111112345", "onClick: ");
                        // returnData lets the picker deliver its selection before dismiss closes
                        // it. The range itself comes from the label texts, trimmed, in start-end
                        // order.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                        getchoicetimeData(rbttimeopyion1.getText().toString().trim(), rbttimeopyion2.getText().toString().trim());
                    }
                });
            }
        })
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.color_7b7d7c))
                .isDialog(false)
                .setTextXOffset(0, 0, 0)
                .build();
        // setPicker must run after build so the wheel has rows. Passing cardItem makes options1 an
        // index into that list.
        pvCustomOptions.setPicker(cardItem);

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(1990, 6, 8);//起始日期
        String format = "yyyy-MM-dd";
        String now = TimeUtil.getnowDate(format);
        // "yyyy-MM-dd" splits into year, month and day parts.
        String[] split = now.split("-");
        // Calendar months run 0-11, so month - 1 converts "MM".
        int i = StringsUtils.toInt(split[1]) - 1;
        //选择结束时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(StringsUtils.toInt(split[0]), i, StringsUtils.toInt(split[2]));//结束日期
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtil.showLog("pvTime2", "onTimeSelectChanged2");
                        // Only the checked button follows the wheels. After a tap on the end
                        // button, later scrolling rewrites the end date and leaves the start
                        // untouched.
                        if (rbttime1.isChecked()) {
                            rbttime1.setText(StringsUtils.getTime2(date));
                        } else if (rbttime2.isChecked()) {
                            rbttime2.setText(StringsUtils.getTime2(date));
                        }
                    }
                })
                .setCancelText("Cancel")
                .setSubmitText("Sure")
                .setContentTextSize(15)
                .setTitleSize(20)
                .setTitleText("Title")
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.color_7b7d7c))
                .setLineSpacingMultiplier(1.5f)
                .setTitleBgColor(Color.DKGRAY)
                .setBgColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(startDate)
                .setRangDate(endDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        rbttime1 = (RadioButton) v.findViewById(R.id.rbt1);
                        rbttime2 = (RadioButton) v.findViewById(R.id.rbt2);
                        rbttime1.setEnabled(true);
                        rbttime2.setEnabled(true);
                        // The start button is checked first and pre-filled with the date thirty
                        // days back, so the first scroll edits the start date and today stays the
                        // end.
                        rbttime1.setChecked(true);
                        rbttime2.setChecked(false);
                        rbttime2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                        rbttime1.setText(StringsUtils.getoldDate(30, "yyyy.MM.dd"));
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.showLog("11111111112", "onClick: ");
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                                // Like the options picker, the fetch uses the two button texts,
                                // not the Date from the wheel. The format written by getTime2 must
                                // therefore be one that daysBetween can parse.
                                getchoicetimeData(rbttime1.getText().toString().trim(), rbttime2.getText().toString().trim());
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(60, 40, 40, -40, -40, -40)
                .isCenterLabel(false)
                .build();
        // The back key does not cancel this picker; it closes through its own buttons.
        pvCustomTime.setKeyBackCancelable(false);


    }

    /**
     * Appends five more numbered entries to cardItem, then shortens every card number longer than
     * six characters to its first six plus "...". A card number of "No.ABC12345 0" would become
     * "No.ABC...".
     */
    private void getCardData() {
        for (int i = 0; i < 5; i++) {
            cardItem.add(new CardBean(i, "No.ABC12345 " + i));
        }
        //选项1
        for (int i = 0; i < cardItem.size(); i++) {
            if (cardItem.get(i).getCardNo().length() > 6) {
                String newStr = cardItem.get(i).getCardNo().substring(0, 6) + "...";
                cardItem.get(i).setCardNo(newStr);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty permissions array, which happens when the request is interrupted, is
                // treated like a grant. The denied branch still shares after showing a toast.
                if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    share();
                } else {
                    //权限不同意
                    Toast.makeText(this, "您已禁止相关权限，可能会影响大图分享功能，建议到系统设置中授予权限", Toast.LENGTH_SHORT).show();
                    share();
                }
        }
    }

    /**
     * Captures the whole scroll view content as a bitmap with ScreenUtil.shotScrollView and wraps
     * it in a UMImage. It then opens the Umeng share panel limited to the WeChat chat and moments
     * targets.
     */
    public void share() {
        final Bitmap bitmap = ScreenUtil.shotScrollView(scrollView);
        //分享
        UMImage image = new UMImage(OpinionChartActivity.this, bitmap);
        new ShareAction(OpinionChartActivity.this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Each outcome of the share panel shows a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(OpinionChartActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(OpinionChartActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(OpinionChartActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * time is the "start-end" range string sent to the server and passed to the list screen.
     * betweenDays is its length in days and picks the day or month view after each reply.
     */
    private String time;
    private int betweenDays;

    /**
     * Applies a picked range: it shows the range, measures its length, empties every parsed series
     * and fetches again.
     */
    private void getchoicetimeData(String startTime, String endTime) {
        time = startTime + "-" + endTime;
        choicetime.setText(time);
        try {
            // On a ParseException betweenDays keeps its previous value, so the day/month choice
            // after the reply follows the old range length.
            betweenDays = StringsUtils.daysBetween(startTime, endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.showLog("time", "onActivityResult: ." + betweenDays);

        // onSuccessCallBack only puts into the maps and appends to the key lists. Without this
        // clearing, keys from the previous range would stay on the axis and the key lists would
        // hold duplicates.
        mapAllNewsMonth.clear();
        keyAllNewsMonthlist.clear();
        mapAllNewsDay.clear();
        keyAllNewsDaylist.clear();

        mapWeixinMonth.clear();
        mapWeixinDay.clear();
        mapClubMonth.clear();
        mapClubDay.clear();
        mapMediaMonth.clear();
        mapMediaDay.clear();
        mapWeiboMonth.clear();
        mapWeiboDay.clear();

        mapAllXiangMonth.clear();
        mapAllXiangDay.clear();
        keyAllXiangMonthlist.clear();
        keyAllXiangDaylist.clear();

        mapPositiveMonth.clear();
        mapPositiveDay.clear();
        mapneutralMonth.clear();
        mapneutralDay.clear();
        mapnegativeMonth.clear();
        mapnegativeDay.clear();

        getData(time);
    }

    /**
     * Sends the range for the current company and tags the callback 210, the tag both result
     * handlers check with endsWith.
     */
    private void getData(String time) {
        // The company id comes from the application's stored user, with 0 when none is stored.
        int companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);
        restAPI.request_OpionChart(companyId, time, 2,
                baseCallBack.getCallBack(210, OpionChartBean.class, true, this));
    }

    /**
     * The key lists fix the order and number of x-axis slots and are filled only from the "all"
     * series. Month maps are keyed by group title and day maps by moment time, so a channel map
     * can only line up with the axis through those same keys.
     */
    private List<String> keyAllNewsMonthlist = new ArrayList<>();
    private List<String> keyAllNewsDaylist = new ArrayList<>();
    private Map<String, Integer> mapAllNewsMonth = new HashMap();
    private Map<String, Integer> mapAllNewsDay = new HashMap();

    private Map<String, Integer> mapWeixinMonth = new HashMap();
    private Map<String, Integer> mapWeixinDay = new HashMap();

    private Map<String, Integer> mapClubMonth = new HashMap();
    private Map<String, Integer> mapClubDay = new HashMap();

    private Map<String, Integer> mapMediaMonth = new HashMap();
    private Map<String, Integer> mapMediaDay = new HashMap();

    private Map<String, Integer> mapWeiboMonth = new HashMap();
    private Map<String, Integer> mapWeiboDay = new HashMap();

    private Map<String, Integer> mapAllXiangMonth = new HashMap();
    private Map<String, Integer> mapAllXiangDay = new HashMap();
    private List<String> keyAllXiangMonthlist = new ArrayList<>();
    private List<String> keyAllXiangDaylist = new ArrayList<>();

    private Map<String, Integer> mapPositiveMonth = new HashMap();
    private Map<String, Integer> mapPositiveDay = new HashMap();

    private Map<String, Integer> mapneutralMonth = new HashMap();
    private Map<String, Integer> mapneutralDay = new HashMap();

    private Map<String, Integer> mapnegativeMonth = new HashMap();
    private Map<String, Integer> mapnegativeDay = new HashMap();

    /**
     * Axis maxima, each 1.5 times the largest total in its series, computed in onSuccessCallBack.
     */
    private int maxvalueday;
    private int maxvaluemonth;

    private int maxXiangvalueday;
    private int maxXiangvaluemonth;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place on each reply,
     * never replaced.
     */
    private List<HotchartBean> listForHot = new ArrayList<>();

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // Every part of the page is rebuilt from this reply; a part the reply lacks keeps its
        // earlier maps and values.
        if (tag.endsWith("210")) {
            // The white cover stays over the page until the first successful reply arrives.
            withebg.setVisibility(View.GONE);
            OpionChartBean opionChartBean = (OpionChartBean) t;

            // A new reply starts with no tapped date on either chart.
            onclickdate = "";
            OnclickdatePositive = "";
            listForHot.clear();
            for (int j = 0; j < listForHot.size(); j++) {
                LogUtil.showLog("=====2", "list----" + listForHot.get(j).getCrcCount());
            }
            List<HotchartBean> listForHot2 = opionChartBean.getListForHot();
            listForHot.addAll(listForHot2);
            for (int j = 0; j < listForHot.size(); j++) {
                LogUtil.showLog("=====", "list----" + listForHot.get(j).getCrcCount());
            }
            // A fresh adapter is created and attached on every reply, even when the list is empty.
            chartAdapter = new ChartAdapter(R.layout.activity_opinion_item_rv_chart, listForHot);
            recyclerView.setAdapter(chartAdapter);

            if (listForHot.size() != 0) {
                hot.setVisibility(View.VISIBLE);
                hottv.setVisibility(View.VISIBLE);
                int itemNumTest = listForHot.get(0).getCrcCount();
                // Pixels per hot-list count unit, from the first item's count. Integer division,
                // so a 1080 px screen and a first count of 400 gives 2 (1080 / 400 = 2.7
                // truncated). A first count of 0 is taken as 1, and the scale is at least 1. The
                // adapter's convert() reads this field, so it must be set before the list is bound
                // and drawn.
                i = Math.max(1, (width) / Math.max(1, itemNumTest));
                chartAdapter.notifyDataSetChanged();
                chartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // news_type 7 is sent as 3 and 8 as 4; every other value passes through
                        // unchanged as "mediatype" with the news id.
                        int id = listForHot.get(position).getNewsId();
                        int mediatype = listForHot.get(position).getNews_type();
                        if (mediatype == 7) {
                            mediatype = 3;
                        } else if (mediatype == 8) {
                            mediatype = 4;
                        }
                        Bundle en = new Bundle();
                        en.putInt("mediatype", mediatype);
                        en.putInt("id", id);
                        skip(NewsdetailsActivity.class, en, false);
                    }
                });
            } else {
                chartAdapter.notifyDataSetChanged();
                hot.setVisibility(View.GONE);
                hottv.setVisibility(View.GONE);
            }

            OpionNewsAllBean statistics = opionChartBean.getJsonObjectForStatistics();
            if (statistics != null) {
                OpionbewsTextBean messageForStatistics = statistics.getMessageForStatistics();
                // The text from the reply is shown as is in the two channel analysis text views.
                String details = messageForStatistics.getDetailsall();
                String details_second = messageForStatistics.getDetails_second();
                fenxi1.setText(details);
                fenxi2.setText(details_second);

                // These totals are kept in fields because restnews and the legend re-show branches
                // copy them back into the labels later.
                sum = messageForStatistics.getSum();
                sumclub = messageForStatistics.getSumclub();
                summedia = messageForStatistics.getSummedia();
                sumweibo = messageForStatistics.getSumweixin();
                sumweixin = messageForStatistics.getSumweibo();
                newssum.setText("" + sum);
                num.setText("" + sum);
                mediasum.setText("" + summedia);
                clubsum.setText("" + sumclub);
                weibosum.setText("" + sumweibo);
                weixinsum.setText("" + sumweixin);


                // Each channel list gives one month entry per element (title to countForGroup) and
                // one day entry per moment (time to count). The log call takes characters 5 and 6
                // of each title, so a title shorter than 7 characters throws here.
                List<NewsMonthBean> allweibo = statistics.getAllweibo();
                for (int i = 0; i < allweibo.size(); i++) {
                    LogUtil.showLog("tittt", "onSuccessCallBack: " + allweibo.get(i).getTitle().substring(5, 7));
                    mapWeixinMonth.put(allweibo.get(i).getTitle(), allweibo.get(i).getCountForGroup());
                    for (int j = 0; j < allweibo.get(i).getMomentList().size(); j++) {
                        mapWeixinDay.put(allweibo.get(i).getMomentList().get(j).getTime(),
                                allweibo.get(i).getMomentList().get(j).getCount());
                    }
                }
                List<NewsMonthBean> allmedia = statistics.getAllmedia();
                for (int i = 0; i < allmedia.size(); i++) {
                    mapMediaMonth.put(allmedia.get(i).getTitle(), allmedia.get(i).getCountForGroup());
                    for (int j = 0; j < allmedia.get(i).getMomentList().size(); j++) {
                        mapMediaDay.put(allmedia.get(i).getMomentList().get(j).getTime(),
                                allmedia.get(i).getMomentList().get(j).getCount());
                    }
                }
                List<NewsMonthBean> allweixin = statistics.getAllweixin();
                for (int i = 0; i < allweixin.size(); i++) {
                    mapWeiboMonth.put(allweixin.get(i).getTitle(), allweixin.get(i).getCountForGroup());
                    for (int j = 0; j < allweixin.get(i).getMomentList().size(); j++) {
                        mapWeiboDay.put(allweixin.get(i).getMomentList().get(j).getTime(),
                                allweixin.get(i).getMomentList().get(j).getCount());
                    }
                }
                List<NewsMonthBean> allclub = statistics.getAllclub();
                for (int i = 0; i < allclub.size(); i++) {
                    mapClubMonth.put(allclub.get(i).getTitle(), allclub.get(i).getCountForGroup());
                    for (int j = 0; j < allclub.get(i).getMomentList().size(); j++) {
                        mapClubDay.put(allclub.get(i).getMomentList().get(j).getTime(),
                                allclub.get(i).getMomentList().get(j).getCount());
                    }
                }

                // Only the "all" list also appends to the key lists. A repeated title or time is
                // added to the key list twice but kept once in the map, with the later count.
                List<NewsMonthBean> all = statistics.getAll();
                for (int i = 0; i < all.size(); i++) {
                    mapAllNewsMonth.put(all.get(i).getTitle(), all.get(i).getCountForGroup());
                    keyAllNewsMonthlist.add(all.get(i).getTitle());
                    for (int j = 0; j < all.get(i).getMomentList().size(); j++) {
                        mapAllNewsDay.put(all.get(i).getMomentList().get(j).getTime(),
                                all.get(i).getMomentList().get(j).getCount());
                        keyAllNewsDaylist.add(all.get(i).getMomentList().get(j).getTime());
                    }
                }

                // getMaxValue's result is cast to int before the integer math, so a largest day
                // total of 41 gives 41 * 3 / 2 = 61. The extra half leaves headroom above the
                // tallest bar.
                maxvalueday = (int) StringsUtils.getMaxValue(mapAllNewsDay) * 3 / 2;
                daysize = keyAllNewsDaylist.size();

                maxvaluemonth = (int) StringsUtils.getMaxValue(mapAllNewsMonth) * 3 / 2;
                monthsize = keyAllNewsMonthlist.size();
                // Ranges of 59 days or more open in month view and shorter ones in day view. A
                // 30-day range shows days and a 60-day range shows months.
                if (betweenDays >= 59) {
                    LogUtil.showLog("1234----", "onSuccessCallBack: " + monthsize);
                    // When this changes which button is checked, RadioGroup also calls
                    // onCheckedChanged, which redraws from the same fields. The explicit calls
                    // below cover the case where the button was already checked.
                    month.setChecked(true);
                    day.setChecked(false);
                    // Only the size of the view being opened is raised to 7 here; the other view's
                    // size keeps its raw key count until onCheckedChanged raises it.
                    if (monthsize < 7)
                        monthsize = 7;
                    LogUtil.showLog("1234-------------", "onSuccessCallBack: " + monthsize);
                    barGraphView.setonclick(false);
                    barGraphView.requestLayout();
                    barGraphView.setValue(mapMediaMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    barGraphView.setValue2(mapClubMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    barGraphView.setValue3(mapWeixinMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    barGraphView.setValue4(mapWeiboMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    barGraphView.setValue5(mapAllNewsMonth, keyAllNewsMonthlist, maxvaluemonth, monthsize);
                    barGraphView.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.showLog("12345--", "onSuccessCallBack: " + daysize);
                    day.setChecked(true);
                    month.setChecked(false);
                    if (daysize < 7)
                        daysize = 7;
                    LogUtil.showLog("12356----", "onSuccessCallBack: " + daysize);
                    barGraphView.setonclick(false);
                    barGraphView.requestLayout();
                    barGraphView.setValue(mapMediaDay, keyAllNewsDaylist, maxvalueday, daysize);
                    barGraphView.setValue2(mapClubDay, keyAllNewsDaylist, maxvalueday, daysize);
                    barGraphView.setValue3(mapWeixinDay, keyAllNewsDaylist, maxvalueday, daysize);
                    barGraphView.setValue4(mapWeiboDay, keyAllNewsDaylist, maxvalueday, daysize);
                    barGraphView.setValue5(mapAllNewsDay, keyAllNewsDaylist, maxvalueday, daysize);
                    barGraphView.setVisibility(View.VISIBLE);
                }

                double mediapercentage = messageForStatistics.getMediapercentage();
                double weibopercentage = messageForStatistics.getWeibopercentage();
                double weixinpercentage = messageForStatistics.getWeixinpercentage();
                double clubpercentage = messageForStatistics.getClubpercentage();
                //.设置圆环数据
                ciacleChartView.setVoiceNum("" + sum);
                //添加测量出来的百分比圆弧的大小，以及指定的颜色大小
                ciacleChartView.setAngle1((float) (mediapercentage * 3.6), "" + summedia);
                ciacleChartView.setAngle2((float) (clubpercentage * 3.6), "" + sumclub);
                ciacleChartView.setAngle3((float) (weibopercentage * 3.6), "" + sumweixin);
                ciacleChartView.setAngle4((float) (weixinpercentage * 3.6), "" + sumweibo);
                //4.重新绘制
                ciacleChartView.invalidate();
            }

            OpionPositiveAllBean positiveAllNews = opionChartBean.getJsonObjectForPositiveStatistics();
            if (positiveAllNews != null) {

                // This sentiment half mirrors the channel half: it sets the texts and totals,
                // fills the maps, picks day or month view by the same threshold, then draws the
                // ring.
                OpionPositiveTextBean messageForStatistics1 = positiveAllNews.getMessageForStatistics();
                String details = messageForStatistics1.getDetails_first();
                String details_second = messageForStatistics1.getDetails_second();
                fenxi3.setText(details);
                fenxi4.setText(details_second);

                sumpositiveyear = messageForStatistics1.getSumpositiveyear();
                sumnegativeyear = messageForStatistics1.getSumnegativeyear();
                sumneutralyear = messageForStatistics1.getSumneutralyear();
                sumxiang = messageForStatistics1.getSum();
                zhengsum.setText("" + sumpositiveyear);
                fusum.setText("" + sumnegativeyear);
                zhongsum.setText("" + sumneutralyear);
                newsumpositive.setText("" + sumxiang);

                // As for channels, the key lists come only from "all", and the positive, neutral
                // and negative maps are looked up through those keys.
                List<NewsMonthBean> all = positiveAllNews.getAll();
                for (int i = 0; i < all.size(); i++) {
                    mapAllXiangMonth.put(all.get(i).getTitle(), all.get(i).getCountForGroup());
                    keyAllXiangMonthlist.add(all.get(i).getTitle());
                    for (int j = 0; j < all.get(i).getMomentList().size(); j++) {
                        mapAllXiangDay.put(all.get(i).getMomentList().get(j).getTime(),
                                all.get(i).getMomentList().get(j).getCount());
                        keyAllXiangDaylist.add(all.get(i).getMomentList().get(j).getTime());
                    }
                }

                List<NewsMonthBean> allxiangpositive = positiveAllNews.getAllpositiveyear();
                for (int i = 0; i < allxiangpositive.size(); i++) {
                    mapPositiveMonth.put(allxiangpositive.get(i).getTitle(), allxiangpositive.get(i).getCountForGroup());
                    for (int j = 0; j < allxiangpositive.get(i).getMomentList().size(); j++) {
                        mapPositiveDay.put(allxiangpositive.get(i).getMomentList().get(j).getTime(),
                                allxiangpositive.get(i).getMomentList().get(j).getCount());
                    }
                }
                List<NewsMonthBean> allxiangneutral = positiveAllNews.getAllneutralyear();
                for (int i = 0; i < allxiangneutral.size(); i++) {
                    mapneutralMonth.put(allxiangneutral.get(i).getTitle(), allxiangneutral.get(i).getCountForGroup());
                    for (int j = 0; j < allxiangneutral.get(i).getMomentList().size(); j++) {
                        mapneutralDay.put(allxiangneutral.get(i).getMomentList().get(j).getTime(),
                                allxiangneutral.get(i).getMomentList().get(j).getCount());
                    }
                }
                List<NewsMonthBean> allxiangnegative = positiveAllNews.getAllnegativeyear();
                for (int i = 0; i < allxiangnegative.size(); i++) {
                    mapnegativeMonth.put(allxiangnegative.get(i).getTitle(), allxiangnegative.get(i).getCountForGroup());
                    for (int j = 0; j < allxiangnegative.get(i).getMomentList().size(); j++) {
                        mapnegativeDay.put(allxiangnegative.get(i).getMomentList().get(j).getTime(),
                                allxiangnegative.get(i).getMomentList().get(j).getCount());
                    }
                }
                // The same 1.5 headroom as the channel chart, taken from the sentiment totals. For
                // example, a largest month total of 10 gives 15.
                maxXiangvalueday = (int) StringsUtils.getMaxValue(mapAllXiangDay) * 3 / 2;
                daysizeXiang = keyAllXiangDaylist.size();

                maxXiangvaluemonth = (int) StringsUtils.getMaxValue(mapAllXiangMonth) * 3 / 2;
                monthsizeXiang = keyAllXiangMonthlist.size();

                // The same threshold of 59 days is used, so both charts always open in the same
                // view.
                if (betweenDays >= 59) {
                    month2.setChecked(true);
                    if (monthsizeXiang < 7)
                        monthsizeXiang = 7;
                    barGraphView2.setonclick(false);
                    barGraphView2.requestLayout();
                    barGraphView2.setValue(mapPositiveMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    barGraphView2.setValue2(mapneutralMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    barGraphView2.setValue3(mapnegativeMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    barGraphView2.setValue5(mapAllXiangMonth, keyAllXiangMonthlist, maxXiangvaluemonth, monthsizeXiang);
                    barGraphView2.setVisibility(View.VISIBLE);
                } else {
                    day2.setChecked(true);
                    if (daysizeXiang < 7)
                        daysizeXiang = 7;
                    barGraphView2.setonclick(false);
                    barGraphView2.requestLayout();
                    barGraphView2.setValue(mapPositiveDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    barGraphView2.setValue2(mapneutralDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    barGraphView2.setValue3(mapnegativeDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    barGraphView2.setValue5(mapAllXiangDay, keyAllXiangDaylist, maxXiangvalueday, daysizeXiang);
                    barGraphView2.setVisibility(View.VISIBLE);
                }

                double positivepercentage = messageForStatistics1.getPositivepercentage();
                double neutralpercentage = messageForStatistics1.getNeutralpercentage();
                double negativepercentage = messageForStatistics1.getNegativepercentage();
                ciacleChartView2.setVoiceNum("" + sum);
                //添加测量出来的百分比圆弧的大小，以及指定的颜色大小
                ciacleChartView2.setAngle1((float) (positivepercentage * 3.6), "" + sumpositiveyear);
                ciacleChartView2.setAngle2((float) (neutralpercentage * 3.6), "" + sumneutralyear);
                ciacleChartView2.setAngle3((float) (negativepercentage * 3.6), "" + sumnegativeyear);
                //4.重新绘制
                ciacleChartView2.invalidate();
            }
            // The no-data page appears only when all three parts are missing. tv2 is set to GONE
            // there, which makes the emptyView tap listener skip a refetch.
            if (listForHot.size() == 0 && statistics == null && positiveAllNews == null) {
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
     * Only failures tagged 210 replace the page; failures of other requests are left to the base
     * class.
     */
    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        if (tag.endsWith("210")) {
            emptyView.setVisibility(View.VISIBLE);
            empryView_tv1.setVisibility(View.VISIBLE);
            empryView_icon.setVisibility(View.VISIBLE);
            // An unreachable network shows the tap-to-reload page with tv2 INVISIBLE, since tv1
            // already says it; other failures leave tv2 VISIBLE. Either way the initView listener
            // calls getData again on a tap.
            if (msg.contains("Network is unreachable")) {
                // The message text decides which page is shown; each branch sets an image and tv1
                // text of its own.
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
                empryView_tv2.setVisibility(View.INVISIBLE);
            } else {
                empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                empryView_tv1.setText("系统出错啦～");
                empryView_tv2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * An inner, non-static class so that convert can read the activity's i and width fields at
     * bind time.
     */
    public class ChartAdapter extends BaseQuickAdapter<HotchartBean, BaseViewHolder> {

        public ChartAdapter(int layoutResId, List<HotchartBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotchartBean item) {
            // Bar width is the item count times the scale i, less 120 px. With i = 2 and a count
            // of 400, tv1 is 800 - 120 = 680 px wide.
            int itemNum = item.getCrcCount();
            helper.setText(R.id.tv1, "" + itemNum);
            int px = i * itemNum;
            View view1 = helper.getView(R.id.tv1);
            View view2 = helper.getView(R.id.tv2);
            view2.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            layoutParams.width = px - 120;
            ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
            // The title width does not depend on the count: on a 1080 px wide screen it is 960 px
            // for every row.
            layoutParams2.width = width - 120;
            // The changed params are set back on the views so the new widths take effect when the
            // row is laid out.
            view1.setLayoutParams(layoutParams);
            view2.setLayoutParams(layoutParams2);
            helper.setText(R.id.tv2, item.getNewsTitle());
            helper.setBackgroundRes(R.id.tv1, R.drawable.bg_opionchart_hot);
        }
    }
}
