// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView
// adapter over groups, each laid out as an optional header, its children and an optional footer.
// Subclasses give the counts, layouts and binding per group; header and child clicks go to the
// listeners with the group (and child) index. The notify* calls tell the list which group rows
// changed; the adapter keeps the row counts of the last layout so that a removal can be reported
// after the data already changed.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    /** Per group: header rows (0/1), child rows, footer rows (0/1), as last counted. */
    private int[][] mStructure;
    private boolean mStructureChanged = true;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mStructureChanged = true;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int[][] structure() {
        if (mStructureChanged || mStructure == null) {
            int groups = getGroupCount();
            mStructure = new int[groups][];
            for (int g = 0; g < groups; g++) {
                mStructure[g] = new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0};
            }
            mStructureChanged = false;
        }
        return mStructure;
    }

    private static int size(int[] group) {
        return group[0] + group[1] + group[2];
    }

    /** The adapter position of the first row of a group. */
    private int groupStart(int groupPosition) {
        int[][] structure = structure();
        int position = 0;
        for (int g = 0; g < groupPosition && g < structure.length; g++) {
            position += size(structure[g]);
        }
        return position;
    }

    /** {group, row type, child index} of an adapter position, or null past the end. */
    private int[] locate(int position) {
        int[][] structure = structure();
        for (int g = 0; g < structure.length; g++) {
            int[] group = structure[g];
            if (position < size(group)) {
                if (position < group[0]) {
                    return new int[]{g, TYPE_HEADER, -1};
                }
                position -= group[0];
                return position < group[1] ? new int[]{g, TYPE_CHILD, position} : new int[]{g, TYPE_FOOTER, -1};
            }
            position -= size(group);
        }
        return null;
    }

    public int getGroupPositionForPosition(int position) {
        int[] location = locate(position);
        return location == null ? -1 : location[0];
    }

    /**
     * This stub gives the group's first row even when the group has no header. The library returns
     * -1 then.
     */
    public int getPositionForGroupHeader(int groupPosition) {
        return groupStart(groupPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int[] group : structure()) {
            count += size(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        int[] location = locate(position);
        int type = location[1];
        // Footers get no click listener in this stub. The library also reports footer clicks
        // through an OnFooterClickListener.
        if (type != TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder shown outside the list (a sticky header) has no adapter position.
                    int current = holder.getAdapterPosition();
                    int[] clicked = locate(current == RecyclerView.NO_POSITION ? position : current);
                    if (clicked == null) {
                        return;
                    }
                    if (clicked[1] == TYPE_HEADER && mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, clicked[0]);
                    } else if (clicked[1] == TYPE_CHILD && mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, clicked[0], clicked[2]);
                    }
                }
            });
        }
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, location[0]);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, location[0]);
        } else {
            onBindChildViewHolder(holder, location[0], location[2]);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildChanged(int groupPosition, int childPosition) {
        notifyItemChanged(groupStart(groupPosition) + structure()[groupPosition][0] + childPosition);
    }

    /** The child was removed from the data; the other groups' rows move up by one. */
    public void notifyChildRemoved(int groupPosition, int childPosition) {
        int position = groupStart(groupPosition) + structure()[groupPosition][0] + childPosition;
        mStructure[groupPosition][1]--;
        notifyItemRemoved(position);
    }

    /** The group's children were added to the data (as when it is expanded). */
    public void notifyChildrenInserted(int groupPosition) {
        int[] group = structure()[groupPosition];
        int position = groupStart(groupPosition) + group[0] + group[1];
        int added = getChildrenCount(groupPosition) - group[1];
        group[1] += added;
        if (added > 0) {
            notifyItemRangeInserted(position, added);
        }
    }

    /** The group's children were taken out of the data (as when it is collapsed). */
    public void notifyChildrenRemoved(int groupPosition) {
        int[] group = structure()[groupPosition];
        int position = groupStart(groupPosition) + group[0];
        int removed = group[1];
        group[1] = 0;
        if (removed > 0) {
            notifyItemRangeRemoved(position, removed);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
