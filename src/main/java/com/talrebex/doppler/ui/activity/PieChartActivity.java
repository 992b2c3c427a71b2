/*
 * Shows a four-slice pie chart of counts and percentage shares for the stored company id, with
 * tabs that pick a time range and a button that saves a screenshot to the gallery. initView wires
 * the tabs and requests range 1. requestData sends the range through restAPI, and
 * onSuccessCallBack or onFailureCallBack then either turns the four percentages into slice angles
 * on PieChartView or fills the shared empty view with a no-data, no-network or error state. The
 * field ischeck keeps the chosen range so a retry from the empty view repeats the same request.
 */
package com.talrebex.doppler.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.utils.ButtonUtil;
import com.talrebex.doppler.utils.FileUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.view.PieChartView;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PieChartActivity extends BaseActivity {

    /**
     * Range code sent as the type argument of request_piechart: 1 for today, 2 threedays, 3
     * sevendays, 4 all; it starts at 1 to match the first request and the highlighted tab.
     */
    private int ischeck=1;
    /**
     * The four range tabs plus the save (baocun) and exit (out) controls, all routed to onClick
     * below.
     */
    private TextView all,today,threedays,sevendays,baocun,out;
    private PieChartView chartView1;

    /**
     * These four fields are set by PieChartActivity_ViewBinding by field name, so renaming one
     * means changing it there too; initView and requestData use them, so binding must have run
     * before initView.
     */
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.emptyView_icon)
    ImageView empryView_icon;
    @BindView(R.id.emptyView_tv1)
    TextView empryView_tv1;
    @BindView(R.id.emptyView_tv2)
    TextView empryView_tv2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piechart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        all=findViewById(R.id.all);
        today=findViewById(R.id.today);
        threedays=findViewById(R.id.threedays);
        sevendays=findViewById(R.id.sevendays);
        baocun=findViewById(R.id.baocun);
        out=findViewById(R.id.out);
        // The activity itself is the listener for all six controls; its onClick switches on the
        // view id.
        out.setOnClickListener(this);
        baocun.setOnClickListener(this);
        all.setOnClickListener(this);
        today.setOnClickListener(this);
        threedays.setOnClickListener(this);
        sevendays.setOnClickListener(this);
        // Highlights the today tab so the UI agrees with the initial ischeck of 1 and the
        // requestData(1) call below.
        today.setTextColor(getResources().getColor(R.color.color_2c5285));
        requestData(1);
        // The empty view also acts as the retry button, but a tap reloads only when its first line
        // shows the tap-to-reload text that onFailureCallBack sets for an unreachable network;
        // taps on the no-data or error state do nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())){
                    requestData(ischeck);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each range case stores its code in ischeck, colours its own tab with color_2c5285 and
        // the other three with color_a2aab5, then reloads; the stored code is what an empty-view
        // retry reuses.
        switch (v.getId()){
            case R.id.all:
                ischeck=4;
                all.setTextColor(getResources().getColor(R.color.color_2c5285));
                today.setTextColor(getResources().getColor(R.color.color_a2aab5));
                threedays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                sevendays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                requestData(ischeck);
                break;
            case R.id.today:
                ischeck=1;
                today.setTextColor(getResources().getColor(R.color.color_2c5285));
                all.setTextColor(getResources().getColor(R.color.color_a2aab5));
                threedays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                sevendays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                requestData(ischeck);
                break;
            case R.id.threedays:
                ischeck=2;
                all.setTextColor(getResources().getColor(R.color.color_a2aab5));
                today.setTextColor(getResources().getColor(R.color.color_a2aab5));
                threedays.setTextColor(getResources().getColor(R.color.color_2c5285));
                sevendays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                requestData(ischeck);
                break;
            case R.id.sevendays:
                ischeck=3;
                all.setTextColor(getResources().getColor(R.color.color_a2aab5));
                today.setTextColor(getResources().getColor(R.color.color_a2aab5));
                threedays.setTextColor(getResources().getColor(R.color.color_a2aab5));
                sevendays.setTextColor(getResources().getColor(R.color.color_2c5285));
                requestData(ischeck);
                break;
            case R.id.baocun:
                implementKK();
                break;
            case R.id.out:
                finish();
                break;
        }
    }

    /**
     * On API 23 and above, saving waits for the permission result; below 23 no request is made and
     * the picture is saved directly.
     */
    private void implementKK(){
        //sdk大于等于23时动态申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Must equal the 123 checked in onRequestPermissionsResult, or the result is ignored
            // and nothing is saved.
            int REQUEST_CODE_CONTACT = 123;
            //申请读写存储权限
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CONTACT);
        } else {
            baoCun();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the first requested permission was refused, a toast warns that saving may fail; the
        // save is then attempted in both branches.
        if (requestCode==123){
            if (permissions.length!=0&&grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                Toast.makeText(PieChartActivity.this, "您已禁止相关权限，可能会影响使用保存图片功能，建议到系统设置中授予权限", Toast.LENGTH_SHORT).show();
                baoCun();
                return;
            }else {
                baoCun();
            }
        }

    }

    /**
     * Takes a screenshot of the window without the status bar and writes it to the gallery under a
     * fixed title. This happens only when ButtonUtil.isFastClick() returns true.
     */
    private void baoCun(){
       if( ButtonUtil.isFastClick()){
           Bitmap bitmap=ScreenUtil.snapShotWithoutStatusBar(this);
           FileUtil.saveBmp2Gallery(bitmap,"恒远舆情图");
       }
    }


    /**
     * Shows the empty view with its icon and both texts hidden while loading. This covers the
     * previous chart until a callback chooses what to show.
     */
    private void requestData(int type) {
        emptyView.setVisibility(View.VISIBLE);
        empryView_icon.setVisibility(View.GONE);
        empryView_tv1.setVisibility(View.GONE);
        empryView_tv2.setVisibility(View.GONE);

        // Reads companyId from the application's stored user data, with 0 as the default when it
        // is absent.
        int companyId = (int) MyApplication.getInstance().getUserByObj("companyId", 0);

        // The callbacks below act only on a bizTag ending in "107", the number passed as the first
        // argument here.
        restAPI.request_piechart(companyId, type, "1", baseCallBack.getCallBack(107, BaseDataRespone.class, true, PieChartActivity.this));
    }

    @Override
    public <T> void onSuccessCallBack(T response, String bizTag) {
        super.onSuccessCallBack(response, bizTag);
        if (bizTag.endsWith("107")) {
            BaseDataRespone baseDataRespone = (BaseDataRespone) response;
            DatasBeans data = baseDataRespone.getData();
            int company_num = data.getCompany_num();
            int club_num = data.getClub_num();
            int wx_num = data.getWx_num();
            int wb_num = data.getWb_num();

            //解析各项占比
            double percentage1 = Double.valueOf(data.getCompany_percentage());
            double percentage2 = Double.valueOf(data.getClub_percentage());
            double percentage3 = Double.valueOf(data.getWx_percentage());
            double percentage4 = Double.valueOf(data.getWb_percentage());
            //新建集合添加进去
            List<Double> list = new ArrayList<>();
            list.add(percentage1);
            list.add(percentage2);
            list.add(percentage3);
            list.add(percentage4);
            // Counts the slices with a positive percentage; a zero or negative percentage does not
            // count. The count chooses between a full circle and a gapped ring.
            int freq = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i)>0){
                    freq+=1;
                }
            }
            double companyShare;
            double clubShare;
            double wxShare;
            double wbShare;

            // The chart is looked up on each response and kept in chartView1 so onResume can
            // redraw it. Before the first success chartView1 stays null.
            PieChartView piechartView1= (PieChartView) findViewById(R.id.ciacleview);
            chartView1 = piechartView1;
            //只有一个非零值时画整圆
            if(freq==1){
                // With one non-zero slice the raw percentages are used, so a lone 100 becomes 100
                // * 3.6 = 360 degrees, a full circle.
                companyShare=percentage1;
                clubShare=percentage2;
                wxShare=percentage3;
                wbShare=percentage4;
                piechartView1.setIsempty(true);
                // Each setter gets the angle in degrees (percent * 3.6), the raw percentage and
                // the count as a string.
                piechartView1.setAngle1((float)(companyShare*3.6),percentage1,""+company_num);
                piechartView1.setAngle2((float)(clubShare*3.6),percentage2,""+club_num);
                piechartView1.setAngle3((float)(wxShare*3.6),percentage3,""+wx_num);
                piechartView1.setAngle4((float)(wbShare*3.6),percentage4,""+wb_num);
                piechartView1.invalidate();
                LogUtil.showLog("piechartview1","initView: "+freq+"==="+1.0);
            }else {//否则为环状，按非零项数留出间隙
                // Each non-zero slice gives up 1.5% to leave gaps. With three slices gapScale =
                // 1 - 0.045 = 0.955, so a 50% share becomes 0.955 * 50 * 3.6 = 171.9 degrees.
                double gapScale=1.0-0.015*freq;
                companyShare=gapScale*percentage1;
                clubShare=gapScale*percentage2;
                wxShare=gapScale*percentage3;
                wbShare=gapScale*percentage4;
                piechartView1.setIsempty(false);
                piechartView1.setAngle1((float)(companyShare*3.6),percentage1,""+company_num);
                piechartView1.setAngle2((float)(clubShare*3.6),percentage2,""+club_num);
                piechartView1.setAngle3((float)(wxShare*3.6),percentage3,""+wx_num);
                piechartView1.setAngle4((float)(wbShare*3.6),percentage4,""+wb_num);
                piechartView1.invalidate();
                LogUtil.showLog("piechartview1","initView: "+freq+"==="+gapScale);
            }

            LogUtil.showLog("piechartview1","initView: "+companyShare+"==="+percentage1);
            LogUtil.showLog("piechartview2","initView: "+clubShare+"==="+percentage2);
            LogUtil.showLog("piechartview3","initView: "+wxShare+"==="+percentage3);
            LogUtil.showLog("piechartview4","initView: "+wbShare+"==="+percentage4);


            // gapScale is at least 0.94 for up to four slices. So the shares are all zero exactly
            // when all four percentages are zero; with freq 0 the else branch runs with gapScale
            // 1.0 and lands here.
            if (companyShare==0&&clubShare==0&&wxShare==0&&wbShare==0){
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
    public void onFailureCallBack(String msg, String bizTag) {
        super.onFailureCallBack(msg, bizTag);
        if (bizTag.endsWith("107")) {
            // A failure message containing "Network is unreachable" gives the no-network icon and
            // the tap-to-reload text that the empty-view listener checks for. The second line is
            // INVISIBLE, so it keeps its space.
            if (msg != null && msg.contains("Network is unreachable")) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
                empryView_tv2.setVisibility(View.INVISIBLE);
            } else {
                // Any other failure, including a null message, shows the error icon and text with
                // the second line visible.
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
    protected void onResume() {
        super.onResume();
        // chartView1 is null until a successful response has been drawn. Returning to the screen
        // then redraws the existing chart without a new request.
        if (chartView1!=null){
            chartView1.invalidate();
        }
    }
}
