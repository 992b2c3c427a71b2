/*
 * Binds CategoryBean entries into selectable tabs showing each type description. Selection comes
 * from a position-to-Boolean map supplied by the caller: a true entry gives the tab the checked
 * text color and background, false the plain ones. The left view appears only on the first tab.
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

public class HorizontalAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


    /**
     * Replaced by the constructor's map, so the caller owns the selection state and its changes
     * show on the next bind.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private Activity activity;

    public HorizontalAdapter(int layoutResId, List<CategoryBean> data, Map map, Activity activity) {
        super(layoutResId, data);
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


        helper.setText(R.id.number, item.getType_desc());


        // Unboxed directly, so the map needs an entry for every bound position.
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
