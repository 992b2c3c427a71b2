/*
 * Requests a spreadsheet report for a chosen time span, downloads it, and keeps a local SQLite
 * record of download tasks. initCustomTimePicker shows a picker whose two radio buttons hold the
 * begin and end times, and its finish button calls requestExcle. The response comes back through
 * baseCallBack to onSuccessCallBack or onFailureCallBack. On success, a display name is made
 * unique against the lists stored under "loadName" and "loadNameDelete", a row is added through
 * the TasksManager singleton and its DB controller, and FileDownloader fetches the file, updating
 * the row and posting events. The radio buttons are shared state, so the picker must be built
 * before a request is sent.
 */
package com.talrebex.doppler.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.LoadNameBean;
import com.talrebex.doppler.bean.WendangData;
import com.talrebex.doppler.ui.fragment.HomePageFragment;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.BaseDataRespone;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Owns one report request: the activity, the report path fragment in murl and the label in
 * showName are fixed at construction, and the picker's radio buttons supply the time span.
 */
public class LoadUtil {
    //* 单例
    private static LoadUtil instance;
    public static  LoadUtil getInstance() {
        return instance;
    }

    /**
     * Static, so every construction replaces the API proxy that all instances share.
     */
    private static BaseAPI restAPI;
    //* 全局上下文
    private Activity mActivity;
    /**
     * Built by initCustomTimePicker and used by the radio and finish listeners, which run only
     * after it is assigned.
     */
    private TimePickerView pvCustomTime;
    /**
     * Assigned in the picker's custom layout callback. Their texts are the begin and end times
     * read by requestExcle and onSuccessCallBack.
     */
    private RadioButton rbttime1, rbttime2;
    private String showNameTime1, ShowNameTime2, report_url, report_name, murl, showName;

    //* 创建请求工具
    public LoadUtil(Activity mActivity, String murl,String showName) {
        // Only stores references and creates the API proxy. Nothing is shown until
        // initCustomTimePicker is called.
        restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);
        this.mActivity = mActivity;
        this.murl = murl;
        this.showName = showName;
        LogUtilc.d("展示1");
    }

    /**
     * Builds and shows a picker where the first radio button edits the begin time and the second
     * edits the end time. The wheel writes into whichever button is checked. Checking a button
     * moves the wheel to that button's text, and the finish button sends the request.
     */
    public void initCustomTimePicker() {

        /**
         * 注意事项：
         * 自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         */

        Calendar selectedDate = TimeUtil.getCalendar(StringsUtils.getoldDate(3, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");//默认选中的时间
        // The current time, parsed back from its formatted text, caps the selectable range. The
        // default selection is whatever StringsUtils.getoldDate(3, …) formats.
        Calendar endDate = TimeUtil.getCalendar(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");// 结束时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 6 here is the seventh month. This fixed date is
        // the lower bound of the range.
        startDate.set(1990, 6, 8);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtil.showLog("pvTime2", "onTimeSelectChanged2");

                // Each wheel change is copied into the checked button only. When neither button is
                // checked, the change is dropped.
                if (rbttime1.isChecked()) {
                    rbttime1.setText(StringsUtils.getTime(date));
                } else if (rbttime2.isChecked()) {
                    rbttime2.setText(StringsUtils.getTime(date));
                }
            }
        }).setCancelText("Cancel")//取消按钮文字
                .setSubmitText("Sure")//确认按钮文字
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("Title")//标题文字
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setTextColorCenter(mActivity.getResources().getColor(R.color.black))//设置选中项的颜色
                .setDividerColor(mActivity.getResources().getColor(R.color.black))//中间分隔线的颜色
                .setLineSpacingMultiplier(1.5f)
                .setTitleBgColor(Color.DKGRAY)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // These lookups need rbt1, rbt2 and tv_finish to exist in
                        // pickerview_custom_time. Otherwise the setText and listener calls that
                        // follow throw.
                        rbttime1 = (RadioButton) v.findViewById(R.id.rbt1);
                        rbttime2 = (RadioButton) v.findViewById(R.id.rbt2);
                        // The initial texts match the picker's default selection and upper bound,
                        // so both ends are valid before the user touches the wheel.
                        rbttime2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                        rbttime1.setText(StringsUtils.getoldDate(3, "yyyy-MM-dd HH:mm"));
                        // Set before the listeners are attached, so it does not fire the check
                        // listener or reset the wheel.
                        rbttime1.setChecked(true);
                        //完成
                        TextView btnfinish = (TextView) v.findViewById(R.id.tv_finish);
                        rbttime1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // Re-parses the button's own text with the same pattern it was
                                    // written in, so switching buttons restores that button's
                                    // value on the wheel.
                                    Calendar calendar = TimeUtil.getCalendar(rbttime1.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                                    pvCustomTime.setDate(calendar);
                                }
                            }
                        });
                        rbttime2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    Calendar calendar = TimeUtil.getCalendar(rbttime2.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                                    pvCustomTime.setDate(calendar);
                                }
                            }
                        });

                        btnfinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // Dismisses and then requests with the fields given at
                                    // construction, not with any picker result. The span comes
                                    // only from the two button texts.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                    requestExcle(murl,mActivity);
                            }
                        });
                    }

                })
                .setType(new boolean[]{true, true, true, true, true, false})

                .

                        setLabel("年", "月", "日", "时", "分", "秒")
                .

                        setTextXOffset(60, 40, 40, -40, -40, -40)
                .

                        isCenterLabel(false)

                .

                        build();
        // The back key cannot close the picker, so the finish button is the only way out.
        pvCustomTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvCustomTime.show(null, false); //弹出自定义时间选择器
        LogUtilc.d("展示");

    }



    //* 报表请求
    public void requestExcle(String url,Activity activity) {
        // The stored company account id, or 0 when none is stored, is sent as the first API
        // argument.
        int id = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // The range is appended as beginDate and endDate query parameters to murl, which must
        // already hold a query string because it is joined with '&'. Tag 78 is what
        // onSuccessCallBack matches to handle the reply.
        restAPI.request_excle(id, "http://api.report-service.example/buzzinsight" + url + "&beginDate=" + rbttime1.getText().toString() + "&endDate=" + rbttime2.getText().toString(), baseCallBack.getCallBack(78, BaseDataRespone.class, false,activity));
        LogUtilc.d("http://api.report-service.example/buzzinsight" + url + "&beginDate=" + rbttime1.getText().toString() + "&endDate=" + rbttime2.getText().toString());
        ToastUtil.showToast("正在请求数据,请稍等......");
    }


    /**
     * Shared callback for the API. Both outcomes call onDestroy with the numeric tag before
     * dispatching to this class's handlers. Integer.valueOf throws if a tag is not numeric.
     */
    public IHttpCallBack baseCallBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object response, String outputtag) {
            LogUtil.showLog("outputtag==" + outputtag + "成功=====" + new Gson().toJson(response));

            onDestroy(Integer.valueOf(outputtag));
            LoadUtil.this.onSuccessCallBack(response, outputtag);
        }

        @Override
        public void onFailure(String message, String outputtag) {
            LogUtil.showLog("outputtag==" + outputtag + "失败=====" + message);

            onDestroy(Integer.valueOf(outputtag));
            LoadUtil.this.onFailureCallBack(message, outputtag);
        }
    };
    /**
     * * 回调请求成功的数据
     *
     * @param response 返回数据
     * @param outTag   返回标记 对应不同的请求标记
     * @param <T>      返回的实体类
     */
    public <T> void onSuccessCallBack(T response, String outTag) {
        // Only replies whose tag ends in "78" (the report request) are handled. Other tags are
        // ignored.
        if (outTag.endsWith("78")) {
            DatasBeans beans = ((BaseDataRespone) response).getData();

            // A state of 0 means the report is ready. Any other state shows the server's state
            // string instead.
            if (beans.getGetState() == 0) {
                report_url = beans.getUrl();
                report_name = beans.getExcelName();
                long datetime = beans.getExcelTime(); //数据请求的时间
                WendangData wendangData = new WendangData();
                wendangData.setUrl(report_url);
                // Name format: company name, the report label, then the begin and end texts, all
                // joined by '-'. Dashes and the punctuation in the character class are removed
                // from both times, so the time parts contain no separators of their own.
                String showNameTime = (String) MyApplication.getInstance().getUserByObj("companyName", "")+"-"+showName+"-"+
                        (rbttime1.getText().toString().replaceAll("-", "")).replaceAll("[\n" +
                                "`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "")+"-"+
                        (rbttime2.getText().toString().replaceAll("-", "")).replaceAll("[\n" +
                                "`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]", "");
                // "loadName" holds every issued name as name and lastName pairs. "loadNameDelete"
                // holds pairs whose documents were deleted, so their lastName can be given out
                // again.
                List<LoadNameBean> myList = MyApplication.getInstance().getDataList("loadName");
                List<LoadNameBean> myList2 = MyApplication.getInstance().getDataList("loadNameDelete");
                HashMap<String, List<LoadNameBean>> hashMap = new HashMap<>();
                HashMap<String, List<LoadNameBean>> hashMap2 = new HashMap<>();
                boolean isFound = false;
                LoadNameBean wendanginfo = null;
                String lastName = showNameTime;
                // Deleted names are grouped by name, and the map is then searched for this
                // request's name. On a match, the first deleted entry's lastName is taken.
                // Otherwise lastName falls back to the plain name.
                if (myList2 != null && myList2.size() != 0) {
                    for (int i = 0; i < myList2.size(); i++) {
                        LoadNameBean beansa = new LoadNameBean();
                        beansa.setName(myList2.get(i).getName());
                        beansa.setLastName(myList2.get(i).getLastName());
                        if (hashMap2.get(myList2.get(i).getName()) != null) {
                            List<LoadNameBean> datas = hashMap2.get(myList2.get(i).getName());
                            datas.add(beansa);
                            hashMap2.put(myList2.get(i).getName(), datas);
                        } else {
                            List<LoadNameBean> datas = new ArrayList<>();
                            datas.add(beansa);
                            hashMap2.put(myList2.get(i).getName(), datas);
                        }
                    }
                    Iterator iterator = hashMap2.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (showNameTime.equals(entry.getKey())) {
                            lastName = ((LoadNameBean) ((List) entry.getValue()).get(0)).getLastName();
                            LogUtilc.d("---新" + lastName);
                            isFound = true;
                            break;
                        }else{
                            lastName = showNameTime;
                            isFound =false;
                        }
                    }
                    // A deleted file name exists for this exact request name, so it is reused
                    // instead of adding a new "(n)" suffix. The new pair is appended to "loadName"
                    // and persisted.
                    if (isFound) {
                        // 复用已删除记录中的文件名
                        wendanginfo = new LoadNameBean();
                        wendanginfo.setName(showNameTime);
                        wendanginfo.setLastName(lastName);
                        myList.add(wendanginfo);
                        MyApplication.getInstance().setDataList("loadName", myList);
                        for (int i = 0; i < myList2.size(); i++) {
                            LogUtilc.d("---前" + myList2.get(i).getLastName());
                        }
                        // lastName was taken from myList2, so this search always finds an index.
                        // The matching deleted entry is removed so the same name cannot be reused
                        // twice.
                        int need = 0;
                        for (int i = 0; i < myList2.size(); i++) {
                            if (lastName.equals(myList2.get(i).getLastName())) {
                                need = i;
                                break;
                            }
                        }
                        myList2.remove(need);

                        for (int i = 0; i < myList2.size(); i++) {
                            LogUtilc.d("---后" + myList2.get(i).getLastName());
                        }
                        MyApplication.getInstance().setDataList("loadNameDelete", myList2);
                    }else{
                        // No deleted entry matches, so listName assigns a name, adding a "(n)"
                        // suffix if the name was already issued.
                        listName(myList, hashMap, showNameTime);
                    }
                } else {
                    listName(myList, hashMap, showNameTime);
                }

                // Both branches append the pair for this request last, so the final element's
                // lastName is the name to use. Example: "X(1)" becomes the shown name and
                // "X(1).xlsx" the file name.
                List<LoadNameBean> myList3 = MyApplication.getInstance().getDataList("loadName");
                if (myList3 != null && myList3.size() > 0) {
                    wendangData.setShowName(myList3.get(myList3.size() - 1).getLastName());
                    wendangData.setName(myList3.get(myList3.size() - 1).getLastName() + ".xlsx");
                }else {
                    wendangData.setShowName(showNameTime);
                    wendangData.setName(showNameTime + ".xlsx");
                }
                List<WendangData> wendangDataList = new ArrayList<>();
                wendangDataList.add(wendangData);

                // Reloads the in-memory task list from the database before adding, so the
                // duplicate check in addTask2 sees rows written earlier.
                TasksManager.getImpl().modelList.clear();
                TasksManager.getImpl().modelList.addAll(TasksManager.getImpl().dbController.getAllTasks());
                List<TasksManagerModel> ls =TasksManager.getImpl().dbController.getAllTasks();
                LogUtil.showLog("modelList", "onClick: " + TasksManager.getImpl().modelList.size()+"====="+wendangDataList.size()+"====="+(ls.size()));
                if(TasksManager.getImpl().modelList.size()!=0 ){
                    LogUtil.showLog("modelList2", "onClick: " + TasksManager.getImpl().modelList.get(0).getName()+"====="+wendangDataList.get(0).getName()+"====="+ls.get(0).getName());

                }
                // The list holds exactly one document. The task row and the download use the same
                // url and file name, so the download path matches the path stored in the row.
                for (int i = 0; i < wendangDataList.size(); i++) {
                    //添加文档下载任务
                    TasksManager.getImpl().addTask(wendangDataList.get(i).getUrl(), wendangDataList.get(i).getName(), wendangDataList.get(i).getShowName(), TimeUtil.gettimechuo() + "");
                    ToastUtil.showToast("下载任务已建立,请在文档中查看");
                    final int finalI = i;

                    // FileDownloader derives a task's id from its url and path. Because the path
                    // comes from getDefaultSaveFilePath(name), as createPath does, task.getId()
                    // equals the row id stored by dbController.addTask.
                    FileDownloader.getImpl().create(wendangDataList.get(i).getUrl())//传入下载地址
                            .setPath(getDefaultSaveFilePath(wendangDataList.get(i).getName()))//传入的文件保存路径
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Only logged. The event carries a fixed count of 2 rather
                                    // than progress, so subscribers are just told to refresh.
                                    float d = (float) soFarBytes / totalBytes;
                                    LogUtil.showLog("123456", "progress: " + d);
                                    DataSynEvent event = new DataSynEvent();
                                    event.setCount(2);
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    float d = (float) soFarBytes / totalBytes;
                                    LogUtil.showLog("123", "progress: " + d);
                                    DataSynEvent event = new DataSynEvent();
                                    event.setCount(2);
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    //回显当前下载完成的文档名
                                    ToastUtil.showToast(wendangDataList.get(finalI).getShowName() + "文档下载已完成");
                                    TasksManager.getImpl().dbController.update_no(task.getId());
                                    DataSynEvent event = new DataSynEvent();
                                    event.setCount(2);
                                    EventBus.getDefault().post(event);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();//启动下载
                }

            } else {
                //显示请求返回错误状态
                ToastUtil.showToast(beans.getStateString());
            }
        }
    }

    /**
     * Adds a pair for showNameTime to "loadName" and persists it. A first name is stored as is.
     * When n pairs already carry that name, the suffix "(n)" is added. Example: two earlier "R"
     * pairs give lastName "R(2)". The caller passes an empty map, which is filled here.
     */
    public void listName(List<LoadNameBean> myList, HashMap<String, List<LoadNameBean>> hashMap, String showNameTime) {
        // A null or empty stored list is replaced with a new one-element list, so no suffix is
        // ever added to the first entry.
        if (myList == null || myList.size() == 0) {
            List<LoadNameBean> allnameTimelut = new ArrayList<>();
            LoadNameBean wendanginfo = new LoadNameBean();
            wendanginfo.setName(showNameTime);
            wendanginfo.setLastName(showNameTime);
            allnameTimelut.add(wendanginfo);
            MyApplication.getInstance().setDataList("loadName", allnameTimelut);
        } else {
            // Groups copies of the stored pairs by name. Only the size of the group for
            // showNameTime is used below.
            for (int i = 0; i < myList.size(); i++) {
                LoadNameBean beansa = new LoadNameBean();
                beansa.setName(myList.get(i).getName());
                beansa.setLastName(myList.get(i).getLastName());
                if (hashMap.get(myList.get(i).getName()) != null) {
                    List<LoadNameBean> datas = hashMap.get(myList.get(i).getName());
                    datas.add(beansa);
                    hashMap.put(myList.get(i).getName(), datas);
                } else {
                    List<LoadNameBean> datas = new ArrayList<>();
                    datas.add(beansa);
                    hashMap.put(myList.get(i).getName(), datas);
                }
            }
            String lastName = showNameTime;
            Iterator iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (showNameTime.equals(entry.getKey())) {
                    // 同名文件加上序号
                    lastName = showNameTime + "(" + ((List) entry.getValue()).size() + ")";
                }
            }
            LoadNameBean wendanginfo = new LoadNameBean();
            wendanginfo.setName(showNameTime);
            wendanginfo.setLastName(lastName);
            // Appended at the end, which is where onSuccessCallBack reads the new name from.
            myList.add(wendanginfo);
            MyApplication.getInstance().setDataList("loadName", myList);
        }
    }



    //* 请求失败的提示信息
    public void onFailureCallBack(String message, String outTag) {
        if (message == null) {
            Toast.makeText(mActivity, ResLoaderUtils.getString(R.string.reterror_error), Toast.LENGTH_LONG).show();
        } else if (message.indexOf("java") < 0
                && !message.endsWith("Error") && message.indexOf("Exception") < 0 && !message.contains("refused")) {
            // The single '|' evaluates both contains calls, and the result is the same as with
            // '||'.
            if (message.contains("Network is unreachable") | message.contains("No address associated with hostname")) {
                Toast.makeText(mActivity, ResLoaderUtils.getString(R.string.reterror_network_java_net_error), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            Log.e("doo", "onFailureCallBack: " + message);
            Toast.makeText(mActivity, ResLoaderUtils.getString(R.string.reterror_ec), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The path to save the file with the given name in the default directory.
     */
    public static String getDefaultSaveFilePath(String name) {
        // Joins the default save directory with the name. addTask's stored path and the
        // downloader's path both come from here, which keeps their ids equal.
        return generateFilePath(FilePathUtil.getDefaultSaveRootPathFile(), name);
    }

    /**
     * create the file path
     *
     * @param directory the parent file directory
     * @param name      the file name
     * @return the parent directory joined with the name.
     */
    public static String generateFilePath(String directory, String name) {
        // Throws for a null name or directory rather than returning a bad path. Empty strings are
        // not checked.
        if (name == null) {
            throw new IllegalStateException("can't generate real path, the file name is null");
        }

        if (directory == null) {
            throw new IllegalStateException("can't generate real path, the directory is null");
        }

        // Plain concatenation: directory "d" and name "f.xlsx" give "d" + separator + "f.xlsx". A
        // trailing separator on the directory is not removed.
        return FileDownloadUtils.formatString("%s%s%s", directory, File.separator, name);
    }

    /**
     * Opens the task database at schema version 3. onCreate builds the current layout and
     * onUpgrade migrates only from version 2.
     */
    private static class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

        public final static String DATABASE_NAME = "tasksmanager.db";
        public final static int DATABASE_VERSION = 3;

        public TasksManagerDBOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {

            final StringBuilder createSql = new StringBuilder();
            createSql.append("CREATE TABLE IF NOT EXISTS ");
            createSql.append(TasksManagerDBController.TABLE_NAME);
            // id is the integer primary key, so inserting a second row with the same id fails. The
            // other seven columns hold text.
            createSql.append(String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR  )",
                    TasksManagerModel.ID, TasksManagerModel.NAME, TasksManagerModel.TASKTIME, TasksManagerModel.URL,TasksManagerModel.PATH, TasksManagerModel.READ, TasksManagerModel.TYPES, TasksManagerModel.SHOWNAME));

            db.execSQL(createSql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the step from 2 to 3 is handled. It adds the types and showname columns that
            // onCreate already includes. Any other version pair leaves the schema unchanged.
            if (oldVersion == 2 && newVersion == 3) {
                db.execSQL("alter table tasksmanger add column " + TasksManagerModel.TYPES + " String");
                db.execSQL("alter table tasksmanger add column " + TasksManagerModel.SHOWNAME + " String");
                LogUtil.showLog("sqlite4", "onUpgrade: ");
            }
        }
    }
    /**
     * Process-wide singleton, created on the first getImpl call through the holder class, that
     * pairs the database rows (modelList) with FileDownloader state.
     */
    public static class TasksManager {

        private TasksManager() {
        }

        public static TasksManager getImpl() {
            return HolderClass.INSTANCE;
        }

        private static final class HolderClass {
            private static final TasksManager INSTANCE = new TasksManager();
        }

        /**
         * Maps a download id to its live task. It is filled and emptied only by the three methods
         * below.
         */
        private SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();

        public void addTaskForViewHolder(final BaseDownloadTask task) {
            taskSparseArray.put(task.getId(), task);
        }

        public void removeTaskForViewHolder(final int id) {
            taskSparseArray.remove(id);
        }

        public void releaseTask() {
            taskSparseArray.clear();
        }


        /**
         * Declared before modelList, and field initializers run in source order, so the controller
         * exists when modelList is loaded from it.
         */
        public TasksManagerDBController dbController = new TasksManagerDBController();

        private FileDownloadConnectListener listener;

        /**
         * Removes any previous listener first, so repeated calls leave only one registered. The
         * callbacks return early when the fragment is gone and otherwise do nothing further.
         */
        private void registerServiceConnectionListener(final WeakReference<HomePageFragment>
                                                               activityWeakReference) {
            if (listener != null) {
                FileDownloader.getImpl().removeServiceConnectListener(listener);
            }
            listener = new FileDownloadConnectListener() {

                @Override
                public void connected() {
                    if (activityWeakReference == null
                            || activityWeakReference.get() == null) {
                        return;
                    }
                }

                @Override
                public void disconnected() {
                    if (activityWeakReference == null
                            || activityWeakReference.get() == null) {
                        return;
                    }
                }
            };

            FileDownloader.getImpl().addServiceConnectListener(listener);
        }

        private void unregisterServiceConnectionListener() {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
            listener = null;
        }


        /**
         * Binds the download service and registers the listener only while the service is not yet
         * connected. Calling it again once connected changes nothing.
         */
        public void onCreate(WeakReference<HomePageFragment> activityWeakReference) {
            if (!FileDownloader.getImpl().isServiceConnected()) {
                FileDownloader.getImpl().bindService();
                registerServiceConnectionListener(activityWeakReference);
            }
        }

        /**
         * Unregisters the connection listener and drops every task held in taskSparseArray.
         */
        public void onDestroy() {
            unregisterServiceConnectionListener();
            releaseTask();
        }

        public boolean isReady() {
            return FileDownloader.getImpl().isServiceConnected();
        }

        /**
         * Loaded once when the singleton is created. onSuccessCallBack reloads it before adding a
         * task.
         */
        public List<TasksManagerModel> modelList = dbController.getAllTasks();

        public TasksManagerModel get(int location) {
            return modelList.get(location);
        }

        /**
         * Linear search of the in-memory list. Returns null when no model has that id, even if the
         * database has one.
         */
        public TasksManagerModel getById(int id) {
            for (TasksManagerModel model : modelList) {
                if (model.getId() == id) {
                    return model;

                }
            }

            return null;
        }

        public int getStatus(final int id, final String path) {
            return FileDownloader.getImpl().getStatus(id, path);
        }

        public long getTotal(final int id) {
            return FileDownloader.getImpl().getTotal(id);
        }

        public long getSoFar(final int id) {
            return FileDownloader.getImpl().getSoFar(id);
        }

        public int getTaskCounts() {
            return modelList.size();
        }

        private void initDemo() {
        }

        public boolean isDownloaded(int status) {
            return status == FileDownloadStatus.completed;
        }



        /**
         * Builds the default save path from the name and delegates. An empty name yields a null
         * path, which addTask2 rejects.
         */
        public TasksManagerModel addTask(String url, String name, String showName, String tasktime) {
            return addTask2(url, createPath(name), name, showName, tasktime);
        }

        public TasksManagerModel addTask2(String downloadUrl, String path, String name, String showName, String tasktime) {
            // Any empty url, path, name or time returns null. The id comes from url and path, so
            // requesting the same url and file again returns the existing model without touching
            // the database.
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tasktime)) {
                final TasksManagerModel model2 = getById(FileDownloadUtils.generateId(downloadUrl, path));
                if (model2!=null){
                    LogUtil.showLog("back", "addTask: ==========");
                    return model2;
                }
                // The controller also rejects an empty showName, and returns null when the insert
                // fails, for example on a duplicate id. Only a stored model is added to modelList.
                final TasksManagerModel model = dbController.addTask(downloadUrl, path, name, showName, tasktime);
                if (model != null) {
                    LogUtil.showLog("back2", "addTask: ==========");
                    modelList.add(model);
                }
                return model;
            }
            return null;
        }
        public String createPath(String name){
            if(TextUtils.isEmpty(name)){
                return null;
            }
            LogUtil.showLog("namepath", "createPath: " +  getDefaultSaveFilePath(name));
            return getDefaultSaveFilePath(name);

        }
    }
    //* 下载任务实体
    public static class TasksManagerModel {
        /**
         * Column names used for the CREATE statement, the ContentValues written on insert and the
         * cursor reads, so each name must stay the same in all three places.
         */
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String TASKTIME = "tasktime";
        public static final String URL = "url";
        public static final String PATH = "path";
        public static final String READ = "read";
        public static final String TYPES = "types";
        public static final String SHOWNAME = "showname";

        private int id;
        private String name;
        private String tasktime;
        private String url;
        private String path;
        private String read;
        private String types;
        private String showname;
        /**
         * Kept in memory only. toContentValues does not write it, and rows read back always start
         * unchecked.
         */
        private boolean ischeck;

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getTasktime() {
            return tasktime;
        }

        public void setTasktime(String tasktime) {
            this.tasktime = tasktime;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * set the data to DB
         */
        public ContentValues toContentValues() {
            // Puts all eight persisted columns. The id is included, so the insert uses this id
            // rather than letting SQLite assign one.
            final ContentValues cv = new ContentValues();
            cv.put(TasksManagerModel.ID, id);
            cv.put(TasksManagerModel.NAME, name);
            cv.put(TasksManagerModel.TASKTIME, tasktime);
            cv.put(TasksManagerModel.URL, url);
            cv.put(TasksManagerModel.PATH, path);
            cv.put(TasksManagerModel.READ, read);
            cv.put(TasksManagerModel.TYPES, types);
            cv.put(TasksManagerModel.SHOWNAME, showname);

            return cv;
        }
    }
    /**
     * Every read and write of the tasksmanger table goes through this class. Its constructor is
     * private, but TasksManager can call it because both classes are nested in LoadUtil.
     */
    public static class TasksManagerDBController {
        public final static String TABLE_NAME = "tasksmanger";

        private final SQLiteDatabase db;

        private TasksManagerDBController() {
            // Opens a writable database on the application context when the controller is created,
            // and keeps it for the controller's lifetime.
            db = new TasksManagerDBOpenHelper(MyApplication.getInstance()).getWritableDatabase();
        }

        public List<TasksManagerModel> getAllTasks() {
            // Rows come back sorted by the text of tasktime in descending order, which matches
            // numeric order only for values of equal length.
            final Cursor c = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME + " order by tasktime desc", null);
            final LinkedList<TasksManagerModel> list = new LinkedList<>();

            try {
                // An empty table returns the empty list. The finally block still closes the
                // cursor.
                if (!c.moveToLast()) {
                    return list;
                }
                do {
                    TasksManagerModel model = new TasksManagerModel();
                    model.setId(c.getInt(c.getColumnIndex(TasksManagerModel.ID)));
                    model.setName(c.getString(c.getColumnIndex(TasksManagerModel.NAME)));
                    model.setTasktime(c.getString(c.getColumnIndex(TasksManagerModel.TASKTIME)));
                    model.setUrl(c.getString(c.getColumnIndex(TasksManagerModel.URL)));
                    model.setPath(c.getString(c.getColumnIndex(TasksManagerModel.PATH)));
                    model.setRead(c.getString(c.getColumnIndex(TasksManagerModel.READ)));
                    model.setTypes(c.getString(c.getColumnIndex(TasksManagerModel.TYPES)));
                    model.setShowname(c.getString(c.getColumnIndex(TasksManagerModel.SHOWNAME)));
                    LogUtil.showLog("getpath2", "getAllTasks: "+ c.getString(c.getColumnIndex(TasksManagerModel.TASKTIME)) );
                    // Walking from the last row backwards and adding each row at the front keeps
                    // the query order in the result.
                    list.addFirst(model);
                } while (c.moveToPrevious());
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            return list;
        }

        public TasksManagerModel addTask(String url, String path, String name, String showName, String tasktime) {
            // Every field, including showName, must be non-empty, or nothing is inserted and null
            // is returned.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(showName) || TextUtils.isEmpty(tasktime)) {
                return null;
            }

            final int id = FileDownloadUtils.generateId(url, path);
            final TasksManagerModel model = new TasksManagerModel();
            model.setId(id);
            model.setName(name);
            model.setTasktime(tasktime);
            model.setUrl(url);
            model.setPath(path);
            // New rows start with read "wei" and type "xlsx". update_no and update_yes later
            // overwrite read.
            model.setRead("wei");
            model.setTypes("xlsx");
            model.setShowname(showName);

            // SQLiteDatabase.insert returns -1 on failure, such as a duplicate primary key, and
            // that becomes a null result.
            final boolean succeed = db.insert(TasksManagerDBController.TABLE_NAME, null, model.toContentValues()) != -1;
            return succeed ? model : null;
        }

        /**
         * Called when a download completes. It sets read to "no" for the row whose id matches the
         * downloader's task id.
         */
        public void update_no(int id) {
            String sql = "id=?";
            String[] ids = {id + ""};
            ContentValues cv = new ContentValues();
            cv.put("read", "no");
            db.update(TABLE_NAME, cv, sql, ids);
        }

        /**
         * Sets read to "yes" once the document was opened.
         */
        public void update_yes(int id) {
            ContentValues cv = new ContentValues();
            cv.put("read", "yes");
            db.update(TABLE_NAME, cv, "id=?", new String[]{id + ""});
        }

        /**
         * Removes only the database row. modelList and any downloaded file are left as they are.
         */
        public void delete(int id) {
            db.delete(TABLE_NAME, "id=?", new String[]{id + ""});
        }

    }

}
