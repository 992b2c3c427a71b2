/*
 * Wraps a RecycleviewActivity.Model with an item type. A BaseRecyclerViewAdapterHelper multi-type
 * adapter reads that type through getItemType to pick a layout per row.
 */
package com.talrebex.doppler.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrebex.doppler.ui.activity.RecycleviewActivity;

public class MyMultipleItem implements MultiItemEntity {

    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int NORMAL_TYPE = 3;

    private int itemType;
    private RecycleviewActivity.Model data;

    /**
     * The constructor stores any int as the type; nothing limits it to the three constants above.
     */
    public MyMultipleItem(int itemType, RecycleviewActivity.Model data) {
        this.itemType = itemType;
        this.data = data;
    }

    public RecycleviewActivity.Model getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
