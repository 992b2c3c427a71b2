// Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (com.donkingliang.groupedadapter):
// a FrameLayout around a RecyclerView with a GroupedRecyclerViewAdapter. While sticky, the header
// of the group at the top of the list is kept pinned over the list's top edge; it is the adapter's
// own header row, bound and clickable like the one in the list.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Pins a copy of the top group's header over the list: scroll and layout callbacks locate the
 * group of the first visible row, then bind one header holder from the adapter and show it, hiding
 * it when sticky mode is off or that group has no header. In this stub the pinned header always
 * sits at the top edge and is never shifted up as the next group's header arrives, unlike the
 * library, which pushes it out of the way.
 */
public class StickyHeaderLayout extends FrameLayout {

    private boolean mSticky;
    private RecyclerView mList;
    private RecyclerView.Adapter mAdapter;
    private BaseViewHolder mStickyHolder;
    private int mStickyGroup = -1;
    private boolean mDataChanged;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mDataChanged = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mDataChanged = true;
        }
    };

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mList == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mList = (RecyclerView) getChildAt(i);
            }
        }
        if (mList == null) {
            return;
        }
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickyHeader();
            }
        });
        mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateStickyHeader();
            }
        });
    }

    public void setSticky(boolean sticky) {
        mSticky = sticky;
        updateStickyHeader();
    }

    private void updateStickyHeader() {
        int group = -1;
        GroupedRecyclerViewAdapter adapter = null;
        if (mSticky && mList != null && mList.getAdapter() instanceof GroupedRecyclerViewAdapter) {
            adapter = (GroupedRecyclerViewAdapter) mList.getAdapter();
            if (adapter != mAdapter) {
                if (mAdapter != null) {
                    mAdapter.unregisterAdapterDataObserver(mObserver);
                }
                adapter.registerAdapterDataObserver(mObserver);
                mAdapter = adapter;
                if (mStickyHolder != null) {
                    removeView(mStickyHolder.itemView);
                    mStickyHolder = null;
                }
            }
            int first = mList.getChildCount() == 0 ? RecyclerView.NO_POSITION
                    : mList.getChildAdapterPosition(mList.getChildAt(0));
            if (first != RecyclerView.NO_POSITION) {
                group = adapter.getGroupPositionForPosition(first);
                if (group >= 0 && !adapter.hasHeader(group)) {
                    group = -1;
                }
            }
        }
        if (group < 0) {
            if (mStickyHolder != null) {
                mStickyHolder.itemView.setVisibility(View.GONE);
            }
            mStickyGroup = -1;
            return;
        }
        if (mStickyHolder == null) {
            mStickyHolder = adapter.onCreateViewHolder(this, GroupedRecyclerViewAdapter.TYPE_HEADER);
            addView(mStickyHolder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mStickyGroup = -1;
        }
        if (group != mStickyGroup || mDataChanged) {
            adapter.onBindViewHolder(mStickyHolder, adapter.getPositionForGroupHeader(group));
            mStickyGroup = group;
            mDataChanged = false;
        }
        mStickyHolder.itemView.setVisibility(View.VISIBLE);
    }
}
