/*
 * Shows a time-range bar chart of positive, neutral and negative counts in five horizontal
 * RecyclerViews, one per data item from the server, plus a popup legend and a screen-capture save.
 * A radio choice or a retry tap calls requestData, and onSuccessCallBack splits the reply into the
 * five pwbean lists. Those lists are shared as backing data by the bar adapters and by the
 * CusotmAdpater legend in the popup. onSuccessCallBack also stores the largest count in max, and
 * BarChartAdapter scales every bar against it. The save button follows a fixed chain: permission
 * request, then onRequestPermissionsResult, takeScreenshot2, the capture-consent screen, and
 * finally onActivityResult, which saves one mirrored frame.
 */
package com.talrebex.doppler.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.BarcharbasetBeanBar;
import com.talrebex.doppler.bean.BarchartdataBeanBar;
import com.talrebex.doppler.utils.ButtonUtil;
import com.talrebex.doppler.utils.FileUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringUtil;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BarChartActivity extends BaseActivity {
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    private static final String TAG = "MainActivity";
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;
    RelativeLayout emptyView;
    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    private Image image;

    /**
     * Capture gate for the image listener: 1 means the next available frame is saved, and it
     * becomes 2 as soon as that frame is taken. onRequestPermissionsResult resets it to 1 before
     * each new capture.
     */
    int x = 1;
    /**
     * Set to true only in onRequestPermissionsResult, and onActivityResult ignores projection
     * results unless this is set.
     */
    boolean screenCapture = false;
    private TextView baocun;
    private TextView out;
    private RecyclerView rv1;
    private RecyclerView rv2;
    private RecyclerView rv3;
    private RecyclerView rv4;
    private RecyclerView rv5;
    private RadioGroup rgp;
    private MediaProjectionManager projectionManager;
    private BarChartAdapter barchartAdapter1;
    private BarChartAdapter barchartAdapter2;
    private BarChartAdapter barchartAdapter3;
    private BarChartAdapter barchartAdapter4;
    private BarChartAdapter barchartAdapter5;
    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;
    private LinearLayoutManager linearLayoutManager4;
    private LinearLayoutManager linearLayoutManager5;
    private RadioButton all;
    private RadioButton threedays;
    private RadioButton sevendays;
    private RadioButton today;
    /**
     * Current time-range code sent to the server: 1 for today, 2 for three days, 3 for seven days,
     * 4 for all. The empty-view retry uses it to repeat the last request.
     */
    private int ischeck = 1;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Largest single count across all bars from the last successful reply. BarChartAdapter divides
     * the fixed bar height by it, and while it stays 0 every bar has zero height.
     */
    private int max = 0;
    /**
     * Each pwlistN holds the three entries (color index 0, 1, 2) for the Nth server data item. The
     * same list object serves as the bar adapter's data and the popup legend's data, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<pwbean> pwlist1 = new ArrayList<>();
    private List<pwbean> pwlist2 = new ArrayList<>();
    private List<pwbean> pwlist3 = new ArrayList<>();
    private List<pwbean> pwlist4 = new ArrayList<>();
    private List<pwbean> pwlist5 = new ArrayList<>();
    View view1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barchartview;
    }



    /**
     * Wires the range radio group, the save and exit buttons and the five chart rows, then issues
     * the first request for range 1. Each adapter must be built over its pwlist before data
     * arrives, because the success callback only notifies the adapters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Hides the navigation bar so it is less likely to appear in the mirrored screen capture.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        rgp = (RadioGroup) findViewById(R.id.rgp);


        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each radio id sets ischeck before requesting, so a later retry reuses the same
                // range.
                switch (checkedId) {
                    case R.id.today:
                        ischeck = 1;
                        requestData(1);
                        break;
                    case R.id.threedays:
                        ischeck = 2;
                        requestData(2);
                        break;
                    case R.id.sevendays:
                        ischeck = 3;
                        requestData(3);
                        break;
                    case R.id.all:
                        ischeck = 4;
                        requestData(4);
                        LogUtil.showLog("rgp", "onCheckedChanged: ");
                        break;
                    default:
                        break;
                }
            }
        });
        baocun = (TextView) findViewById(R.id.baocun);
        out = (TextView) findViewById(R.id.out);
        baocun.setOnClickListener(this);
        out.setOnClickListener(this);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        rv3 = (RecyclerView) findViewById(R.id.rv3);
        rv4 = (RecyclerView) findViewById(R.id.rv4);
        rv5 = (RecyclerView) findViewById(R.id.rv5);
        linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        // All five adapters share one item layout and differ only in their backing list, which
        // holds the color-coded entries of one row.
        barchartAdapter1 = new BarChartAdapter(R.layout.activity_barchart_item_rv_chart, pwlist1);
        barchartAdapter2 = new BarChartAdapter(R.layout.activity_barchart_item_rv_chart, pwlist2);
        barchartAdapter3 = new BarChartAdapter(R.layout.activity_barchart_item_rv_chart, pwlist3);
        barchartAdapter4 = new BarChartAdapter(R.layout.activity_barchart_item_rv_chart, pwlist4);
        barchartAdapter5 = new BarChartAdapter(R.layout.activity_barchart_item_rv_chart, pwlist5);
        rv1.setLayoutManager(linearLayoutManager1);
        rv1.setAdapter(barchartAdapter1);
        barchartAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a bar either moves the existing popup or builds a new one. If it is
                // showing, it is dismissed and re-shown 480 px above this row with this row's
                // legend. If it exists but is hidden, or was never made, showlistviewWindow
                // creates a fresh window and replaces the popupWindow and listView fields.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow.showAsDropDown(rv1,0,-480);
                        listView.setAdapter(new CusotmAdpater(pwlist1,BarChartActivity.this));
                    }else {
                        showlistviewWindow(rv1,BarChartActivity.this,pwlist1);
                    }
                } else {
                    showlistviewWindow(rv1,BarChartActivity.this,pwlist1);


                }
            }
        });
        rv2.setLayoutManager(linearLayoutManager2);
        rv2.setAdapter(barchartAdapter2);
        barchartAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null) {

                    if (popupWindow.isShowing()){
                        LogUtil.showLog("pw3","onTouch: ");
                        popupWindow.dismiss();
                     listView.setAdapter(new CusotmAdpater(pwlist2,BarChartActivity.this));
                        popupWindow.showAsDropDown(rv2,0,-480);
                    }else {
                        showlistviewWindow(rv2,BarChartActivity.this,pwlist2);
                    }
                } else {
                    showlistviewWindow(rv2,BarChartActivity.this,pwlist2);

                }
            }
        });
        // Same popup logic as the first two rows, anchored to rv3 with pwlist3; rows 4 and 5 below
        // follow the same pattern with their own list.
        barchartAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null ) {
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow.showAsDropDown(rv3,0,-480);
                        listView.setAdapter(new CusotmAdpater(pwlist3,BarChartActivity.this));
                    }else {
                        showlistviewWindow(rv3,BarChartActivity.this,pwlist3);
                    }
                } else {
                    showlistviewWindow(rv3,BarChartActivity.this,pwlist3);
                }
            }
        });
        barchartAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow.showAsDropDown(rv4,0,-480);
                        listView.setAdapter(new CusotmAdpater(pwlist4,BarChartActivity.this));
                    }else {
                        showlistviewWindow(rv4,BarChartActivity.this,pwlist4);
                    }
                } else {
                    showlistviewWindow(rv4,BarChartActivity.this,pwlist4);


                }
            }
        });
        barchartAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null ) {
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        popupWindow.showAsDropDown(rv5,0,-480);
                        listView.setAdapter(new CusotmAdpater(pwlist5,BarChartActivity.this));
                    }else {
                        showlistviewWindow(rv5,BarChartActivity.this,pwlist5);
                    }

                } else {
                    showlistviewWindow(rv5,BarChartActivity.this,pwlist5);


                }
            }
        });
        rv3.setLayoutManager(linearLayoutManager3);
        rv3.setAdapter(barchartAdapter3);
        rv4.setLayoutManager(linearLayoutManager4);
        rv4.setAdapter(barchartAdapter4);
        rv5.setLayoutManager(linearLayoutManager5);
        rv5.setAdapter(barchartAdapter5);

        baocun = (TextView) findViewById(R.id.baocun);
        out = (TextView) findViewById(R.id.out);
        // Initial load always uses range 1, which matches the default ischeck value.
        requestData(1);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only happens when the label shows the text set by onFailureCallBack for an
                // unreachable network. Taps in the error or no-data states do nothing.
                if ("轻触屏幕,重新加载".equals(empryView_tv1.getText())) {
                    requestData(ischeck);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The save button does not capture directly: on API 23 and up it asks for storage
        // permissions under request code 123, and the capture starts from the permission result.
        // Below API 23 this click does nothing further.
        switch (v.getId()){
            case R.id.baocun:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
                break;
            case R.id.out:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // An empty permissions array, as with a cancelled request, is treated like a grant.
            // Both branches arm the capture and launch the consent screen, so a denial only adds a
            // toast first.
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                x = 1;
                screenCapture = true;
                takeScreenshot2();
            } else {
                Toast.makeText(this, "您已禁止相关权限，可能会影响使用保存图片功能，建议到系统设置中授予权限", Toast.LENGTH_SHORT).show();
                x = 1;
                screenCapture = true;
                takeScreenshot2();
            }
        }
    }

    /**
     * Saves a view-based snapshot without the status bar, and only when ButtonUtil.isFastClick
     * returns true.
     */
    private void baoCun() {
        if (ButtonUtil.isFastClick()) {
            Bitmap bmp = ScreenUtil.snapShotWithoutStatusBar(this);
            FileUtil.saveBmp2Gallery(bmp, "示例舆情图");
        }
    }

    /**
     * Asks the system for screen-capture consent; the result comes back to onActivityResult under
     * REQUEST_MEDIA_PROJECTION. projectionManager is stored here because onActivityResult uses it
     * to build the projection.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void takeScreenshot2() {
        try {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(intent, REQUEST_MEDIA_PROJECTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {


        // Runs only for the capture request code and only after the permission result has set
        // screenCapture. The 500 ms delay gives the system consent dialog time to leave the screen
        // before mirroring starts.
        if (requestCode == REQUEST_MEDIA_PROJECTION && screenCapture) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int mWidth = getWindowManager().getDefaultDisplay().getWidth();
                        final int mHeight = getWindowManager().getDefaultDisplay().getHeight();
                        // The reader matches the default display size in RGBA_8888 and buffers at
                        // most two images. mWidth and mHeight are reused below to size the bitmap.
                        final ImageReader mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);

                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        final int mScreenDensity = metrics.densityDpi;
                        // Creates the projection from the consent Intent passed back to this
                        // method; the virtual display below mirrors the screen into the reader's
                        // surface.
                        final MediaProjection mProjection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);

                        Log.i(TAG, "onActivityResult2: " + screenCapture + "**" + x);
                        mProjection.createVirtualDisplay("screen-mirror", mWidth, mHeight, mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
                        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                            @Override
                            public void onImageAvailable(ImageReader reader) {
                                // only the first frame is saved
                                if (x == 1) {
                                    try {

                                        Log.i(TAG, "onActivityResult3: " + screenCapture + "**" + x);
                                        // x is switched first, so frames that arrive while this
                                        // one is processed skip the save block. Stopping the
                                        // projection ends the mirroring after one frame.
                                        x = 2;
                                        mProjection.stop();
                                        Bitmap bitmap;
                                        Image image = mImageReader.acquireLatestImage();
                                        Image.Plane[] planes = image.getPlanes();
                                        ByteBuffer buffer = planes[0].getBuffer();
                                        int pixelStride = planes[0].getPixelStride();
                                        int rowStride = planes[0].getRowStride();
                                        // Rows in the buffer may be longer than width times pixel
                                        // size. For example, a width of 1080, pixelStride 4 and
                                        // rowStride 4352 give rowPadding 4352 - 4320 = 32. The
                                        // bitmap is then 1080 + 32/4 = 1088 pixels wide, so
                                        // copyPixelsFromBuffer reads whole padded rows.
                                        int rowPadding = rowStride - pixelStride * mWidth;
                                        // create bitmap
                                        bitmap = Bitmap.createBitmap(mWidth + rowPadding / pixelStride, mHeight, Bitmap.Config.ARGB_8888);
                                        bitmap.copyPixelsFromBuffer(buffer);
                                        // The Image is closed after copying so the reader's
                                        // two-slot buffer is released.
                                        image.close();
                                        // Builds a timestamped file path under external storage,
                                        // but the save below passes only the bitmap and a title to
                                        // FileUtil, so path does not decide where the image goes.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
                                        String format = simpleDateFormat.format(new Date());
                                        String  filePath = Environment.getExternalStorageDirectory().getPath() + "/";
                                        String path = filePath + format + "示例舆情.jpg";
                                        if (bitmap != null){
                                            FileUtil.saveBmp2Gallery(bitmap, "示例舆情图");

                                        }else {
                                            Toast.makeText(BarChartActivity.this,"cannot get phone's screen",Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);
        }
    }




    /**
     * Puts the page into a loading state by showing the empty container with its icon and texts
     * hidden. It then sends the chart request, whose reply arrives in onSuccessCallBack or
     * onFailureCallBack under a code ending in 108.
     */
    private void requestData(int ischeck) {
        emptyView.setVisibility(View.VISIBLE);
        empryView_icon.setVisibility(View.GONE);
        empryView_tv1.setVisibility(View.GONE);
        empryView_tv2.setVisibility(View.GONE);
        // companyId comes from the app's stored user data, and 0 is used when none is stored.
        int companyId = (Integer) MyApplication.getInstance().getUserByObj("companyId", 0);
        // Sends the range code as ischeck together with the fixed argument "3". The callback is
        // told to parse the reply as BarcharbasetBeanBar.
        restAPI.request_piechart(companyId, ischeck, "3", baseCallBack.getCallBack(108, BarcharbasetBeanBar.class, true, this));
    }


    /**
     * Builds a new popup that lists the given row's entries and shows it 480 px above the anchor's
     * bottom edge. It replaces the popupWindow and listView fields, which the bar click handlers
     * reuse later to move and refill the popup.
     */
    public void showlistviewWindow(final View parent, Activity activity, List<pwbean> list) {

        View view1 = LayoutInflater.from(activity).inflate(R.layout.pow_lv_barchart, null);
        listView = (ListView) view1.findViewById(R.id.lv);
        // Width is fixed at 170 dp converted to pixels, and height wraps the list.
        popupWindow = new PopupWindow(view1);

        listView.setDividerHeight(1);
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setAdapter(new CusotmAdpater(list, activity));
        popupWindow.setWidth(ScreenUtil.dip2px(this, 170));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so the popup stays open while the user keeps
        // tapping bars. Dismissal happens only from the click handlers' re-show path or when a new
        // reply arrives.
        popupWindow.setFocusable(false);
        final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window alpha is set to fully opaque both on show and on dismiss, so opening the popup
        // leaves the activity background undimmed.
        wlBackground.alpha = 1.0f;
        activity.getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                activity.getWindow().setAttributes(wlBackground);
                LogUtil.showLog("pw2", "onTouch: ");
                // On dismiss, message 100 is sent to handler, whose handleMessage only defers to
                // the base Handler.
                Message message = new Message();
                message.what = 100;
                handler.sendMessage(message);
            }
        });
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()) {
                    LogUtil.showLog("pw", "onTouch: ");
                }
                return false;
            }
        });

        // A negative y offset shifts the popup upward from its default position below the anchor.
        popupWindow.showAsDropDown(parent,0,-480);
    }


    /**
     * One bar or legend entry. num is a count, percent is the server's percentage string without a
     * percent sign, and color is the index 0, 1 or 2 that picks the bar color and legend label.
     */
    private class pwbean{
        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        private String percent;
        private int color;
        private int num;

        public pwbean() {
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }


    public static final int EVENT_SCREENSHOT = 22;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };



    /**
     * Handles only replies whose code ends in 108. It closes any open popup so no stale legend
     * remains, then refills the five lists, updates max, refreshes the bars and decides whether to
     * show the no-data view.
     */
    @Override
    public <T> void onSuccessCallBack(T v, String requestCode) {
        super.onSuccessCallBack(v, requestCode);

        if (requestCode.endsWith("108")) {
            if (popupWindow != null){
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
            // Lists are cleared in place because the adapters keep references to these exact list
            // objects.
            pwlist1.clear();
            pwlist2.clear();
            pwlist3.clear();
            pwlist4.clear();
            pwlist5.clear();
            BarcharbasetBeanBar barcharbasetBeanBar = (BarcharbasetBeanBar) v;
            List<BarchartdataBeanBar> dataList = barcharbasetBeanBar.getData().getDataList();
            ArrayList<Integer> number = new ArrayList<>();
            // Each data item gives three counts and three percent strings. All counts go into
            // number for the maximum, but only items 0 to 4 fill a row; any sixth or later item
            // only affects max.
            for (int i = 0; i < dataList.size(); i++) {
                BarchartdataBeanBar barchartdataBeanBar = dataList.get(i);
                BarchartdataBeanBar.chart_data chartData = barchartdataBeanBar.getChart_data();
                int positive = chartData.getNews_positive();
                int neutral = chartData.getNews_neutral();
                int negative = chartData.getNews_negative();
                String news_positive_percentage = chartData.getNews_positive_percentage();
                String  news_neutral_percentage = chartData.getNews_neutral_percentage();
                 String news_negative_percentage = chartData.getNews_negative_percentage();
                number.add(positive);
                number.add(neutral);
                number.add(negative);

                List<Integer> integers = new ArrayList<>();
                List<String> strings = new ArrayList<>();
                integers.add(positive);
                integers.add(neutral);
                integers.add(negative);
                strings.add(news_positive_percentage);
                strings.add(news_neutral_percentage);
                strings.add(news_negative_percentage);

                // The index j doubles as the color code: 0 positive, 1 neutral, 2 negative, in the
                // order the counts were added above.
                for (int j = 0; j < integers.size(); j++) {
                    pwbean pwbeans = new pwbean();
                    pwbeans.setNum(integers.get(j));
                    pwbeans.setPercent(strings.get(j));
                    pwbeans.setColor(j);
                    if (i == 0) {
                        pwlist1.add(pwbeans);
                    } else if (i == 1) {
                        pwlist2.add(pwbeans);
                    } else if (i == 2) {
                        pwlist3.add(pwbeans);
                    } else if (i == 3) {
                        pwlist4.add(pwbeans);
                    } else if (i == 4) {
                        pwlist5.add(pwbeans);
                    }
                }
            }
            for (int i = 0; i < number.size(); i++) {
                LogUtil.showLog("number", "onSuccessCallBack: "+number.get(i));
            }
            // 要获取最大值作为参照
             max = Collections.max(number);
            LogUtil.showLog("max", "onSuccessCallBack: "+max);
            barchartAdapter1.notifyDataSetChanged();
            barchartAdapter2.notifyDataSetChanged();
            barchartAdapter3.notifyDataSetChanged();
            barchartAdapter4.notifyDataSetChanged();
            barchartAdapter5.notifyDataSetChanged();
           // No-data is decided from the first row alone: when its three counts are all zero, the
           // empty view shows a no-data icon and label, whatever the other rows hold.
           if (pwlist1.get(0).getNum() == 0 && pwlist1.get(1).getNum() ==0 && pwlist1.get(2).getNum() == 0){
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
     * For code 108, a message containing "Network is unreachable" shows the no-network icon and
     * the retry text that the empty-view click listener checks for. Any other failure, including a
     * null message, shows the error icon and label and the second text line.
     */
    @Override
    public void onFailureCallBack(String message, String requestCode) {
        super.onFailureCallBack(message, requestCode);
        if (requestCode.endsWith("108")) {
            if (message != null && message.contains("Network is unreachable")) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                empryView_tv1.setText("轻触屏幕,重新加载");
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


    /**
     * Backs the popup ListView with one row per pwbean, showing a label with the formatted count,
     * a colored oval and the percentage.
     */
    private class CusotmAdpater extends BaseAdapter{
        List<pwbean> mList;
        Activity mActivity;
        int mInt;
        PopupWindow mPopupWindow;
        Handler mHandler;
        public CusotmAdpater(List<pwbean> pwbeanList,Activity activity) {
            mList = pwbeanList;
            mActivity = activity;
            mHandler = handler;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Standard view-holder reuse: a recycled row keeps its holder in the tag, so the three
            // TextViews are looked up only when the row is first inflated.
            if (view == null){
                view = View.inflate(mActivity,R.layout.popuwindow_item_barchart,null);
                viewHolder =new ViewHolder();
                viewHolder.mTextView = (TextView) view.findViewById(R.id.tv1);
                viewHolder.mTextviewcolor = (TextView) view.findViewById(R.id.tv2);
                viewHolder.tvpercent = (TextView) view.findViewById(R.id.tv3);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }
            int color = mList.get(i).getColor();
            int num = mList.get(i).getNum();
            String percent = mList.get(i).getPercent();
            String numnew = num + "";
            // Counts above 99999 are divided by 10000 and given a suffix. For example, 123456
            // becomes StringUtil.getDoubleVal(12.3456) followed by the suffix, while 99999 is
            // shown as is.
            if (num > 99999) {
                numnew = StringUtil.getDoubleVal((double) num / 10000) + "万";
            }
            viewHolder.tvpercent.setText(percent+"%");
            // Color index 0, 1 and 2 choose the label prefix and the oval drawable. Other values
            // leave the recycled row's previous label and background in place.
            if (color == 0){
                viewHolder.mTextView.setText("正面"+numnew);
                viewHolder.mTextviewcolor.setBackground(BarChartActivity.this.getResources().getDrawable(R.drawable.blueoval));
            } else if (color == 1){
                viewHolder.mTextView.setText("中面"+numnew);
                viewHolder.mTextviewcolor.setBackground(getResources().getDrawable(R.drawable.yellowoval));
            }else if (color ==2){
                viewHolder.mTextView.setText("负面"+numnew);
                viewHolder.mTextviewcolor.setBackground(BarChartActivity.this.getResources().getDrawable(R.drawable.pinkoval));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }
        class ViewHolder{
            TextView mTextView;
            TextView mTextviewcolor;
            TextView tvpercent;
        }
    }
    private class BarchartBean{
     private int height;
     private int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
    /**
     * Draws one bar per pwbean, setting tv1's height from the item's count relative to the shared
     * max and its color from the item's color index.
     */
    public class BarChartAdapter extends BaseQuickAdapter<pwbean, BaseViewHolder> {

        public BarChartAdapter( int layoutResId,@Nullable List<pwbean> data) {
            super( layoutResId,data);
        }
        @Override
        protected void convert(BaseViewHolder helper, pwbean item) {
            // Full bar height is fixed at 180 dp converted to pixels. The bar with count equal to
            // max reaches that height.
            int height = ScreenUtil.dip2px(BarChartActivity.this, 180);
            LogUtil.showLog("numberad2", "convert: "+height+"   "+ max);
            double fenbi =0;
                // Guards against dividing by zero before any data or when all counts are zero.
                // fenbi then stays 0 and every bar collapses.
                if (max > 0){
                    fenbi = (double) (height) / (double) (max);
                    LogUtil.showLog("numberad3", "convert: "+fenbi +"   "+max);
                }else {
                    fenbi = 0;
                }
            int num = item.getNum();
            View tv1 = helper.getView(R.id.tv1);
            ViewGroup.LayoutParams layoutParams = tv1.getLayoutParams();
            // Example: if height is 540 px and max is 1200, fenbi is 0.45, so a count of 600 gives
            // a 270 px bar. The product is truncated toward zero by the int cast.
            layoutParams.height = (int) (num*fenbi);
            LogUtil.showLog("numberad", "convert: "+fenbi+"   "+num);
            tv1.setLayoutParams(layoutParams);
            // Index 0, 1 and 2 map to three color resources, the same order as the popup legend's
            // ovals.
            if (item.getColor() == 0){
                tv1.setBackgroundColor(BarChartActivity.this.getResources().getColor(R.color.color_284f83));
            }
            if (item.getColor() == 1){
                tv1.setBackgroundColor(BarChartActivity.this.getResources().getColor(R.color.color_e9af11));
            }

            if (item.getColor() == 2){
                tv1.setBackgroundColor(BarChartActivity.this.getResources().getColor(R.color.color_f9674a));
            }
        }

    }
}
