/*
 * Lists the report download tasks kept in LoadUtil's task table and lets them be opened or
 * deleted. refresh reloads datas from dbController, and each DataSynEvent, delivered on the main
 * thread, triggers a refresh that keeps the checked rows by task id. A row click toggles its check
 * in choice mode, or otherwise opens the file through a FileProvider uri and marks it read. A long
 * press stores the row in pressed and shows a popup that posts message 3 or 4 to handler. Both
 * delete and leaving choice mode end with a fresh read of the table.
 */
package com.talrebex.doppler.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.FileDownloader;
import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.LoadNameBean;
import com.talrebex.doppler.utils.DataSynEvent;
import com.talrebex.doppler.utils.LoadUtil;
import com.talrebex.doppler.utils.PopupWindowUtils;
import com.talrebex.doppler.utils.StringsUtils;
import com.talrebex.doppler.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的文档: the exported reports of the task table, newest first. Rows still downloading show their
 * progress; finished ones are unread ("no") until opened ("yes"). A long press offers delete or
 * choosing several rows to delete; a deleted report's name moves from "loadName" to
 * "loadNameDelete" so that the next export of that name reuses it.
 */
public class MyWenDocumentActivity extends BaseActivity {

    /**
     * A row of the task table (MainActivity reads the unread count with it).
     */
    public static class TasksManagerModel extends LoadUtil.TasksManagerModel {
    }

    /**
     * Backs the adapter directly; refresh clears and refills it in place, so the adapter keeps the
     * same list instance.
     */
    private final List<LoadUtil.TasksManagerModel> datas = new ArrayList<>();
    private BaseQuickAdapter<LoadUtil.TasksManagerModel, BaseViewHolder> adapter;
    //多选状态
    private boolean choosing;
    //长按的行
    private LoadUtil.TasksManagerModel pressed;
    /**
     * Bar holding the delete button, shown only while choosing.
     */
    private View bottom;

    //长按菜单: 3 删除, 4 多选
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // pressed is the row of the last long press, so 3 deletes just that row and 4 checks
            // it before entering choice mode.
            if (msg.what == 3) {
                List<LoadUtil.TasksManagerModel> one = new ArrayList<>();
                one.add(pressed);
                delete(one);
            } else if (msg.what == 4) {
                pressed.setIscheck(true);
                setChoosing(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywendocument;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getString(R.string.my_documents));
        setLeftTitle();
        bottom = findViewById(R.id.bottom);
        findViewById(R.id.delete).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LoadUtil.TasksManagerModel, BaseViewHolder>(R.layout.item_mywendocument, datas) {
            @Override
            protected void convert(final BaseViewHolder helper, final LoadUtil.TasksManagerModel item) {
                // tasktime must hold a number, since Long.valueOf rejects anything else; the
                // checkbox follows choosing and the model's flag, so a recycled holder shows the
                // right state.
                helper.setText(R.id.title, item.getName())
                        .setText(R.id.time, StringsUtils.getStringTime3(Long.valueOf(item.getTasktime())))
                        .setText(R.id.state, state(item))
                        .setVisible(R.id.check, choosing);
                ((CheckBox) helper.getView(R.id.check)).setChecked(item.isIscheck());
                // Set again on each bind, so a recycled view long-presses the item it currently
                // shows.
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        pressed = item;
                        PopupWindowUtils.shoWendangWindowsmal(v, MyWenDocumentActivity.this, handler);
                        // Returning true consumes the long press, so the item click does not also
                        // fire.
                        return true;
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoadUtil.TasksManagerModel item = datas.get(position);
                if (choosing) {
                    item.setIscheck(!item.isIscheck());
                    adapter.notifyDataSetChanged();
                } else {
                    open(item);
                }
            }
        });
        EventBus.getDefault().register(this);
        refresh();
    }

    private String state(LoadUtil.TasksManagerModel item) {
        // "wei" marks a download still running. The percent comes from LoadUtil's counters: 30 of
        // 120 gives 25. A total of 0 shows 0 rather than dividing by zero.
        if ("wei".equals(item.getRead())) {
            long total = LoadUtil.TasksManager.getImpl().getTotal(item.getId());
            long soFar = LoadUtil.TasksManager.getImpl().getSoFar(item.getId());
            return getString(R.string.doc_downloading, total > 0 ? (int) (soFar * 100 / total) : 0);
        }
        // Any value other than "wei" and "no", such as the "yes" set by open, shows as read.
        return getString("no".equals(item.getRead()) ? R.string.doc_unread : R.string.doc_read);
    }

    /**
     * Reads the task table again; the downloads post a DataSynEvent as they go and when they finish.
     */
    private void refresh() {
        // onDataSynEvent carries checks across this reload by task id.
        datas.clear();
        datas.addAll(LoadUtil.TasksManager.getImpl().dbController.getAllTasks());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        // Progress events can arrive during choice mode, so checked ids are saved first and set
        // again after the reload; ids are matched because refresh refills the list from the table.
        List<Integer> checkedIds = new ArrayList<>();
        for (LoadUtil.TasksManagerModel item : datas) {
            if (item.isIscheck()) {
                checkedIds.add(item.getId());
            }
        }
        refresh();
        for (LoadUtil.TasksManagerModel item : datas) {
            if (checkedIds.contains(item.getId())) {
                item.setIscheck(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void open(LoadUtil.TasksManagerModel item) {
        // An unfinished download only shows its progress in a toast and is neither marked read nor
        // opened.
        if ("wei".equals(item.getRead())) {
            ToastUtil.showToast(state(item));
            return;
        }
        // Marked read both in the table and in the shown row, so the list updates without a
        // reload.
        LoadUtil.TasksManager.getImpl().dbController.update_yes(item.getId());
        item.setRead("yes");
        adapter.notifyDataSetChanged();
        String name = item.getName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The uri uses the authority package name + ".fileprovider". The MIME type comes from the
        // text after the last dot, so "report.xlsx" gives xlsx; a name without a dot uses the
        // whole name as the extension.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(item.getPath())),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
        // Lets the viewing app read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(getString(R.string.doc_no_app));
        }
    }

    /**
     * Removes the files, their downloads and rows, and moves their names to "loadNameDelete".
     */
    private void delete(List<LoadUtil.TasksManagerModel> items) {
        // Names are matched by lastName against each task's showname.
        List<LoadNameBean> names = MyApplication.getInstance().getDataList("loadName");
        List<LoadNameBean> deleted = MyApplication.getInstance().getDataList("loadNameDelete");
        // When nothing has been deleted before, start an empty list.
        if (deleted == null) {
            deleted = new ArrayList<>();
        }
        for (LoadUtil.TasksManagerModel item : items) {
            // FileDownloader.clear drops the downloader's stored state for this id and path before
            // the file and the row go.
            FileDownloader.getImpl().clear(item.getId(), item.getPath());
            new File(item.getPath()).delete();
            LoadUtil.TasksManager.getImpl().dbController.delete(item.getId());
            // A null names list skips the search; break moves at most one name per task, so a
            // duplicate name keeps its other entries.
            for (int i = 0; names != null && i < names.size(); i++) {
                if (names.get(i).getLastName().equals(item.getShowname())) {
                    deleted.add(names.remove(i));
                    break;
                }
            }
        }
        MyApplication.getInstance().setDataList("loadName", names);
        MyApplication.getInstance().setDataList("loadNameDelete", deleted);
        // Leaves choice mode, which hides the bar and reloads the table, so the deleted rows
        // disappear.
        setChoosing(false);
    }

    /**
     * Leaving the choice mode reads the rows again, which clears their checks.
     */
    private void setChoosing(boolean choosing) {
        this.choosing = choosing;
        bottom.setVisibility(choosing ? View.VISIBLE : View.GONE);
        if (choosing) {
            // Entering only rebinds to show the checkboxes; leaving needs the reload.
            adapter.notifyDataSetChanged();
        } else {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            // With nothing checked, delete runs on an empty list and only leaves choice mode.
            List<LoadUtil.TasksManagerModel> checked = new ArrayList<>();
            for (LoadUtil.TasksManagerModel item : datas) {
                if (item.isIscheck()) {
                    checked.add(item);
                }
            }
            delete(checked);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves choice mode instead of closing the screen.
        if (choosing) {
            setChoosing(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
