package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.utils.LoadUtil;

import java.util.List;

/**
 * 我的文档 (the drawer's documents): the documents of the task table, newest first.
 */
public class MyWenDocumentActivity extends BaseActivity {

    /**
     * A row of the task table, the same model as LoadUtil's.
     */
    public static class TasksManagerModel extends LoadUtil.TasksManagerModel {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homealltab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("我的文档");
        setLeftTitle();
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DocumentAdapter(android.R.layout.simple_list_item_2, MainActivity.getAllTasks()));
    }

    public class DocumentAdapter extends BaseQuickAdapter<TasksManagerModel, BaseViewHolder> {
        public DocumentAdapter(int layoutResId, @Nullable List<TasksManagerModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TasksManagerModel item) {
            helper.setText(android.R.id.text1, item.getShowname() != null ? item.getShowname() : item.getName());
            helper.setText(android.R.id.text2, item.getTasktime());
        }
    }
}
