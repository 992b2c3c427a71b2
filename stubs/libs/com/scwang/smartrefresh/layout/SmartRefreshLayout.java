// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): a layout that hosts one content
// view (the first child that is not a header). Pulling the content down past the header's height
// while it is at its top starts a refresh; pulling it up at its bottom starts loading more.
// autoRefresh() starts a refresh from code. The listeners are called once per refresh or load, the
// screens end them with finishRefresh()/finishLoadMore(), and the state is kept as a RefreshState.
// The header is a child of type InternalAbstract if the layout has one, else a plain text header
// built here; the footer is a plain text footer built here.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float MAX_DRAG_RATE = 2.5f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private View mContent;
    private View mHeader;
    private TextView mHeaderText;
    private TextView mFooter;
    private int mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private View mTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first InternalAbstract child becomes the header, and no child is taken as the
        // footer; the library picks header, content and footer from up to three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof InternalAbstract && mHeader == null) {
                mHeader = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeaderText = indicator();
            mHeader = mHeaderText;
            addView(mHeader);
        }
        mFooter = indicator();
        addView(mFooter);
    }

    private TextView indicator() {
        TextView view = new TextView(getContext());
        int pad = dp(16);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) {
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                mContent = child == mHeader || child == mFooter ? null : child;
            }
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, child == mContent ? heightMeasureSpec : unspecified);
        }
        int width = getPaddingLeft() + getPaddingRight() + (mContent == null ? 0 : mContent.getMeasuredWidth());
        int height = getPaddingTop() + getPaddingBottom() + (mContent == null ? 0 : mContent.getMeasuredHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The header sits just above the content and the footer just below it; a pull moves all three. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top + (mContent == null ? 0 : mContent.getMeasuredHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooter) {
                child.layout(left, contentBottom, left + w, contentBottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    private int headerHeight() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : dp(60);
    }

    private int footerHeight() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : dp(50);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader instanceof InternalAbstract) {
            ((InternalAbstract) mHeader).onStateChanged(this, old, state);
        }
        TextView target = mFooter;
        String text = null;
        switch (state) {
            case PullDownToRefresh:
                target = mHeaderText;
                text = "下拉刷新";
                break;
            case ReleaseToRefresh:
                target = mHeaderText;
                text = "释放立即刷新";
                break;
            case Refreshing:
                target = mHeaderText;
                text = "正在刷新...";
                break;
            case RefreshFinish:
                target = mHeaderText;
                text = "刷新完成";
                break;
            case PullUpToLoad:
                text = "上拉加载更多";
                break;
            case ReleaseToLoad:
                text = "释放立即加载";
                break;
            case Loading:
                text = "正在加载...";
                break;
            case LoadFinish:
                text = "加载完成";
                break;
            default:
                break;
        }
        if (target != null && text != null) {
            target.setText(text);
        }
    }

    /** Moves content, header and footer by offset: down (positive) shows the header, up the footer. */
    private void moveTo(int offset, boolean dragging) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (offset >= 0 && mHeader instanceof InternalAbstract) {
            int height = headerHeight();
            ((InternalAbstract) mHeader).onMoving(dragging, offset / (float) height, offset, height,
                    (int) (height * MAX_DRAG_RATE));
        }
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = headerHeight();
        animateTo(height);
        if (mHeader instanceof InternalAbstract) {
            ((InternalAbstract) mHeader).onStartAnimator(this, height, (int) (height * MAX_DRAG_RATE));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateTo(-footerHeight());
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /** Starts a refresh as if the user had pulled; false while refresh is off or another one runs. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader instanceof InternalAbstract ? ((InternalAbstract) mHeader).onFinish(this, true) : 0;
            Runnable close = new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.RefreshFinish) {
                        setState(RefreshState.None);
                        animateTo(0);
                    }
                }
            };
            if (delay > 0) {
                postDelayed(close, delay);
            } else {
                close.run();
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            // LoadFinish passes straight to None with no delay; the library first waits for the
            // delay its footer's onFinish returns.
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private boolean canScroll(int direction) {
        View target = mTarget != null ? mTarget : mContent;
        return target != null && target.canScrollVertically(direction);
    }

    /** The outermost vertically scrolling view under the finger, whose edge decides if a pull starts. */
    private static View findTarget(View view, int rawX, int rawY) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawY < location[1]
                || rawX >= location[0] + view.getWidth() || rawY >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            if (manager != null && manager.canScrollVertically()) {
                return view;
            }
        } else if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = findTarget(group.getChildAt(i), rawX, rawY);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private void down(MotionEvent ev) {
        mDownY = ev.getY();
        mDragging = false;
        mTarget = findTarget(mContent, (int) ev.getRawX(), (int) ev.getRawY());
    }

    private void startDrag(float dy) {
        if (mState != RefreshState.None) {
            return;
        }
        if (dy > mTouchSlop && canRefresh() && !canScroll(-1)) {
            mPullingDown = true;
            mDragging = true;
        } else if (dy < -mTouchSlop && canLoadMore() && !canScroll(1)) {
            mPullingDown = false;
            mDragging = true;
        }
        if (mDragging) {
            mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
        }
    }

    /**
     * Pulls start only from intercepted touches; the library also takes part in nested scrolling,
     * which this layout does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            startDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    startDrag(dy);
                    return true;
                }
                // The pull follows the finger at half speed, up to MAX_DRAG_RATE times the header.
                int height = mPullingDown ? headerHeight() : footerHeight();
                // The offset grows linearly at half the finger's distance and stops hard at the
                // cap; the library damps it along a curve that only nears the cap.
                int offset = (int) Math.min(Math.max(0, (mPullingDown ? dy : -dy) / 2), height * MAX_DRAG_RATE);
                if (mPullingDown) {
                    setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveTo(offset, true);
                } else {
                    setState(offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveTo(-offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None);
                        animateTo(0);
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }
}
