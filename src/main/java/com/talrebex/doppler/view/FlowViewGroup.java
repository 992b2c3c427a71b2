/*
 * Lays out children left to right in rows, wrapping to a new row when the next child plus its
 * margins would pass the right padding edge. onMeasure walks the visible children to find the
 * widest row and the sum of the row heights. onLayout repeats the same walk to place each child,
 * so both must apply the same wrap rule. onLayout also counts wraps and reports the child that
 * causes the second wrap to the registered FlowViewlistener. deleview hides children from a given
 * index onward.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrebex.doppler.utils.LogUtil;

/*
 * 流式布局又称为自动换行布局，控件呈流动性分布。
 * */
public class FlowViewGroup extends ViewGroup {

    private static final String TAG = "zxt/FlowViewGroup";
    /**
     * Counts and wrapCount live on the instance; wrapCount is reset at the start of each layout
     * pass.
     */
    private int count;
    private int wrapCount=0;
    private int unusedIndex=0;


    /**
     * Null unless set; onLayout checks for null before notifying.
     */
    public FlowViewlistener flowViewlistener;
    public void setFlowViewlistener(FlowViewlistener flowViewlistener) {
        this.flowViewlistener = flowViewlistener;
    }

    public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is the wrap limit in every mode, so in UNSPECIFIED mode wrapping depends
        // on whatever hint size the parent passes.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMeasure = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //实际需要的宽高
        int maxLineWidth = 0;
        int totalHeight = 0;

        //记录每一行已经占用的宽度(所有宽高包含margin)
        int nowLineWidth = 0;
        //记录每一行最高的childView高度(包含margin)
        int maxChildViewHeight = 0;

        // Stored in the field, but onLayout reads getChildCount on its own.
        count = getChildCount();
        LogUtil.showLog("+++",getChildCount()+"");
        boolean needNextLine;
        for (int i = 0; i < count; i++) {
            LogUtil.showLog("+++1",i+"");
            View childView = getChildAt(i);
            LogUtil.showLog("++++++++",""+getChildAt(i));

            // Gone children take no space and don't affect wrapping, which is how children hidden
            // by deleview leave the flow.
            if (View.GONE == childView.getVisibility()) {
                continue;
            }
            //子View测量
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // The cast holds because checkLayoutParams and the generate overrides give every child
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //childView需要的宽高(包含margin)
            int childTotalWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childTotalHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            LogUtil.showLog(TAG, "子View Layout需要的宽高(包含margin)：childWidth:" + childTotalWidth + "   ,childHeight:" + childTotalHeight);
            //当前行已占用宽度 + childView需要的宽度 > 系统给的宽度 - 父控件自己的padding距离，说明需要换行啦
            needNextLine = (nowLineWidth + childTotalWidth) >  (widthSize - getPaddingLeft() - getPaddingRight());

            // Example: with 300 available after padding and children 120, 120 and 100 wide, the
            // third gives 340 > 300. Row one then closes at width 240, and row two starts at 100.
            // A first child wider than the space also takes this branch, adding a zero-height row.
            if (needNextLine) {//如果需要换行
                LogUtil.showLog("+++2","换行");
                //子View超过一行，更新下最大宽度，取最大值
                maxLineWidth = Math.max(maxLineWidth, nowLineWidth);
                //换行啦，需要累加更新下高度，因为目前是一行，肯定需要累加一行中最高的childView
                totalHeight += maxChildViewHeight;
                //已换新的一行啦，当前childView就是该行最高的啦
                maxChildViewHeight = childTotalHeight;
                //第一次计算新的一行的已占用宽度
                nowLineWidth = childTotalWidth;

            } else { //不需要换行
                LogUtil.showLog("+++3","bu换行");
                //针对于每一行来说：最大高度应该是这一行最高的那个childView
                maxChildViewHeight = Math.max(maxChildViewHeight, childTotalHeight);
                //累加当前行已占用的宽度
                nowLineWidth += childTotalWidth;
            }

        }

        //最后一行，需要再更新一下宽和高
        //更新最大宽度
        maxLineWidth = Math.max(maxLineWidth, nowLineWidth);
        //累加最后一行最高的childView的高度
        totalHeight += maxChildViewHeight;

        LogUtil.showLog(TAG, "系统测量允许的尺寸最大值：widthMeasure:" + widthSize + "   ,heightMeasure:" + heightMeasure);
        LogUtil.showLog(TAG, "经过我们测量实际的尺寸(不包括父控件的padding)：maxLineWidth:" + maxLineWidth + "   ,totalHeight:" + totalHeight);

        //对实际宽高进行修正
        int realWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight();
        // Outside EXACTLY mode each dimension is the content size plus padding, and nothing clamps
        // it to an AT_MOST limit.
        int realHeight = heightMode == MeasureSpec.EXACTLY ? heightMeasure : totalHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.showLog(TAG, "changed:" + changed + "   ,l:" + l + "  t:" + t + "  r:" + r + "  b:" + b);

        //一共有多少个childView
        int childViewCount = getChildCount();
        wrapCount=0;
        //可用区域的右边界
        int parentWidth=getWidth()-getPaddingRight();

        //起始位置X
        int orginX = 0+getPaddingLeft();
        //起始位置Y
        int orginY = 0+getPaddingTop();

        // nowX and nowY mark the top-left of the next slot; each child is placed at the slot
        // offset by its left and top margins.
        int nowX=orginX;
        int nowY=orginY;

        //当前行最高的childView高度(包含margin)
        int maxRowHeight=0;

        for (int i = 0; i < childViewCount; i++) {
            LogUtil.showLog("123456","onLayout: ----"+i);
            View childView = getChildAt(i);
            LogUtil.showLog("123456",""+getChildAt(i));

            if (View.GONE == childView.getVisibility()) {
                continue;
            }

            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //childView需要的宽高(包含margin)
            int childTotalWidth = childWidth + lp.leftMargin + lp.rightMargin;
            int childTotalHeight = childHeight + lp.topMargin + lp.bottomMargin;

            // The same test as in onMeasure, in absolute coordinates. nowX already includes the
            // left padding, so it is checked against width minus right padding. A too-wide first
            // child also lands here and counts as a wrap.
            if (nowX  +childTotalWidth>parentWidth){
                //换行啦
                LogUtil.showLog("123", "onLayout: ----换行");
                //1、Y轴需要换行，所以要累加
                nowY+=maxRowHeight;

                //2、X轴需要回到某个起始坐标
                nowX=orginX;


                //------------------------------------
                childView.layout(nowX+lp.leftMargin, nowY+lp.topMargin,nowX + childWidth+lp.leftMargin,nowY +  childHeight+lp.topMargin);
                nowX+=childTotalWidth;
                //保存当前childView的高度
                maxRowHeight=childTotalHeight;
                // The listener fires only when the count reaches exactly 2, with the index
                // of the child starting the third line; the count restarts on each layout
                // pass.
                wrapCount++;
                //第二次换行时通知监听者
                if (wrapCount==2){
                    // i indexes all children, gone ones included, so it can be passed straight to
                    // deleview to hide the third row onward.
                    if (flowViewlistener!=null){
                        flowViewlistener.onFlowViewlistener(i);
                    }
                }
            }else {
                //不需要换行
                childView.layout(nowX+lp.leftMargin, nowY+lp.topMargin,nowX + childWidth+lp.leftMargin,nowY +  childHeight+lp.topMargin);
                nowX+=childTotalWidth;
                //保存当前行最高的childView高度
                maxRowHeight=Math.max(maxRowHeight, childTotalHeight);
            }
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children keep their XML margins, which both walks add to each child's
        // footprint.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content with zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of other types fail this check and are converted through
        // generateLayoutParams(LayoutParams), keeping width and height with zero margins.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Sets every child from subscript to the end to GONE, which triggers a new measure and layout
     * pass that skips them. Each of these children must be a TextView, or the cast throws
     * ClassCastException. A subscript at or past the child count does nothing.
     */
    public void deleview(int subscript) {
        LogUtil.showLog("size ", "deleview: " + getChildCount());
        for (int i = subscript; i < getChildCount(); i++) {
            TextView childAt = (TextView) getChildAt(i);
            childAt.setVisibility(GONE);

        }
    }

    /**
     * Called from inside onLayout with a child index, so it runs during the layout pass.
     */
    public interface FlowViewlistener {
        void onFlowViewlistener(int i);
    }
}
