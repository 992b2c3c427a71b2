/*
 * Renders CategoryBean items as selectable tabs labelled with each module name. Which tab is
 * highlighted is decided per position by a caller-owned map of Booleans; true picks the checked
 * text color and background, false the unselected ones. Only position 0 shows the left view.
 */
package com.talrebex.doppler.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.LogUtilc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalCollectionAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


    private Map<Integer, Boolean> map = new HashMap<>();
    private Activity activity;

    public HorizontalCollectionAdapter(int layoutResId, List<CategoryBean> data, Map map, Activity activity) {
        super(layoutResId, data);
        // The caller's map replaces the empty default, so updating that map and refreshing the
        // adapter changes the highlighted tab.
        this.map = map;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        LogUtil.showLog("+++", "convert:--------- ");
        TextView viewById = helper.getView(R.id.left);


        if (helper.getPosition() == 0) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }


        helper.setText(R.id.number, item.getModuleName());


        // Each position must have an entry here because the Boolean is unboxed straight into the
        // condition.
        if (map.get(helper.getPosition())) {
            LogUtilc.d(helper.getPosition() + "----------------------------" + map.size());
            helper.setTextColor(R.id.number, activity.getResources().getColor(R.color.color_2c528A));
            helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
        } else {
            helper.setTextColor(R.id.number, activity.getResources().getColor(R.color.color_c2c2c2));
            helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
        }


    }
}
