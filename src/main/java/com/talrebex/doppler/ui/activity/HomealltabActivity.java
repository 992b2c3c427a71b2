/*
 * Shows every home module passed in by the launching intent as a four-column grid and opens a
 * screen for the tapped module. initView replaces list with the intent's "data" extra and hands
 * that same list to rvAdapter. The click listener then reads it by position to choose where to go.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.CompanyModel;
import com.talrebex.doppler.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HomealltabActivity extends BaseActivity {
    /**
     * Starts empty but is replaced in initView; the adapter and the click listener both use the
     * replacement.
     */
    private List<CompanyModel> list = new ArrayList<>();
    private rvAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homealltab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("全部模块");
        setLeftTitle();
        // Unchecked cast: the extra must be a serialized List of CompanyModel.
        list = (List<CompanyModel>) getIntent().getSerializableExtra("data");
        for (int i = 0; i < list.size(); i++) {
            // Logs each module name under tag "888"; this does not change the list.
            LogUtil.showLog("888", "initView: " + list.get(i).getModule_name());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new rvAdapter(R.layout.fm_item_recycleview, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The module id decides the target. 999 opens OpinionChartActivity and 14 opens
                // SensitiveActivity, both without extras; any other id opens HometablistActivity
                // with the row id, the module name as "key" and the module id.
                if (list.get(position).getModule_id() == 999) {
                    skip(OpinionChartActivity.class, false);
                    return;
                } else if (list.get(position).getModule_id() == 14) {
                    skip(SensitiveActivity.class, false);
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", list.get(position).getId());
                    bundle.putString("key", list.get(position).getModule_name());
                    bundle.putInt("moduleid", list.get(position).getModule_id());
                    skip(HometablistActivity.class, bundle, false);
                }
            }
        });
    }

    /**
     * Grid cell adapter: each cell shows the module name and loads the image at getModuleUrl with
     * Glide, tied to this activity's lifecycle.
     */
    public class rvAdapter extends BaseQuickAdapter<CompanyModel, BaseViewHolder> {
        public rvAdapter(int layoutResId, @Nullable List<CompanyModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyModel item) {

            helper.setText(R.id.type, item.getModule_name());
            Glide.with(HomealltabActivity.this).load(item.getModuleUrl()).into((ImageView) helper.getView(R.id.img));

        }
    }
}
