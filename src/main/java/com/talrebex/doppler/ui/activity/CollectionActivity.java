/*
 * Shows the account's favorited news items as a paged vertical list, filtered by a horizontal row
 * of categories that the first list response supplies. `request` sends the list call under code
 * 390, and `onSuccessCallBack` either replaces or appends rows depending on `refresh`, then stores
 * the `nextid` cursor for the next page. Row state is kept in two parallel structures: `datas`
 * holds the rows and `map` holds a checked flag per row index, so each removal or reload also
 * rebuilds or shifts `map`. Swipe-menu actions record `position` and open a popup whose choice
 * comes back through `handler` as message 1, 2 or 3; the handler updates the row and calls
 * `requestPositive`. Edit mode turns off refresh and load-more, shows the checkboxes and the
 * bulk-delete bar.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.bean.CollectionBean;
import com.talrebex.doppler.bean.DatasBeans;
import com.talrebex.doppler.bean.LabelBean;
import com.talrebex.doppler.bean.TodaynewsBean;
import com.talrebex.doppler.ui.adapter.HorizontalCollectionAdapter;
import com.talrebex.doppler.ui.request.CollectioncancleRequest;
import com.talrebex.doppler.utils.HtmlTagHandler;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.CenterLayoutManager;
import com.talrebex.doppler.view.FlowViewGroup;
import com.talrebex.doppler.wapi.BaseDataRespone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements both refresh listeners because two nested layouts are used: `smartRefreshLayout` only
 * loads more at the bottom and `smartRefreshLayout2` only refreshes from the top, and both report
 * back here.
 */
public class CollectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private LinearLayout back;
    ImageView load;
    RelativeLayout emptyView;
    RelativeLayout loadView;
    ImageView empryView_icon;
    TextView empryView_tv1;
    TextView empryView_tv2;
    private Boolean pendingEditState;
    private TextView remove;
    private RelativeLayout delete;
    private ImageView allchoice;
    private Boolean allChecked;// 判断是否已经全选
    private Boolean previousEditState;
    private TextView edit;
    /**
     * Offset used while bulk-removing checked rows; it restarts at -1 for each pass so the first
     * removal subtracts zero from the loop index.
     */
    private int removedCount;
    private rvAdapter adapter;
    /**
     * True while checkboxes are shown; `convert` reads it on every bind, so changing it needs a
     * `notifyDataSetChanged` to take effect.
     */
    private Boolean editMode;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Outer layout, used only for load-more; `initView` disables its refresh gesture.
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Inner layout, used only for pull-to-refresh; `initView` disables its load-more gesture.
     */
    private SmartRefreshLayout smartRefreshLayout2;
    /**
     * When true, the next successful 390 response clears `datas` and `map` before adding the new
     * page instead of appending to them.
     */
    private boolean refresh;
    /**
     * Paging cursor taken from the last list response; an empty string asks for the first page.
     */
    private String nextid;
    /**
     * Page size reported by the last response; 0 makes the success handler add no rows and show
     * the no-more-data toast.
     */
    private int pagesize;
    private int companyAccountId;
    /**
     * When true, the next successful list response rebuilds the category row and selects its first
     * entry; it is reset to false after one response.
     */
    private boolean firstmoudle;
    private List<TodaynewsBean> datas;
    private HorizontalCollectionAdapter horizontalAdapter;
    /**
     * Shared by reference with `horizontalAdapter`, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<CategoryBean> Modules;

    private RecyclerView horizontalrv;
    /**
     * Category index to selected flag; both the first response and a category tap set every entry
     * false and then one entry true.
     */
    private Map<Integer, Boolean> maphorizontal;
    /**
     * Row index to checked flag, keyed 0 to n-1 to match `datas`; the adapter unboxes `map.get` on
     * every bind, so every bound row needs an entry.
     */
    private TreeMap<Integer, Boolean> map;
    /**
     * Index of the row a swipe action was opened on; `handler` and `requestPositive` both read it
     * after the popup returns.
     */
    private int position;
    /**
     * Passed to the callback factory to choose a blocking progress dialog; it is true only for the
     * first load and the empty-view retry.
     */
    private boolean isshowdialog;
    /**
     * Row opened in the detail screen, kept so `onActivityResult` can remove it if it was
     * unfavorited there.
     */
    private int adapterposition;
    /**
     * `newsType` of the selected category, sent with every list request and with the export URL;
     * it is 0 until the first response picks a category.
     */
    private int id;
    private int newsType;
    /**
     * Module name of the selected category, used only in the export title.
     */
    private String classify;
    private CenterLayoutManager centerLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    Handler handler;

    {
        // The instance initializer runs during construction, before `initView`, so the lists and
        // maps already exist when the adapters are built over them.
        firstmoudle = true;
        refresh = false;
        datas = new ArrayList<>();
        allChecked = false;
        editMode = false;
        pendingEditState = false;
        previousEditState = pendingEditState;
        map = new TreeMap<Integer, Boolean>();
        maphorizontal = new HashMap<>();
        Modules = new ArrayList<>();
        isshowdialog = true;
        removedCount = -1;
        nextid = "";
        pagesize = -1;
        // 1: 属性选择, 2: 删除确认, 3: 敏感等级选择
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 carries the chosen attribute label: "正面" is stored as 1, "中性" as -1
                // and "负面" as 0. The row is changed locally first, then the same value is sent as
                // cell 2, and only that row is rebound.
                if (msg.what == 1) {
                    if ("正面".equals((String) msg.obj)) {
                        datas.get(position).setNews_positive(1);
                        requestPositive(2, 1);
                    } else if ("中性".equals((String) msg.obj)) {
                        datas.get(position).setNews_positive(-1);
                        requestPositive(2, -1);
                    } else if ("负面".equals((String) msg.obj)) {
                        datas.get(position).setNews_positive(0);
                        requestPositive(2, 0);
                    }
                    adapter.notifyItemChanged(position);
                } else if (msg.what == 2) {
                    // `requestPositive` reads `datas.get(position)`, so it must run before the row
                    // is removed; in the other order it would send the id of the row that moved up
                    // into that index.
                    requestPositive(1, 0);
                    datas.remove(position);
                    adapter.notifyDataSetChanged();
                } else if (msg.what == 3) {
                    // Message 3 maps the grade labels Ⅰ to Ⅴ to values 1 to 5, and "移除敏感" to -1;
                    // each value is stored on the row and sent as cell 3.
                    if ("移除敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(-1);
                        requestPositive(3, -1);
                    } else if ("Ⅰ级敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(1);
                        requestPositive(3, 1);
                    } else if ("Ⅱ级敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(2);
                        requestPositive(3, 2);
                    } else if ("Ⅲ级敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(3);
                        requestPositive(3, 3);
                    } else if ("Ⅳ级敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(4);
                        requestPositive(3, 4);
                    } else if ("Ⅴ级敏感".equals((String) msg.obj)) {
                        datas.get(position).setSens_grade(5);
                        requestPositive(3, 5);
                    }
                    adapter.notifyItemChanged(position);
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        delete = (RelativeLayout) findViewById(R.id.delete);
        allchoice = (ImageView) findViewById(R.id.quanxuan);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout2 = (SmartRefreshLayout) findViewById(R.id.refreshLayout2);
        // Each layout gets one gesture, so a pull at the top always means refresh and reaching the
        // bottom always means load more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout2.setEnableLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout2.setOnRefreshListener(this);
        // Read once here for `request`; click handlers later read the value again from the
        // application store.
        companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // Export is offered only when rows are loaded; the URL carries the account and the current
        // category `id`, and the title adds `classify`, before `LoadUtil` takes over.
        load.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (datas != null && !datas.isEmpty()) {
                    ToastUtil.showToast("最大支持导出一万条数据");
                    int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                    String url = "/companyAccountFavoriteAction/listFavorite?companyAccountId=" +
                            companyAccountId + "&newsType=" + id;
                    String title = "我的收藏" + "-" + classify;
                    new LoadUtil(CollectionActivity.this, url, title)
                            .initCustomTimePicker();
                } else {
                    ToastUtil.showToast("无数据");
                }
            }
        });
        allchoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles select-all: it writes a flag for every index from 0 to `datas.size()-1`,
                // swaps the header icon and rebinds so every checkbox follows.
                if (allChecked) {
                    allChecked = false;
                    allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen2));
                    for (int i = 0; i < datas.size(); i++) {
                        map.put(i, false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    allChecked = true;
                    allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen));
                    for (int i = 0; i < datas.size(); i++) {
                        map.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        remove = (TextView) findViewById(R.id.remove);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // Ids of the removed rows are collected so they can be sent to the server after
                // the local list has already been updated.
                List<Integer> deletelist = new ArrayList<>();
                removedCount = -1;
                // Each removal shifts later rows down by one, so the index is reduced by the count
                // removed so far. Example with rows A B C D and flags set at 1 and 3: at i=1
                // `removedCount` becomes 0 and B is removed, leaving A C D; at i=3 it becomes 1,
                // so index 2 (D) is removed, leaving A C.
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        removedCount += 1;
                        deletelist.add(datas.get(i - removedCount).getNews_id());
                        datas.remove(i - removedCount);

                        LogUtil.showLog("1111" + i);
                    }
                }
                // Row indexes shift after removals, so the old flags are dropped and every
                // remaining row is reset to unchecked under its new index.
                map.clear();
                for (int i = 0; i < datas.size(); i++) {
                    map.put(i, false);
                }

                for (int i = 0; i < datas.size(); i++) {
                    LogUtil.showLog("data" + datas.get(i).getTitle());
                }
                LogUtil.showLog("map" + map + "");

                adapter.notifyDataSetChanged();
                // After a bulk delete that empties the list, the no-favorites state is shown and
                // the edit toggle is hidden, since there is nothing left to select.
                if (datas == null || datas.isEmpty()) {
                    edit.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                    empryView_tv1.setText("暂无收藏");
                    empryView_tv2.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    edit.setVisibility(View.VISIBLE);
                }
                // Select-all is cleared because the remaining rows were all reset to unchecked
                // above.
                allChecked = false;
                allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen2));
                // One removed id uses the single-cancel call (391); two or more are sent together
                // in one `CollectioncancleRequest` (392); if nothing was checked, no request is
                // made.
                if (deletelist.size() != 0) {
                    if (deletelist.size() == 1) {
                        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                        restAPI.request_canclecollection(companyAccountId, deletelist.get(0), baseCallBack.getCallBack(391, CollectionBean.class, true, CollectionActivity.this));

                    } else {
                        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                        CollectioncancleRequest collectioncancleRequest = new CollectioncancleRequest();
                        collectioncancleRequest.setIds_deletefavorite(deletelist);
                        collectioncancleRequest.setCompanyAccountId(companyAccountId);
                        restAPI.request_canclecollection_more(collectioncancleRequest, baseCallBack.getCallBack(392, CollectionBean.class, true, CollectionActivity.this));

                    }
                }
            }
        });
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        edit = (TextView) findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving edit mode turns paging back on and clears every flag. Entering it turns
                // off both gestures, so no refresh can clear `datas` and `map` while rows are
                // being checked.
                if (editMode) {
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout2.setEnableRefresh(true);
                    editMode = false;
                    delete.setVisibility(View.GONE);
                    edit.setText("编辑");
                    for (int i = 0; i < datas.size(); i++) {
                        map.put(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    allChecked = false;
                    allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen2));

                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                    smartRefreshLayout2.setEnableRefresh(false);
                    editMode = true;
                    delete.setVisibility(View.VISIBLE);
                    edit.setText("取消");
                    adapter.notifyDataSetChanged();

                }

            }
        });
        horizontalrv = (RecyclerView) findViewById(R.id.rv2);
        // `CenterLayoutManager` is used so a tapped category can be scrolled to the middle of the
        // strip.
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalrv.setLayoutManager(centerLayoutManager);
        horizontalAdapter = new HorizontalCollectionAdapter(R.layout.fm_mot_rv, Modules, maphorizontal,this);
        horizontalrv.setAdapter(horizontalAdapter);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new rvAdapter(R.layout.item_collectionlist, datas);
        recyclerView.setAdapter(adapter);
        // Category taps are handled only while the edit label reads "编辑", the text set when edit
        // mode is left. A tap marks one category, centers it, stores its type and name, and then
        // `autoRefresh` runs `onRefresh`, which clears the cursor.
        horizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("编辑".equals(edit.getText().toString())) {
                    for (int i = 0; i < maphorizontal.size(); i++) {
                        maphorizontal.put(i, false);
                    }
                    maphorizontal.put(position, true);
                    horizontalAdapter.notifyDataSetChanged();
                    centerLayoutManager.smoothScrollToPosition(horizontalrv, new RecyclerView.State(), position);
                    id = Modules.get(position).getNewsType();
                    classify = Modules.get(position).getModuleName();
                    refresh = true;
                    smartRefreshLayout2.autoRefresh();
                }

            }
        });
        // First load: `id` is still 0 and the cursor is empty, and `firstmoudle` is true, so the
        // response fills the categories and selects the first one.
        request(id, nextid);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries in the error and no-network states, where the
                // second line is VISIBLE or INVISIBLE; the no-data state sets it GONE. The retry
                // also rebuilds the categories and starts with no cursor.
                if (empryView_tv2.getVisibility() != View.GONE) {
                    isshowdialog = true;
                    firstmoudle = true;
                    request(id, nextid = "");
                }
            }
        });
    }

    /**
     * Rebinding on return makes a row marked read before the detail screen opened show its read
     * colors.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    /**
     * The result comes back through `onSuccessCallBack` or `onFailureCallBack` with a command
     * ending in "390"; `isshowdialog` is read at call time, so callers set it first.
     */
    private void request(int id, String nextid) {
        restAPI.request_collectionlist(companyAccountId, id, nextid, baseCallBack.getCallBack(390, BaseDataRespone.class, isshowdialog, this));
    }


    /**
     * Load-more keeps the current rows and continues from nextid without a blocking dialog. An
     * empty nextid (a refresh or category switch that failed) gets the first page, which replaces
     * the rows instead of joining them.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isshowdialog = false;
        refresh = TextUtils.isEmpty(nextid);
        request(id, nextid);
    }

    /**
     * A refresh always restarts from the first page of the current category and replaces the rows,
     * without a blocking dialog.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isshowdialog = false;
        refresh = true;
        request(id, nextid = "");
    }

    /**
     * Sends one property change for the row at `position`: `cell` chooses the property (1 on
     * delete, 2 for attribute, 3 for sensitivity in this class) and `value` is the new value. It
     * reads the row, so `position` must be set and the row must still be in `datas`.
     */
    public void requestPositive(int cell, int value) {
        int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        int media_type = datas.get(position).getMediaType();
        int newstype = datas.get(position).getNews_id();
        restAPI.request_positive(companyAccountId, media_type, newstype, cell, value, baseCallBack.getCallBack(1101, BaseDataRespone.class, false, this));
    }

    /**
     * For command 390, a page is merged into the list. The new flags are computed before the rows
     * are added, the category row is rebuilt on the first response, the cursor and page size are
     * stored, both refresh animations are stopped, and the empty state is updated.
     */
    @Override
    public <T> void onSuccessCallBack(T datas, String cmd) {
        super.onSuccessCallBack(datas, cmd);
        cmd.endsWith("1101");

        //成功拿到数据
        if (cmd.endsWith("390")) {
            loadView.setVisibility(View.VISIBLE);
            isshowdialog = false;
            DatasBeans baseDataRespone = ((BaseDataRespone) datas).getData();
            // On refresh the old rows and flags are dropped and the list scrolls back to the top,
            // so the new page starts at index 0.
            if (refresh) {
                this.datas.clear();
                map.clear();
                recyclerView.scrollToPosition(0);
            }
            List<TodaynewsBean> list = baseDataRespone.getDataList();
            TreeMap<Integer, Boolean> integerBooleanMap = new TreeMap<Integer, Boolean>();
            // Keys run from the current row count upward. Example: 20 rows kept and 10 new gives
            // keys 20 to 29; after a refresh `datas` is empty, so the keys are 0 to 9.
            for (int i = this.datas.size(); i < list.size() + this.datas.size(); i++) {
                integerBooleanMap.put(i, false);
            }
            // `firstmoudle` is cleared even when the response has no categories, so only a retry
            // from the empty view or a new activity asks for them again.
            if (firstmoudle) {
                Modules.clear();
                maphorizontal.clear();
                List<CategoryBean> moudleslist = baseDataRespone.getNewsTypeList();
                if (moudleslist != null && moudleslist.size() != 0) {
                    Modules.addAll(moudleslist);
                    for (int i = 0; i < Modules.size(); i++) {
                        maphorizontal.put(i, false);
                    }
                    // The first category is selected, and its type and name become the filter for
                    // the following requests and for export.
                    maphorizontal.put(0, true);
                    id = Modules.get(0).getNewsType();
                    classify = Modules.get(0).getModuleName();
                    horizontalAdapter.notifyDataSetChanged();

                }
                firstmoudle = false;

            }
            nextid = baseDataRespone.getNext_id();
            pagesize = baseDataRespone.getPageSize();
            if (smartRefreshLayout != null && smartRefreshLayout2 != null) {
                smartRefreshLayout2.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            // A page size of 0 adds nothing, so neither the rows nor the flags are appended and
            // the two stay the same length.
            if (pagesize == 0) {
                ToastUtil.showToast("暂无更多数据");
            } else {
                this.datas.addAll(list);
                map.putAll(integerBooleanMap);
            }
            adapter.notifyDataSetChanged();
            // Shown on an empty result with the second line GONE, which the empty-view click
            // treats as "no retry".
            if (this.datas == null || this.datas.isEmpty()) {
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
     * For command 390, both refresh animations are stopped and, only if no rows are loaded, an
     * error state is shown. A message containing "Network is unreachable" picks the no-network
     * image with the second line INVISIBLE; any other failure shows it VISIBLE. Neither sets it
     * GONE, so both states allow a retry tap.
     */
    @Override
    public void onFailureCallBack(String msg, String cmd) {
        super.onFailureCallBack(msg, cmd);
        if (cmd.endsWith("390")) {
            loadView.setVisibility(View.VISIBLE);
            if (smartRefreshLayout != null && smartRefreshLayout2 != null) {
                smartRefreshLayout2.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            if (datas == null || datas.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                empryView_tv1.setVisibility(View.VISIBLE);
                empryView_icon.setVisibility(View.VISIBLE);
                if (msg.contains("Network is unreachable")) {
                    empryView_icon.setImageResource(R.mipmap.spacepage_nullnet);
                    empryView_tv1.setText("轻触屏幕,重新加载");
                    empryView_tv2.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    empryView_tv1.setVisibility(View.VISIBLE);
                    empryView_icon.setVisibility(View.VISIBLE);
                    empryView_icon.setImageResource(R.mipmap.spacepage_wrong);
                    empryView_tv1.setText("系统出错啦～");
                    empryView_tv2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Binds one collected news row. It reads `editMode`, `map` and `allChecked` from the activity
     * at bind time, and each click handler looks up the row by its current adapter position.
     */
    public class rvAdapter extends BaseQuickAdapter<TodaynewsBean, BaseViewHolder> {

        public rvAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TodaynewsBean item) {
            helper.setText(R.id.time, StringsUtils.getnianyueri(item.getNews_post_time()))
                    .setText(R.id.source, item.getNews_media());


            TextView tltle = helper.getView(R.id.title);
            TextView contents = helper.getView(R.id.contents);
            // The user setting "set" (default 1) controls whether the abstract is shown; any value
            // other than 1 hides it.
            int show = (int) MyApplication.getInstance().getUserByObj("set", 1);
            List<LabelBean> childlist = item.getLable_list();
            // The bean's labels are copied into a `LinkedList` so the attribute and sensitivity
            // labels can be put in front without changing the bean's own list.
            LinkedList<LabelBean> labelBeans = new LinkedList<>();
            if (childlist != null) {
                labelBeans.addAll(childlist);
            }
            String massage = "";
            String positive = "";
            if (labelBeans.size() != 0) {
                for (int i = 0; i < labelBeans.size(); i++) {
                    massage = massage + "#" + labelBeans.get(i).getType_desc() + "# ";
                }
            }
            if (show == 1) {
                contents.setVisibility(View.VISIBLE);
            } else {
                contents.setVisibility(View.GONE);
            }
            // Unread rows (`is_read` 0) use the darker colors and highlight color "#2c528a"; read
            // rows use the grey ones. In both cases "<yx>" is put in front of the text and every
            // "mark" is renamed "bluefont" before `Html.fromHtml` parses it with the custom tag
            // handler.
            if (item.getIs_read() == 0) {
                helper.setTextColor(R.id.samenews, getResources().getColor(R.color.color_2c528A));
                helper.setTextColor(R.id.title, getResources().getColor(R.color.color_333333));
                tltle.setText(Html.fromHtml(("<yx>" + item.getNews_title())
                        .replaceAll("mark", "bluefont"), null, new HtmlTagHandler(
                        "#2c528a")));
                helper.setTextColor(R.id.contents, getResources().getColor(R.color.color_666666));
                contents.setText(Html.fromHtml(("<yx>" + item.getNews_abstract())
                        .replaceAll("mark", "bluefont"), null, new HtmlTagHandler(
                        "#2c528a")));
            } else {
                helper.setTextColor(R.id.samenews, getResources().getColor(R.color.color_99b1d3));
                helper.setTextColor(R.id.title, getResources().getColor(R.color.color_999999));
                tltle.setText(Html.fromHtml(("<yx>"
                        + item.getNews_title()).replaceAll("mark", "bluefont"), null,
                        new HtmlTagHandler("#99b1d3")));
                helper.setTextColor(R.id.contents, getResources().getColor(R.color.color_999999));
                contents.setText(Html.fromHtml(("<yx>"
                        + item.getNews_abstract()).replaceAll("mark", "bluefont"),
                        null, new HtmlTagHandler("#99b1d3")));
            }

            final TextView addsensitive = helper.getView(R.id.addsensitive);
            // Grades 0 and -1 show "加入敏感" and add no label. Grades 1 to 5 show the matching
            // roman-numeral label, which is also added as a chip; for example, grade 3 gives
            // "Ⅲ级敏感" on both. The non-short-circuit `|` gives the same result as `||` here.
            final int sens_grade = item.getSens_grade();
            String sensitive = sens_grade == 0 | sens_grade == -1 ? "" : "Ⅰ级敏感";
            if (sens_grade == 0 | sens_grade == -1) {
                addsensitive.setText("加入敏感");
                sensitive = "";
            } else if (sens_grade == 5) {
                addsensitive.setText("Ⅴ级敏感");
                sensitive = "Ⅴ级敏感";
            } else if (sens_grade == 4) {
                addsensitive.setText("Ⅳ级敏感");
                sensitive = "Ⅳ级敏感";
            } else if (sens_grade == 3) {
                addsensitive.setText("Ⅲ级敏感");
                sensitive = "Ⅲ级敏感";
            } else if (sens_grade == 2) {
                addsensitive.setText("Ⅱ级敏感");
                sensitive = "Ⅱ级敏感";
            } else if (sens_grade == 1) {
                addsensitive.setText("Ⅰ级敏感");
            } else {
                sensitive = "";
            }
            // Attribute values map back to labels the same way the handler stored them: 1 is "正面",
            // -1 is "中性" and 0 is "负面"; any other value adds no label.
            if (item.getNews_positive() == -1) {
                positive = "中性";
            }
            if (item.getNews_positive() == 0) {
                positive = "负面";
            }
            if (item.getNews_positive() == 1) {
                positive = "正面";
            }
            // The sensitivity label is put in front first and the attribute label after it, so the
            // chips read attribute, then sensitivity, then the server labels.
            if (!sensitive.isEmpty()) {
                LabelBean labelBean2 = new LabelBean();
                labelBean2.setType_desc(sensitive);
                labelBeans.addFirst(labelBean2);
            }
            if (!positive.isEmpty()) {
                LabelBean labelBean = new LabelBean();
                labelBean.setType_desc(positive);
                labelBeans.addFirst(labelBean);
            }
            final FlowViewGroup flowlayout = helper.getView(R.id.flowlayout);
            // Recycled rows keep their old chips, so the flow layout is emptied before this row's
            // labels are added.
            flowlayout.removeAllViews();
            for (int j = 0; j < labelBeans.size(); j++) {
                if (item.getIs_read() == 0) {
                    addTextView(flowlayout, j, labelBeans.get(j).getType_desc(), false);
                } else {
                    addTextView(flowlayout, j, labelBeans.get(j).getType_desc(), true);
                }
            }
            final EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.easy);
            final TextView samenews = helper.getView(R.id.samenews);
            final TextView changeattribute = helper.getView(R.id.changeattribute);
            TextView delete = helper.getView(R.id.delete);
            //相似新闻
            if (item.getNews_quote() != 0) {
                helper.getView(R.id.samenews).setVisibility(View.VISIBLE);
                if (item.getNews_quote() > 999) {
                    helper.setText(R.id.samenews, "相似999+篇");
                } else {
                    helper.setText(R.id.samenews, "相似" + item.getNews_quote() + "篇");
                }
            } else {
                helper.getView(R.id.samenews).setVisibility(View.GONE);
            }
            //微博加V加颜色
            if (item.getVerified() != null && !item.getVerified().isEmpty()) {
                tltle.setLines(1);//设置行数
                tltle.setEllipsize(TextUtils.TruncateAt.END);
                if ("达人".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_red);
                    tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("蓝v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_blue);
                    tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("黄v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_cheng);
                    tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("金v".equals(item.getVerified())) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.weibo_jin);
                    tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                if ("平民".equals(item.getVerified())) {
                    tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                tltle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // The checkbox state always comes from `map`, so it stays correct when a recycled view
            // is bound to another row.
            if (map.get(helper.getAdapterPosition())) {
                CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                checkBox.setChecked(true);
            } else {
                CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                checkBox.setChecked(false);
            }
            if (editMode) {
                helper.getView(R.id.img).setVisibility(View.VISIBLE);
                easySwipeMenuLayout.setCanLeftSwipe(false);
            } else {
                helper.getView(R.id.img).setVisibility(View.GONE);
                easySwipeMenuLayout.setCanLeftSwipe(true);
            }
            // This check runs after the edit-mode one, so whether the row can be swiped left is
            // decided only by `is_pull`.
            if (item.getIs_pull() == 1) {
                easySwipeMenuLayout.setCanLeftSwipe(true);
            } else {
                easySwipeMenuLayout.setCanLeftSwipe(false);
            }
             /* 相似*/
            samenews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the similar-news screen for this row's id and media type.
                    final String id = item.getHylanda_id();
                    int mediatype = item.getMediaType();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putInt("mediatype", mediatype);
                    skip(SameActivity.class, bundle, false);
                }
            });
              /*  删除*/
            helper.getView(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single remove from the swipe menu: the flags after the removed index are
                    // moved down by one and the last key is dropped. Example with 4 rows, removing
                    // index 1: `map[1]=map[2]`, `map[2]=map[3]`, and key 3 is removed. The server
                    // cancel (391) is sent afterwards.
                    int position = helper.getAdapterPosition();
                    int news_id = datas.get(position).getNews_id();
                    datas.remove(position);
                    for (int i = position; i < datas.size(); i++) {
                        map.put(i, map.get(i + 1));
                    }
                    map.remove(datas.size());
                    adapter.notifyDataSetChanged();
                    int companyAccountId = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
                    restAPI.request_canclecollection(companyAccountId, news_id, baseCallBack.getCallBack(391, CollectionBean.class, true, CollectionActivity.this));

                    if (datas == null || datas.isEmpty()) {
                        edit.setVisibility(View.INVISIBLE);
                        emptyView.setVisibility(View.VISIBLE);
                        empryView_icon.setVisibility(View.VISIBLE);
                        empryView_tv1.setVisibility(View.VISIBLE);
                        empryView_icon.setImageResource(R.mipmap.spacepage_nulldata);
                        empryView_tv1.setText("暂无收藏");
                        empryView_tv2.setVisibility(View.GONE);

                    } else {
                        emptyView.setVisibility(View.GONE);
                        edit.setVisibility(View.VISIBLE);
                    }

                }
            });
             /* 属性*/
            changeattribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current attribute decides which popup entry is preselected: 1 gives
                    // index 0, -1 gives 1 and 0 gives 2, matching the order of the list. The
                    // choice comes back as message 1.
                    position = helper.getAdapterPosition();
                    int selectdisplay = 0;
                    if (item.getNews_positive() == 1) {
                        selectdisplay = 0;
                    } else if (item.getNews_positive() == -1) {
                        selectdisplay = 1;
                    } else if (item.getNews_positive() == 0) {
                        selectdisplay = 2;
                    }
                    PopupWindowUtils.showlistviewWindowios(changeattribute, CollectionActivity.this, Arrays.asList("正面", "中性", "负面"), selectdisplay, "", handler, 1);
                }
            });
                /*敏感*/
            addsensitive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An ungraded row is set straight to grade 5 with no popup. A graded row opens
                    // the grade list with `sens_grade - 1` preselected, so grade 1 selects "Ⅰ级敏感"
                    // at index 0. `sens_grade` is the value captured when the row was bound.
                    position = helper.getAdapterPosition();

                    if ((sens_grade == 0 | sens_grade == -1)) {
                        datas.get(position).setSens_grade(5);
                        adapter.notifyItemChanged(position);
                        requestPositive(3, 5);
                    } else {
                        PopupWindowUtils.showlistviewWindowios(changeattribute, CollectionActivity.this, Arrays.asList("Ⅰ级敏感", "Ⅱ级敏感", "Ⅲ级敏感", "Ⅳ级敏感", "Ⅴ级敏感", "移除敏感"), sens_grade - 1, "", handler, 3);
                    }
                }
            });
                /*  删除*/
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation; choosing the single entry sends message 2, which
                    // sends cell 1 and then removes the row at `position`.
                    position = helper.getAdapterPosition();
                    PopupWindowUtils.showlistviewWindowios(changeattribute, CollectionActivity.this, Arrays.asList("删除"), 100000, "你确定要删除此条新闻吗？", handler, 2);
                }
            });
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap on the row toggles its flag the same way as the checkbox,
                    // and unchecking any row clears select-all. Outside edit mode it opens the
                    // detail screen for result request 1, keeps the row index and marks the row
                    // read locally, so `onResume` shows it in read colors.
                    if (editMode) {
                        if (map.get(helper.getAdapterPosition())) {
                            CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                            checkBox.setChecked(false);
                            map.put(helper.getAdapterPosition(), false);
                            if (allChecked) {
                                allChecked = false;
                                allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen2));
                            }
                        } else {
                            CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                            checkBox.setChecked(true);
                            map.put(helper.getAdapterPosition(), true);
                        }
                        LogUtil.showLog("onclick2");
                    } else {
                        int news_id = datas.get(helper.getAdapterPosition()).getNews_id();
                        int mediaType = datas.get(helper.getAdapterPosition()).getMediaType();
                        String company_code = datas.get(helper.getAdapterPosition()).getCompany_code();
                        adapterposition = helper.getAdapterPosition();

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", news_id);
                        bundle.putInt("mediatype", mediaType);
                        bundle.putString("companyCode", company_code);
                        skipForResult(NewsdetailsActivity.class, bundle, 1);
                        datas.get(adapterposition).setIs_read(1);
                    }
                    LogUtil.showLog("onclick3");
                }
            });
            // Checkbox tap: it flips this row's flag, and unchecking also clears select-all.
            // Checking the last unchecked row does not set select-all.
            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.get(helper.getAdapterPosition())) {
                        CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                        checkBox.setChecked(false);
                        map.put(helper.getAdapterPosition(), false);
                        if (allChecked) {
                            allChecked = false;
                            allchoice.setBackground(getResources().getDrawable(R.drawable.icon_cb_wen2));
                        }
                    } else {
                        CheckBox checkBox = (CheckBox) helper.getView(R.id.img);
                        checkBox.setChecked(true);
                        map.put(helper.getAdapterPosition(), true);
                        LogUtil.showLog("----" + helper.getAdapterPosition());
                    }
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns result code 2 with "favorite" set to 1 when the row should
        // leave this list, and that row is then removed at the stored index.
        if (requestCode == 1) {
            if (resultCode == 2) {
                int collect = data.getIntExtra("favorite", 0);
                if (collect == 1) {
                    LogUtil.showLog("888", "onActivityResult: " + adapterposition);
                    datas.remove(adapterposition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds one label chip with fixed pixel margins and 11sp text, grey when the row is read. Its
     * background is chosen by exact label text: attribute labels and the five grade labels have
     * their own drawables, and every other label gets the generic one.
     */
    private void addTextView(final FlowViewGroup mFlowLayout, int index, String name, boolean isread) {
        final TextView tv = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                (ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        if (isread) {
            layoutParams.setMargins(30, 21, 0, 0);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(getResources().getColor(R.color.color_999999));

        } else {
            layoutParams.setMargins(30, 21, 0, 0);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(getResources().getColor(R.color.color_333333));
        }
        tv.setText(name);
        if ("正面".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_zheng);
        }
        if ("中性".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_zhong);
        }
        if ("负面".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_positive_fu);
        }
        if ("Ⅰ级敏感".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens1);
        }
        if ("Ⅱ级敏感".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens2);
        }
        if ("Ⅲ级敏感".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens3);
        }
        if ("Ⅳ级敏感".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens4);
        }
        if ("Ⅴ级敏感".equals(name)) {
            tv.setBackgroundResource(R.drawable.bg_item_sens5);
        }
        if (!("正面".equals(name) || "中性".equals(name) || "负面".equals(name) || "Ⅰ级敏感".equals(name) || "Ⅱ级敏感".equals(name) || "Ⅲ级敏感".equals(name) || "Ⅳ级敏感".equals(name) || "Ⅴ级敏感".equals(name))) {
            tv.setBackgroundResource(R.drawable.bg_lable_item);
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        initEvents(index, tv);
        mFlowLayout.addView(tv);
    }

    /**
     * Only generic labels are clickable. Their text is wrapped as "#label#" and sent to the search
     * screen together with the stored company code and the fixed search-type list "1" to "4",
     * which is passed as `Serializable`. Attribute and grade chips do nothing when tapped.
     */
    private void initEvents(final int index, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv.getText().toString();
                if (!("正面".equals(s) || "中性".equals(s) || "负面".equals(s) || "Ⅰ级敏感".equals(s) || "Ⅱ级敏感".equals(s) || "Ⅲ级敏感".equals(s) || "Ⅳ级敏感".equals(s) || "Ⅴ级敏感".equals(s))) {
                    s = "#" + s + "#";
                    Intent intent = new Intent(CollectionActivity.this, SearchresultActivity.class);
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("2");
                    list.add("3");
                    list.add("4");
                    intent.putExtra("companyCode", (String) MyApplication.getInstance().getUserByObj("companycode", ""));
                    intent.putExtra("searchType", (Serializable) list);
                    intent.putExtra("wd", s);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Supplies the content view for `BaseActivity`, which calls `initView` with the views from
     * this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }
}
