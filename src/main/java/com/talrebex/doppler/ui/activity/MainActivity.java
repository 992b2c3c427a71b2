/*
 * Runs the app's main screen: a side drawer with account shortcuts and count badges, beside a
 * three-tab content area whose fragments are hidden and shown rather than replaced. initView asks
 * for storage and phone-state permissions, migrates the local download table once, forwards any
 * pending push to its detail screen, restores or creates the tab fragments, wires the drawer, and
 * requests account data. The reply, with tag 360, fills in the drawer's logo, name and counters.
 * The document badge is computed from the SQLite table that getAllTasks reads. Flags that link
 * launches and pushes together are kept in the MyApplication store through getUserByObj and
 * setUserByObj. The back key exits the app only on a second press within two seconds, after the
 * exit time has been reported.
 */
package com.talrebex.doppler.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.base.BaseFragment;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.ui.fragment.HomePageFragment;
import com.talrebex.doppler.ui.fragment.MonitorFragment;
import com.talrebex.doppler.ui.fragment.SensitiveFragment;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.utils.DataSynEvent;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.TimeUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CaptureNewActivity;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Fragments are added to the container under these tags and looked up by them after
     * recreation. The saved "showFragment" values in initData and onSaveInstanceState are the same
     * three literals.
     */
    private static final String TAG_HOMEFM = "HomeFragment";
    private static final String TAG_SECONDFM = "secondFragment";
    private static final String TAG_THIEDFM = "thirdFragment";

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press can never count as the second one.
     */
    private static long firstExitTime;
    /**
     * Both static references are set to the newest instance in initView.
     */
    public static MainActivity instance;
    private static MainActivity mainActivity;

    private List<MyWenDocumentActivity.TasksManagerModel> list = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();
    RadioGroup rg;
    /**
     * Kept static so the static helpers and the drawer listener can reach the views without an
     * instance. They stay null until initView has run.
     */
    private static DrawerLayout drawerLayout;
    private LinearLayout right;
    private RelativeLayout left;
    private RoundedImageView head;
    private TextView name;
    private TextView sao;
    private TextView set;
    private TextView kefu;
    private RelativeLayout collection;
    private RelativeLayout wend;
    private RelativeLayout message;
    private RelativeLayout flow;
    private RelativeLayout guiji;
    private RelativeLayout our;
    /**
     * Static so that getwendangnum can read both badges from a static context.
     */
    private static TextView wennum;
    private static TextView messagenum;
    private TextView guanzhunum;
    private String telephone;
    private String edittel;
    private String editname;
    private boolean isDrawer = false;
    private float x1, x2, y1, y2;
    private HomePageFragment homeFragment;
    private MonitorFragment secondFragment;
    private SensitiveFragment thirdFragment;
    /**
     * Index into fragmentList of the tab now shown: 0 home, 1 monitor, 2 sensitive, the same order
     * initData adds them in.
     */
    private int curIndex = 0;
    /**
     * Tag of the tab that was visible when state was saved. It stays empty on a fresh start, which
     * sends initData down the path that adds the home fragment.
     */
    private String showFragment = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 456 is handled in onRequestPermissionsResult, which only shows a
            // warning toast when the first permission is denied.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 456);
        }
        //初始化数据库
        TasksManagerDBOpenHelper TasksManagerDBOpenHelper = new TasksManagerDBOpenHelper(MyApplication.getInstance());
        // getWritableDatabase runs the helper's onCreate or onUpgrade as needed before any query,
        // so the table exists by the time the migration below reads it.
        SQLiteDatabase db = TasksManagerDBOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME + " order by " + "tasktime" + " desc" //
                , null);
        // One-time migration guarded by a stored flag whose default is false. The flag is set to
        // true only after both passes finish, so the passes run at most once.
        boolean isupdatesqlite= (boolean) MyApplication.getInstance().getUserByObj("isupdatesqlite", false);
        if (isupdatesqlite==false){
            List<MyWenDocumentActivity.TasksManagerModel> list = getAllTasks();
            // First pass sets "types" to "doc" on every stored row, by id.
            for (int i = 0; i < list.size(); i++) {
                String[] whereArgs = {list.get(i).getId() + ""};
                ContentValues cv = new ContentValues();
                cv.put("types", "doc");
                boolean isupdate = db.update(TasksManagerDBController.TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
                LogUtil.showLog("sqlite17", "onUpgrade: "+isupdate);
            }
            // Second pass: "showname" is the stored name without its extension. For
            // example, "report.pdf" becomes "report".
            for (int i = 0; i < list.size(); i++) {
                String[] whereArgs = {list.get(i).getId() + ""};
                ContentValues cv = new ContentValues();
                String name=list.get(i).getName();
                // Only a dot after the first character counts as an extension. A name with no dot,
                // or one like ".hidden", is stored whole.
                int dot = name.lastIndexOf('.');
                if (dot > 0) {
                    name = name.substring(0, dot);//指定截取开始和终止的位置
                }
                cv.put("showname", name);
                boolean isupdate = db.update(TasksManagerDBController.TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
                LogUtil.showLog("sqlite18", "onUpgrade: "+isupdate+name);
            }
            MyApplication.getInstance().setUserByObj("isupdatesqlite", true);
        }

        //初始化缓存目录
        RichText.initCacheDir(this);
        //开启调试模式
        RichText.debugMode = true;
        // Paired with the unregister in onDestroy. While registered, onDataSynEvent receives each
        // posted DataSynEvent on the main thread.
        EventBus.getDefault().register(this);
        instance = this;
        // Push handoff. When the stored "pushdetails" value is "have", the saved push id, media
        // type and company code open NewsdetailsActivity, and the value is then reset to the
        // default "string" so it fires once. The value "havetongji" opens MessageActivity instead.
        if ("have".equals(MyApplication.getInstance().getUserByObj("pushdetails", "string"))) {
            int push_mediatype = (int) MyApplication.getInstance().getUserByObj("pushmediatype", 0);
            int push_id = (int) MyApplication.getInstance().getUserByObj("pushid", 0);
            String companyCode = (String) MyApplication.getInstance().getUserByObj("companycode", "");
            // The push-specific company code falls back to the user's stored company code when
            // none was saved.
            String push_companycode = (String) MyApplication.getInstance().getUserByObj("pushcompanycode", companyCode);
            int messageActivitydiscuss = (int) MyApplication.getInstance().getUserByObj("messageActivitydiscuss", 0);
            Bundle bundl = new Bundle();
            bundl.putInt("id", push_id);
            bundl.putInt("mediatype", push_mediatype);
            bundl.putString("companyCode", push_companycode);
            if (messageActivitydiscuss == 1) {
                bundl.putInt("messageActivitydiscuss", 1);
            }
            skip(NewsdetailsActivity.class, bundl, false);
            MyApplication.getInstance().setUserByObj("pushdetails", "string");
            MyApplication.getInstance().setUserByObj("messageActivitydiscuss", 0);
        } else if ("havetongji".equals(MyApplication.getInstance().getUserByObj("pushdetails", "string"))) {
            skip(MessageActivity.class, false);
            MyApplication.getInstance().setUserByObj("pushdetails", "string");
        }
        mainActivity = this;

        // After recreation the FragmentManager already holds the fragments under their tags.
        // Reusing them keeps initData from creating second copies.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            homeFragment = (HomePageFragment) fm.findFragmentByTag(TAG_HOMEFM);
            secondFragment = (MonitorFragment) fm.findFragmentByTag(TAG_SECONDFM);
            thirdFragment = (SensitiveFragment) fm.findFragmentByTag(TAG_THIEDFM);
            showFragment = savedInstanceState.getString("showFragment");
        }
        initData();
        setListener();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        right = (LinearLayout) findViewById(R.id.right);
        left = (RelativeLayout) findViewById(R.id.left);
        //侧滑栏滑出的时候主页面跟随平移
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 1 - (1 - slideOffset) reduces to slideOffset, so the content shifts by the
                // drawer width times the offset. For example, a 600px drawer at offset 0.5 moves
                // the content 300px, and at 1 it moves the full width.
                drawerLayout.getChildAt(0).setTranslationX(drawerView.getMeasuredWidth() * (1 - (1 - slideOffset)));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The document badge and the home messages are refreshed on both open and close,
                // so they match what the drawer shows.
                getwennum();
                HomePageFragment.getmessage();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                getwennum();
                HomePageFragment.getmessage();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Fallback number for the support dialog and the call when the server returned no editor
        // phone.
        telephone = (String) MyApplication.getInstance().getUserByObj("telephone", "");
        sao = (TextView) findViewById(R.id.sao);
        sao.setOnClickListener(this);
        set = (TextView) findViewById(R.id.set);
        set.setOnClickListener(this);
        kefu = (TextView) findViewById(R.id.kefu);
        kefu.setOnClickListener(this);

        collection = (RelativeLayout) findViewById(R.id.collection);
        message = (RelativeLayout) findViewById(R.id.message);
        flow = (RelativeLayout) findViewById(R.id.flow);
        guiji = (RelativeLayout) findViewById(R.id.guiji);
        our = (RelativeLayout) findViewById(R.id.our);
        wend = (RelativeLayout) findViewById(R.id.wen);

        collection.setOnClickListener(this);
        message.setOnClickListener(this);
        flow.setOnClickListener(this);
        guiji.setOnClickListener(this);
        our.setOnClickListener(this);
        wend.setOnClickListener(this);
        head = (RoundedImageView) findViewById(R.id.people);
        name = (TextView) findViewById(R.id.businessname);

        wennum = (TextView) findViewById(R.id.wennum);
        // Called only after wennum is found, because getwennum writes straight into that view.
        getwennum();
        messagenum = (TextView) findViewById(R.id.messagenum);
        guanzhunum = (TextView) findViewById(R.id.guanzhunum);
        // The reply to this request writes into head, name, messagenum and guanzhunum, so all of
        // them must be found before it is sent.
        requestdata();
    }
    /**
     * Each listener slot holds one listener, and setting it again replaces the previous one.
     */
    private OnimageAnimationScrollChangeListener listenerimage;
    public interface OnimageAnimationScrollChangeListener{
        void onimageAnimation();
    }
    private OnimageAnimationBackScrollChangeListener listenerimageback;
    public interface OnimageAnimationBackScrollChangeListener{
        void OnimageAnimationback();
    }

    public void setOnimageAnimationScrollChangeListener(OnimageAnimationScrollChangeListener listener) {
        this.listenerimage = listener;
    }
    public void setOnimageAnimationBackScrollChangeListener(OnimageAnimationBackScrollChangeListener listener) {
        this.listenerimageback = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    //实现自己的receive方法接收到消息后进行相应的处理。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        // The event's count is only logged. Any DataSynEvent closes the start drawer.
        LogUtil.showLog("event1", "event---->" + event.getCount());
        // 在主线程中进行UI的操作
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Counts stored tasks whose read state is exactly "no" and shows that number on the document
     * badge, or clears the text and background when there are none. For example, rows with "no",
     * "yes" and "wei" show "1". Unlike the message badge, this count has no 99+ cap.
     */
    public void getwennum( ) {


        List<MyWenDocumentActivity.TasksManagerModel> list = getAllTasks();
        List<MyWenDocumentActivity.TasksManagerModel> templist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRead().equals("no")) {
                templist.add(list.get(i));
            }
        }

        if (templist.size() != 0) {
            wennum.setText(templist.size() + "");
            wennum.setBackground(getResources().getDrawable(R.drawable.bg_mine_number));
        } else {
            wennum.setText("");
            wennum.setBackground(null);
        }
    }

    /**
     * True when either badge shows text, for example wennum "2" with messagenum "" gives true. The
     * non-short-circuit | reads both views, so both must have been set by initView.
     */
    public static boolean getwendangnum() {
        LogUtil.d("mun");
        return !TextUtils.isEmpty(wennum.getText().toString()) | !TextUtils.isEmpty(messagenum.getText().toString());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The home messages are refreshed on every focus change, gained or lost. The notification
        // check runs only on gaining focus: first when no check time is stored, then whenever
        // TimeUtil's difference from the stored time reaches 24.
        LogUtil.d("over");
        HomePageFragment.getmessage();
        if (hasFocus) {
            String startCheckNotify = (String) MyApplication.getInstance().getUserByObj("startCheckNotify", "");
            if (TextUtils.isEmpty(startCheckNotify)) {
                //初次进入主界面，检查通知权限
                checkNotifySetting();
            } else {
                String nowDate = TimeUtil.getnowDate("yyyy-MM-dd HH:mm:ss");
                long dateDiff = TimeUtil.getInstance().getdateDiff(startCheckNotify, nowDate, "yyyy-MM-dd HH:mm:ss");
                LogUtil.d("over2" + dateDiff);
                if (dateDiff >= 24) {
                    //间隔达到24后，再次检查通知权限
                    checkNotifySetting();
                }
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The query sorts by tasktime descending, and since tasktime is a VARCHAR column, the sort is
     * by text. The cursor is walked from the last row backwards and each row goes in with
     * addFirst, so the list keeps the query order. For example, rows [C, B, A] are added as A,
     * then B, then C, giving [C, B, A]. An empty table returns an empty list, and finally closes
     * the cursor on that early return too.
     */
    public static List<MyWenDocumentActivity.TasksManagerModel> getAllTasks() {
        TasksManagerDBOpenHelper TasksManagerDBOpenHelper = new TasksManagerDBOpenHelper(MyApplication.getInstance());
        SQLiteDatabase db = TasksManagerDBOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME + " order by " + "tasktime" + " desc" //
                , null);
        LinkedList<MyWenDocumentActivity.TasksManagerModel> list = new LinkedList<>();
        try {

            if (!cursor.moveToLast()) {
                return list;
            }

            do {
                MyWenDocumentActivity.TasksManagerModel m = new MyWenDocumentActivity.TasksManagerModel();
                m.setId(cursor.getInt(cursor
                        .getColumnIndex("id")));
                m.setName(cursor.getString(cursor
                        .getColumnIndex("name")));
                m.setTasktime(cursor.getString(cursor
                        .getColumnIndex("tasktime")));
                m.setUrl(cursor.getString(cursor
                        .getColumnIndex("url")));
                m.setPath(cursor.getString(cursor
                        .getColumnIndex("path")));
                m.setRead(cursor.getString(cursor
                        .getColumnIndex("read")));
                m.setTypes(cursor.getString(cursor
                        .getColumnIndex("types")));
                m.setShowname(cursor.getString(cursor
                        .getColumnIndex("showname")));
                LogUtil.showLog("getpath1", "getAllTasks: " + cursor.getString(cursor
                        .getColumnIndex("read")));

                list.addFirst(m);
            } while (cursor.moveToPrevious());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return list;
    }

    private void requestdata() {
        // The company account id defaults to 0 when none is stored. The reply comes back through
        // onSuccessCallBack with tag 360.
        int userId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        //获取相关业务
        restAPI.request_minedata(userId, baseCallBack.getCallBack(360, BaseDataRespone.class, false, this));
    }

    /**
     * Tags are matched with endsWith, so each tag is expected to end in its request code. 360
     * fills in the drawer, and 1003 is the exit-time report sent from onKeyDown.
     */
    @Override
    public <T> void onSuccessCallBack(T obj, String tag) {
        super.onSuccessCallBack(obj, tag);
        if (tag.endsWith("360")) {
            BaseDataRespone indexResponseBean = (BaseDataRespone) obj;
            DatasBeans datas = indexResponseBean.getData();
            String company_logo = datas.getCompany_logo();
            editname = datas.getCustomer_name();
            edittel = datas.getCustomer_tel();
            // The default head icon is shown when the logo URL fails to load.
            RequestOptions options = new RequestOptions().error(R.mipmap.head_portrait_icon);
            Glide.with(this).load(company_logo).apply(options).into(head);
            name.setText(datas.getCompany_name());
            MyApplication.getInstance().setUserByObj("companyName",datas.getCompany_name());
            // Badge rule: 0 clears the badge, 1 to 99 shows the number, and above 99 shows "99+"
            // (150 becomes "99+"). A negative count matches no branch and leaves the badge as it
            // was. guanzhunum follows the same rule below.
            int mynum = datas.getMyOwnMessage_size();
            if (mynum == 0) {
                messagenum.setText("");
                messagenum.setBackground(null);
            } else if (mynum > 0 && mynum <= 99) {
                messagenum.setText(mynum + "");
                messagenum.setBackground(getResources().getDrawable(R.drawable.bg_mine_number));
            } else if (mynum > 99) {
                messagenum.setText("99+");
                messagenum.setBackground(getResources().getDrawable(R.drawable.bg_mine_number));
            }
            int focusMedia_size = datas.getFocusMedia_size();
            if (focusMedia_size == 0) {

                guanzhunum.setText("");
                guanzhunum.setBackground(null);
            } else if (focusMedia_size > 0 && focusMedia_size <= 99) {
                guanzhunum.setText(focusMedia_size + "");
                guanzhunum.setBackground(getResources().getDrawable(R.drawable.bg_mine_number));
            } else if (focusMedia_size > 99) {
                guanzhunum.setText("99+");
                guanzhunum.setBackground(getResources().getDrawable(R.drawable.bg_mine_number));
            }
            LogUtil.showLog("main123", "onSuccessCallBack: ");
            // Home messages are refreshed after the badges change, since getwendangnum reads them.
            HomePageFragment.getmessage();
        } else if (tag.endsWith("1003")) {
            exitApp();
        }
    }

    @Override
    public void onFailureCallBack(String message, String tag) {
        super.onFailureCallBack(message, tag);
        // A failed exit report also ends the app, so the second back press exits whether or not
        // the report succeeds.
        if (tag.endsWith("1003")) {
            exitApp();
        }
    }

    /**
     * Finishes the activities that MyApplication tracks, then ends the process.
     */
    private void exitApp() {
        MyApplication.getInstance().finishAllActivity();
        System.exit(0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.sao:
                // On API 23 and above, the scanner is opened from onRequestPermissionsResult (code
                // 123) once the camera request returns. Below API 23 it opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
                } else {
                    sao();
                }
                break;
            case R.id.set:
                skip(SetActivity.class, false);
                break;
            case R.id.collection:
                skip(CollectionActivity.class, false);
                break;
            case R.id.message:
                skip(MessageActivity.class, false);

                break;
            case R.id.flow:
                skip(FollowActivity.class, false);
                break;
            case R.id.guiji:
                skip(TrajectoryActivity.class, false);
                break;
            case R.id.our:
                skip(OurActivity.class, false);

                break;
            case R.id.wen:
                skip(MyWenDocumentActivity.class, false);
                break;
            case R.id.kefu:
                if (edittel != null && !edittel.isEmpty()) {
                    PopupWindowUtils.tishitext(this, "责编" + editname + " " + edittel, "取消", "呼叫", mHandler);
                } else {
                    PopupWindowUtils.tishitext(this, "责编" + telephone, "取消", "呼叫", mHandler);

                }


                break;
        }
    }

    /**
     * A message with what 0 dials with a tel: URI. It picks the same number the support dialog
     * displayed: edittel when non-empty, else telephone.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (edittel != null && !edittel.isEmpty()) {
                    callout("tel:" + edittel);
                } else {
                    callout("tel:" + telephone);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "您已禁止开启相机功能，无法使用扫一扫功能，请到系统设置中授予权限", Toast.LENGTH_SHORT).show();
                }
                else {
                    sao();
                }
                break;
            case 456:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "您已禁止相关权限，可能导致部分功能无法使用，建议开启。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10111:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    if (edittel != null && !edittel.isEmpty()) {
                        callout("tel:" + edittel);
                    } else {
                        callout("tel:" + telephone);
                    }
                }
            default:
                break;
        }
    }

    /**
     * Request code 10 is the one onActivityResult checks for the scan result.
     */
    public void sao() {
        Intent intent = new Intent(this, CaptureNewActivity.class);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10) {
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                LogUtil.showLog("sao", "onActivityResult: " + result);
                if (result.startsWith("buzzinsight")) {
                    // The prefix is 11 characters, so substring(12) also drops the character right
                    // after it. For example, "buzzinsight:abc" leaves "abc", which is passed on as
                    // the login URL.
                    result = result.substring(12);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", result);
                    skip(LoginSaoActivity.class, bundle1, false);
                } else {
                    ToastUtil.showToast("无效二维码");
                }

            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the drawer and updates the document badge at once, without waiting for onDrawerOpened.
     */
    public void opendrawerlayout() {
        // Gravity.LEFT is the same side as the Gravity.START drawer used elsewhere in
        // left-to-right layouts.
        drawerLayout.openDrawer(Gravity.LEFT);
        getwennum();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first and the back press goes no further.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);

        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorForDrawerLayout(this,(DrawerLayout)findViewById(R.id.drawerlayout),getResources().getColor(R.color.white),1);

    }

    /**
     * 初始化数据
     */
    public void initData() {

        if (homeFragment == null) {
            homeFragment = new HomePageFragment();
        }
        if (secondFragment == null) {
            secondFragment = new MonitorFragment();
        }
        if (thirdFragment == null) {
            thirdFragment = new SensitiveFragment();
        }
        fragmentList.add(homeFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showFragment != null && !"".equals(showFragment)) {
            //隐藏所有当前显示的Fragment
            for (Fragment fragment : fragmentList) {
                transaction.hide(fragment);
            }

            if (showFragment.equals("HomeFragment")) {
                transaction.show(homeFragment).commit();
            } else if (showFragment.equals("secondFragment")) {
                transaction.show(secondFragment).commit();
            } else if (showFragment.equals("thirdFragment")) {
                transaction.show(thirdFragment).commit();
            }
        } else {
            //添加Fragment到指定容器id为realtabcontent中，并设置为当前显示的Fragment
            if (!homeFragment.isAdded()) {
                transaction.add(R.id.realtabcontent, homeFragment, TAG_HOMEFM)
                        .commit();
            }
        }
    }

    public void setListener() {
        rg.setOnCheckedChangeListener(this);
    }

    /**
     * Hides the tab at curIndex and shows the one for checkedId, and an unknown id falls back to
     * home. hide and show alone do not pause or resume a fragment, so onPause and onResume are
     * called by hand. A fragment not yet added is added with its tag, so it can be found again
     * after recreation.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragmentList.get(curIndex).onPause();//停掉当前正在显示的
        transaction.hide(fragmentList.get(curIndex));
        BaseFragment currentFragment;
        String tag;
        switch (checkedId) {
            case R.id.tab_home:
                curIndex = 0;
                currentFragment = homeFragment;
                tag = TAG_HOMEFM;
                break;
            case R.id.tab_second:
                curIndex = 1;
                currentFragment = secondFragment;
                tag = TAG_SECONDFM;
                break;
            case R.id.tab_third:
                curIndex = 2;
                currentFragment = thirdFragment;
                tag = TAG_THIEDFM;
                break;
            default:
                curIndex = 0;
                currentFragment = homeFragment;
                tag = TAG_HOMEFM;
                break;
        }
        if (currentFragment.isAdded()) {
            //fragment恢复
            currentFragment.onResume();
            LogUtil.showLog("m1", "onCheckedChanged: ");
        } else {
            transaction.add(R.id.realtabcontent, currentFragment, tag);
        }
        transaction.show(currentFragment);
        transaction.commit();


    }

    /**
     * Back closes an open drawer first. Otherwise a press within 2000 ms of the stored time sends
     * the exit report, and any later press shows the toast and restarts the window. For example,
     * presses at 10000 and 11500 ms exit, while 10000 and 12500 ms only show the toast again.
     * Other keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
            long currentTime = System.currentTimeMillis();
            if (currentTime - firstExitTime <= 2000) {
                //统计退出时间
                int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                // The exit time is reported first; all activities are finished and the process
                // ends once the report is answered (tag 1003 in onSuccessCallBack/onFailureCallBack).
                restAPI.request_apptime(companyAccountId, 2, baseCallBack.getCallBack(1003, AboutResponseBean.class, false, this));
            } else {
                ToastUtil.showToast(getString(R.string.app_exit));
                firstExitTime = currentTime;
            }

            return true;
        }

        return false;
    }

    /**
     * 获取当前选中的tab索引
     */
    public int getCurrentTabIndex() {
        return curIndex;
    }


    /**
     * Opens tasksmanager.db at version 3. A new database gets the table with id as an INTEGER
     * primary key and seven VARCHAR columns.
     */
    private static class TasksManagerDBOpenHelper extends SQLiteOpenHelper {
        public final static String DATABASE_NAME = "tasksmanager.db";
        public final static int DATABASE_VERSION = 3;

        public TasksManagerDBOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            LogUtil.showLog("sqlite12", "onUpgrade: ");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = "CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME;
            sql += String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR  )", "id",
                    "name", "tasktime", "url", "path", "read", "types", "showname");

            db.execSQL(sql);
            LogUtil.showLog("sqlite13", "onUpgrade: ");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the exact step from 2 to 3 adds the types and showname columns, and then only
            // while the migration flag in initView is still false.
            if (oldVersion == 2 && newVersion == 3) {
                boolean isupdatesqlite= (boolean) MyApplication.getInstance().getUserByObj("isupdatesqlite", false);
                if (isupdatesqlite==false){
                    db.execSQL("alter table tasksmanger add column types text");
                    db.execSQL("alter table tasksmanger add column showname text");
                }
                LogUtil.showLog("sqlite1", "onUpgrade: ");
            }
        }

    }

    /**
     * Wraps its own writable handle on the task table. The private constructor means only code
     * inside MainActivity can create one.
     */
    public static class TasksManagerDBController {
        public static final String TABLE_NAME = "tasksmanger";

        private final SQLiteDatabase db;

        private TasksManagerDBController() {
            TasksManagerDBOpenHelper TasksManagerDBOpenHelper = new TasksManagerDBOpenHelper(MyApplication.getInstance());
            db = TasksManagerDBOpenHelper.getWritableDatabase();
        }

        /**
         * Builds the list the same way as the static getAllTasks, newest tasktime first.
         */
        public List<MyWenDocumentActivity.TasksManagerModel> getAllTasks() {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME + " order by " + "tasktime" + " desc" //
                    , null);
            LinkedList<MyWenDocumentActivity.TasksManagerModel> list = new LinkedList<>();
            try {

                if (!cursor.moveToLast()) {
                    return list;
                }

                do {
                    MyWenDocumentActivity.TasksManagerModel m = new MyWenDocumentActivity.TasksManagerModel();
                    m.setId(cursor.getInt(cursor
                            .getColumnIndex("id")));
                    m.setName(cursor.getString(cursor
                            .getColumnIndex("name")));
                    m.setTasktime(cursor.getString(cursor
                            .getColumnIndex("tasktime")));
                    m.setUrl(cursor.getString(cursor
                            .getColumnIndex("url")));
                    m.setPath(cursor.getString(cursor
                            .getColumnIndex("path")));
                    m.setRead(cursor.getString(cursor
                            .getColumnIndex("read")));
                    m.setTypes(cursor.getString(cursor
                            .getColumnIndex("types")));
                    m.setShowname(cursor.getString(cursor
                            .getColumnIndex("showname")));
                    LogUtil.showLog("getpath1", "getAllTasks: " + cursor.getString(cursor
                            .getColumnIndex("tasktime")));

                    list.addFirst(m);
                } while (cursor.moveToPrevious());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            return list;
        }

        /**
         * Any empty argument returns null. The id comes from FileDownloadUtils.generateId(url,
         * path), so the same url and path always give the same id. Because id is the primary key,
         * a second insert for it fails, insert returns -1, and the method returns null. New rows
         * start with read state "wei", which the document badge does not count.
         */
        public MyWenDocumentActivity.TasksManagerModel addTask(String url, String path, String name) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
                return null;
            }
            final int id = FileDownloadUtils.generateId(url, path);
            final MyWenDocumentActivity.TasksManagerModel model = new MyWenDocumentActivity.TasksManagerModel();
            model.setId(id);
            model.setName(name);
            model.setUrl(url);
            model.setPath(path);
            model.setRead("wei");
            final boolean succeed = db.insert(TABLE_NAME, null, model
                    .toContentValues()) != -1;

            return succeed ? model : null;
        }

        /**
         * Deletes the row whose id is whereArgs[0].
         */
        private void dele(String[] whereArgs) {
            boolean isupdate = db.delete(TABLE_NAME, "id" + "=?", whereArgs) != -1;

            LogUtil.showLog("size3", "dele: " + isupdate);
        }

        /**
         * The read state takes one of "no", "yes" or "wei", and only "no" is counted by getwennum.
         * Each setter updates by id alone.
         */
        private void update_no(MyWenDocumentActivity.TasksManagerModel m) {
            String[] whereArgs = {m.getId() + ""};
            ContentValues cv = new ContentValues();
            cv.put("read", "no");

            boolean isupdate = db.update(TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
            LogUtil.showLog("update1", "update: " + isupdate+"==="+m.getRead()+"==="+whereArgs[0]);
        }

        private void update_yes(MyWenDocumentActivity.TasksManagerModel m) {
            String[] whereArgs = {m.getId() + ""};
            ContentValues cv = new ContentValues();
            cv.put("read", "yes");
            boolean isupdate = db.update(TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
            LogUtil.showLog("update2", "update: " + isupdate);
        }

        private void update_wei(MyWenDocumentActivity.TasksManagerModel m) {
            String[] whereArgs = {m.getId() + ""};
            ContentValues cv = new ContentValues();
            cv.put("read", "wei");
            boolean isupdate = db.update(TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
            LogUtil.showLog("update3", "update: " + isupdate);
        }

        /**
         * Sets the same "doc" type that the first migration pass writes.
         */
        private void update_type(MyWenDocumentActivity.TasksManagerModel m) {
            String[] whereArgs = {m.getId() + ""};
            ContentValues cv = new ContentValues();
            cv.put("types", "doc");
            boolean isupdate = db.update(TABLE_NAME, cv, "id" + "=?", whereArgs) != -1;
            LogUtil.showLog("updatetype", "update: " + isupdate+"==="+m.getTypes()+"==="+whereArgs[0]);


        }


        private void query() {

            Cursor c = db.query(TABLE_NAME, new String[]{"read"}, "read" + "=?", new String[]{"no"}, null, null, null);

        }
    }
    /**
     * 检查通知权限
     */
    private void checkNotifySetting() {
        String nowDate = TimeUtil.getnowDate("yyyy-MM-dd HH:mm:ss");
        MyApplication.getInstance().setUserByObj("startCheckNotify", nowDate);
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isOpened) {
            PopupWindowUtils.CheckNotify(this, "检测到您未打开通知权限，会影响接收推送消息，建议打开。", "取消", "确定", mHandlerPush);
        }
    }

    /**
     * What 0 opens the app's notification settings, putting the package under both the platform
     * extra key and the app_package/app_uid keys. If that screen cannot be started, the app
     * details settings page opens instead.
     */
    Handler mHandlerPush = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                    localIntent.putExtra("app_package", getPackageName());
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(localIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    //无法打开通知设置时，跳到应用详情设置页
                    Intent mIntent = new Intent();
                    mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    mIntent.setData(uri);
                    startActivity(mIntent);
                }
            }
        }
    };

    /**
     * Records which of the three tabs is visible. If none is, nothing is stored, so on restore
     * showFragment is null and initData adds home again if it is missing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (homeFragment.isVisible()) {
            outState.putString("showFragment", "HomeFragment");
        } else if (secondFragment.isVisible()) {
            outState.putString("showFragment", "secondFragment");
        } else if (thirdFragment.isVisible()) {
            outState.putString("showFragment", "thirdFragment");
        }
    }

    /**
     * Every return to this screen re-requests account data and refreshes both badges. A stored
     * "pushlogout" of "yes" sends the user to LoginActivity with push set to 1, and the flag is
     * then reset so it fires once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestdata();
        getwennum();
        HomePageFragment.getmessage();
        LogUtil.showLog("main1", "onResume: ");
        if ("yes".equals(MyApplication.getInstance().getUserByObj("pushlogout", "string"))) {
            Bundle bundle = new Bundle();
            bundle.putInt("push", 1);
            skip(LoginActivity.class, bundle, true);
            MyApplication.getInstance().setUserByObj("pushlogout", "string");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.showLog("main2", "onResume: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.showLog("main2", "onResume: ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
