/*
 * Shows daily counts for five series in a BarGraphNewView and lets the user switch between two
 * ranges, save a screenshot, or leave. Each range choice goes through requestData, which blanks
 * the screen and asks restAPI for data under callback code 109. onSuccessCallBack rebuilds five
 * date-keyed maps and an ordered date list and hands them all to the graph. onFailureCallBack
 * turns the empty view into an error or retry screen. The ischeck field is shared by the radio
 * listener and the retry tap, so both reload the same range.
 */
package com.talrebex.doppler.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.BarcharbasetBean;
import com.talrebex.doppler.bean.BarchartdataBean;
import com.talrebex.doppler.utils.ButtonUtil;
import com.talrebex.doppler.utils.FileUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.TimeUtil;
import com.talrebex.doppler.view.BarGraphNewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinechartActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.bargraphview)
    BarGraphNewView barGraphView;
    @BindView(R.id.rgp)
    RadioGroup rgp;
    @BindView(R.id.baocun)
    TextView baocun;
    @BindView(R.id.out)
    TextView out;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;

    /**
     * Total count per formatted day. mapMediaDay, mapClubDay, mapWeixinDay and mapWeiboDay hold
     * the other four series under the same keys, and all five are cleared and refilled on each
     * successful response.
     */
    private Map<String, Integer> mapAllNewsDay = new HashMap<>();
    /**
     * Day keys in the order the server returned them. The HashMaps keep no order, so the graph
     * takes its x-axis sequence from this list.
     */
    private List<String> keyAllNewsDaylist = new ArrayList<>();
    private Map<String, Integer> mapWeixinDay = new HashMap<>();
    private Map<String, Integer> mapClubDay = new HashMap<>();
    private Map<String, Integer> mapMediaDay = new HashMap<>();
    private Map<String, Integer> mapWeiboDay = new HashMap<>();
    private int daysize;
    /**
     * Y-axis ceiling handed to the graph, 7/6 of the largest total; 0 means there is nothing to
     * draw.
     */
    private int maxvalueday;
    /**
     * Range code of the last request, 3 or 4, kept so a retry tap reloads the same range; it
     * starts at 3 to match the first load in initView.
     */
    private int ischeck = 3;


    @Override
    protected void initView(Bundle savedInstanceState) {
        rgp.setOnCheckedChangeListener(this);
        baocun.setOnClickListener(this);
        out.setOnClickListener(this);
        requestData(3);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the network-failure state sets this text, so taps on the no-data or
                // server-error screens do nothing.
                if("轻触屏幕,重新加载".equals(empryView_tv1.getText())){
                    requestData(ischeck);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // ischeck is updated before the request so that a later retry uses the newly chosen range.
        switch (i){
            case R.id.sevendays:
                ischeck = 3;
                requestData(3);
                break;
            case R.id.all:
                ischeck = 4;
                requestData(4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.out:
                finish();
                break;
            case R.id.baocun:
                // From Android M the storage permissions are requested at runtime with code 123,
                // and saving waits for onRequestPermissionsResult; older versions save at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, mPermissionList, 123);
                } else {
                    baoCun();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // Only the first result is checked. A denial shows a warning toast and still calls
            // baoCun; an empty permissions array takes the else branch and saves as well.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您已禁止相关权限，可能会影响使用保存图片功能，建议到系统设置中授予权限", Toast.LENGTH_SHORT).show();
                baoCun();
            } else {
                baoCun();
            }
        }
    }
    private void baoCun() {
        // Nothing is saved unless ButtonUtil.isFastClick() returns true. The snapshot is the
        // current window without the status bar, so it captures whatever the chart shows at that
        // moment.
        if (ButtonUtil.isFastClick()) {
            //保存图片到相册
            Bitmap bitmap = ScreenUtil.snapShotWithoutStatusBar(this);
            FileUtil.saveBmp2Gallery(bitmap, "胜泰舆情图");
        }
    }
    private void requestData(int i) {
        // While loading, the empty view covers the old chart with its icon and texts hidden, so no
        // message shows.
        emptyView.setVisibility(View.VISIBLE);
        empryView_icon.setVisibility(View.GONE);
        empryView_tv1.setVisibility(View.GONE);
        empryView_tv2.setVisibility(View.GONE);
        int companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);

        // The range code and the fixed "2" pass through unchanged; 109 is the tag both callbacks
        // match by suffix.
        restAPI.request_piechart(companyId, i, "2", baseCallBack.getCallBack(109, BarcharbasetBean.class, true, this));
    }
    @Override
    public <T> void onSuccessCallBack(T response, String Tag) {
        super.onSuccessCallBack(response, Tag);
        if (Tag.endsWith("109")){
            // Clearing first keeps days from an earlier range out of the new chart.
            keyAllNewsDaylist.clear();
            mapMediaDay.clear();
            mapClubDay.clear();
            mapWeixinDay.clear();
            mapWeiboDay.clear();
            mapAllNewsDay.clear();
            List<BarchartdataBean> dataList = ((BarcharbasetBean) response).getData().getDataList();
            if (dataList!=null){
                int all_num,company_num,club_num,wx_num,wb_num;
                for (int i = 0; i < dataList.size(); i++) {
                    BarchartdataBean bean = dataList.get(i);
                    BarchartdataBean.chart_data data = bean.getChart_data();
                    all_num = data.getAll_num();
                    company_num = data.getCompany_num();
                    club_num = data.getClub_num();
                    wx_num = data.getWx_num();
                    wb_num = data.getWb_num();
                    // Each entry's title is a millisecond timestamp, and its TimeUtil text form is
                    // the key shared by all five maps.
                    long title = bean.getTitle();//取出day时间戳
                    String s = TimeUtil.getInstance().setMilltoTime(title);
                    mapAllNewsDay.put(s,all_num);
                    mapMediaDay.put(s,company_num);
                    mapClubDay.put(s,club_num);
                    mapWeixinDay.put(s,wx_num);
                    mapWeiboDay.put(s,wb_num);
                    // If two entries format to the same day, the maps keep the last counts but the
                    // list holds the key twice, so daysize counts both.
                    keyAllNewsDaylist.add(s);
                }
            }
            // The ceiling adds a sixth with integer division: 60 gives 70, 5 gives 35/6 = 5, and
            // for a non-negative maximum only 0 gives 0.
            int maxValue = (int) StringsUtils.getMaxValue(mapAllNewsDay);
            maxvalueday = 7*maxValue/6;
            daysize = keyAllNewsDaylist.size();
            LogUtil.showLog("linechart", "onSuccessCallBack: "+daysize+"----"+maxValue);
            //给控件赋值
            barGraphView.setonclick(false);
            barGraphView.requestLayout();
            // All five setters take the same key list, ceiling and day count, so the series share
            // one x-axis and scale.
            barGraphView.setValue(mapMediaDay,keyAllNewsDaylist,maxvalueday,daysize);
            barGraphView.setValue2(mapClubDay,keyAllNewsDaylist,maxvalueday,daysize);
            barGraphView.setValue3(mapWeixinDay,keyAllNewsDaylist,maxvalueday,daysize);
            barGraphView.setValue4(mapWeiboDay,keyAllNewsDaylist,maxvalueday,daysize);
            barGraphView.setValue5(mapAllNewsDay,keyAllNewsDaylist,maxvalueday,daysize);
            barGraphView.setVisibility(View.VISIBLE);
            // The graph is filled and shown even with no data; a zero ceiling then overlays the
            // no-data state with the second text hidden.
            if (maxvalueday == 0){
                emptyView.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                empryView_tv1.setText("暂无数据");
                empryView_tv2.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String Tag) {
        super.onFailureCallBack(msg, Tag);
        if (Tag.endsWith("109")){
            // A message containing "Network is unreachable" gets the no-network icon and the retry
            // text that the empty-view tap checks for. Any other failure, including a null
            // message, gets the error icon, and a tap then does nothing.
            if (msg != null && msg.contains("Network is unreachable")) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
                // INVISIBLE rather than GONE keeps the second text's space in the layout.
                empryView_tv2.setVisibility(View.INVISIBLE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                empryView_tv1.setText("系统出错啦～");
                empryView_tv2.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linechart;
    }
}
