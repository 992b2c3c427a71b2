package com.talrebex.doppler.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The refresh layout the search, same-news, chart-list and trajectory screens declare; it behaves
 * as SmartRefreshLayout.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, which the screens need because they declare this
     * class in XML.
     */
    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
