/*
 * Shows CategoryBean type descriptions as tabs, styling each one as checked or unchecked from a
 * position-to-Boolean map handed in through datas.
 */
package com.talrebex.doppler.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.bean.CategoryBean;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ResLoaderUtils;

import java.util.List;
import java.util.Map;

public class TopAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {


    private Map<Integer, Boolean> map;

    public TopAdapter(int layoutResId, List<CategoryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Must be called before any row binds, since convert reads the map and the field starts null.
     */
    public void datas(Map<Integer, Boolean> map) {
        this.map = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        LogUtil.showLog("+++", "convert:--------- ");

        helper.setText(R.id.number, item.getType_desc());


        // Needs an entry for every position; true gives the checked color and background, false
        // the unchecked ones.
        if (map.get(helper.getPosition())) {

            helper.setTextColor(R.id.number, ResLoaderUtils.getColor(R.color.color_346bc5));
            helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_checked_item);
        } else {
            helper.setTextColor(R.id.number, ResLoaderUtils.getColor(R.color.color_b2b2b2));
            helper.setBackgroundRes(R.id.number, R.drawable.bg_fmmot_hozrv_item);
        }


    }
}
