/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a layout holding one ImageView.
 * While the user drags, onMoving scales the image with the pull fraction and shows the static icon
 * at a full pull. Entering Refreshing swaps in a frame animation and starts it, and onFinish stops
 * it. The three callbacks share refreshingAnim, which stays null until the first refresh.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.talrebex.doppler.R;

public class MyHeaderView extends InternalAbstract {

    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_LOADING = "正在刷新";
    public static String REFRESH_HEADER_PULLING = "下拉刷新";
    public static String REFRESH_HEADER_RELEASE = "释放刷新";

    private ImageView mImage;
    private AnimationDrawable refreshingAnim;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.refresh_header, this);

        mImage = findViewById(R.id.iv_refresh_header);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        // Null when the finish arrives before any Refreshing state has created the animation.
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }

        // The return value is the time in milliseconds the layout waits before closing the header;
        // 0 closes it at once.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
         switch (newState) {

            case PullDownToRefresh:
                mImage.setImageResource(R.drawable.icon_yan);
                break;
            case Refreshing:

                // The scale is reset because onMoving may have shrunk the image below full size
                // during the drag.
                mImage.setScaleX(1f);
                mImage.setScaleY(1f);
                mImage.setImageResource(R.drawable.anim_refreshing);
                // The cast needs anim_refreshing to be an animation-list drawable, or it throws
                // ClassCastException.
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                break;

            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int maxDragHeight) {
        super.onStartAnimator(layout, headHeight, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        super.onMoving(isDragging, percent, offset, height, maxDragHeight);

        // Scaling is skipped while the animation runs so the frames stay full size. Example:
        // percent 0.5 draws the icon at half size, while an over-drag past 1 leaves the last
        // scale.
        if (refreshingAnim == null || !refreshingAnim.isRunning()) {
            if (percent < 1) {
                mImage.setScaleX(percent);
                mImage.setScaleY(percent);
            }
            if (percent == 1) {
                mImage.setImageResource(R.drawable.icon_yan);
            }
        }



    }

}
