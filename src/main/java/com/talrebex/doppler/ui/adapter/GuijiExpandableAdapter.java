/*
 * Feeds a grouped RecyclerView in which each GuijiGroupBean becomes a header row showing its
 * title, followed by one row per TodaynewsBean in its moment list while that group is expanded.
 * Each group's expand flag lives on its own bean, and getChildrenCount reads it, so a collapsed
 * group contributes only its header. expandGroup and collapseGroup change that flag and then
 * notify the grouped adapter, either with an animated insert or remove of the group's children or
 * with a full refresh.
 */
package com.talrebex.doppler.ui.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.bean.GuijiGroupBean;
import com.talrebex.doppler.bean.TodaynewsBean;

import java.util.List;

public class GuijiExpandableAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Held by reference, so expand flags written through this adapter are visible in the caller's
     * list too.
     */
    private List<GuijiGroupBean> mGroups;

    public GuijiExpandableAdapter(Context context, List<GuijiGroupBean> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children; a group with five moments and isExpand false
        // yields no rows under its header.
        if (!isExpand(groupPosition)) return 0;

        List<TodaynewsBean> children = mGroups.get(groupPosition).getMomentList();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_guijigroup;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_guijidetails;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        if (mGroups == null || mGroups.size() == 0) {
            return;
        }

        holder.setText(R.id.time, mGroups.get(groupPosition).getTitle());

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (mGroups == null || mGroups.size() == 0) {
            return;
        }
        // childPosition indexes the moment list directly and only exists for expanded groups,
        // since collapsed ones report no children.
        TodaynewsBean child = mGroups.get(groupPosition).getMomentList().get(childPosition);
        holder.setText(R.id.time1, child.getTrajectory_time());
        holder.setText(R.id.time2, child.getCountTime());
        holder.setText(R.id.name, child.getAccountDesc());

    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    //展开
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    //展开
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so getChildrenCount already returns the full moment
        // count when the adapter re-queries it.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    //关闭
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    //关闭
    public void collapseGroup(int groupPosition, boolean animate) {
        // Cleared before notifying so the group counts as having no children from this point on.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
}
