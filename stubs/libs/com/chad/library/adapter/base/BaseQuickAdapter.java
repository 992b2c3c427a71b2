// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter over a
// list that inflates one row layout (or one per item type), binds each item through convert, and
// reports item clicks and child clicks. It can show a footer view after the rows, run a load
// animation as rows appear, and ask for more data from a load-more row at the end of the list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int FOOTER_VIEW = -1001;
    private static final int LOADING_VIEW = -1002;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private LinearLayout mFooterLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    /** The view type of the data row at position; the multi-type adapter reads it from the item. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The row layout of a data view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    private int getFooterCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    private int getLoadMoreCount() {
        return mLoadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return position == mData.size() && getFooterCount() == 1 ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() != null) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            view = mFooterLayout;
        } else if (viewType == LOADING_VIEW) {
            TextView loading = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            loading.setPadding(pad, pad, pad, pad);
            loading.setGravity(Gravity.CENTER);
            loading.setTextColor(0xFF999999);
            loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = loading;
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        // This stub always builds a plain BaseViewHolder, so an adapter whose K is a subclass
        // fails with ClassCastException once the holder is used as K. The library builds an
        // instance of K itself.
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != FOOTER_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == FOOTER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(mLoadMoreEnd ? "没有更多数据了" : "正在加载...");
            // Reaching the load-more row asks the listener once, until the caller ends loading.
            if (!mLoading && !mLoadMoreEnd) {
                // Here only loadMoreEnd or a new setOnLoadMoreListener clears mLoading, so the
                // listener is asked just once. The library also has loadMoreComplete, which lets
                // it ask again.
                mLoading = true;
                final RequestLoadMoreListener listener = mLoadMoreListener;
                (mRecyclerView != null ? mRecyclerView : holder.itemView).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        convert(holder, mData.get(position));
    }

    /** Rows appearing for the first time slide or fade in as chosen by openLoadAnimation. */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mAnimationType == 0 || position >= mData.size() || position <= mLastAnimatedPosition) {
            return;
        }
        mLastAnimatedPosition = position;
        View view = holder.itemView;
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        switch (mAnimationType) {
            case 1:
                view.setAlpha(0f);
                break;
            case 2:
                view.setScaleX(0.5f);
                view.setScaleY(0.5f);
                break;
            case 3:
                view.setTranslationY(metrics.heightPixels / 4f);
                break;
            case 4:
                view.setTranslationX(-metrics.widthPixels);
                break;
            case 5:
                view.setTranslationX(metrics.widthPixels);
                break;
            default:
                return;
        }
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(300).start();
    }

    /** 1 fade in, 2 scale in, 3 slide in from the bottom, 4 from the left, 5 from the right. */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /** Shows view after the rows, in place of any earlier footer view. Returns its index in the footer. */
    public int setFooterView(View footer) {
        boolean added = mFooterLayout == null;
        if (added) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.removeAllViews();
        mFooterLayout.addView(footer);
        if (added) {
            notifyItemInserted(mData.size());
        }
        return 0;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoading = false;
        mLoadMoreEnd = false;
    }

    /** There is no more data: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
        if (getLoadMoreCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /** The view viewId of the row at position if that row is laid out now, else null. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
