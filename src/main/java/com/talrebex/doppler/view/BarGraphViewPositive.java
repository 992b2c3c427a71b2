/*
 * Draws a horizontally scrollable chart: alternating full-height column stripes, a text label per
 * column, and up to five line series, each with a filled area under it and a dot per point. Every
 * x position comes from two shared offsets: zhuStartX for the stripes and linearStartX for the
 * points and labels. Touch drags move both offsets within bounds that onLayout computes. Lifting
 * the finger runs five hit tests that may change the shared selectIndex. Callers supply data
 * through setValue to setValue5, and may cap the visible points and preset the scroll offset with
 * setCurrentMonth. When a point is selected and isfirstonclick is set, the draw methods add a
 * value box and pass the label and value to static methods on OpinionChartActivity.
 */
package com.talrebex.doppler.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.talrebex.doppler.R;
import com.talrebex.doppler.ui.activity.OpinionChartActivity;
import com.talrebex.doppler.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarGraphViewPositive extends ViewGroup {
    private float maxZxInit;
    private float minZxInit;
    /**
     * Upper bound for linearStartX, set in onLayout to mSize / 2. At this bound the first point
     * sits in the middle of the first column.
     */
    private float maxXInit;
    /**
     * Lower bound for linearStartX, set in onLayout. At this bound the last of valueSize columns
     * ends at the right edge of the view.
     */
    private float minXInit;
    private Paint bigdoPaint2;
    private Paint dotPain2;
    private Paint lineapaint2;
    private Paint bigdoPaint;
    private Paint bigdoPaint3;
    private Paint dotPain3;
    private Paint lineapaint3;
    private Paint bigdoPaint5;
    private Paint dotPain5;
    private Paint lineapaint5;
    private Paint bigdoPaint4;
    private Paint dotPain4;
    private Paint lineapaint4;
    private Paint mbackgroundPaint;
    private int bargrapColor;
    private int xyColor;
    private int selectRightColor;
    /**
     * One-based. Each draw method highlights point i only when i == selectIndex - 1, so the
     * default of 1 selects the first point of every series.
     */
    private int selectIndex = 1;//滑动时当前显示的选中值
    private Paint mPaint;
    private int textSize;
    private int textColor;
    private Rect mBound;
    private Paint mChartPaint;
    private Paint onclickLinePaint;
    private Paint topzxpaint;
    private Paint onclickTextPaint;
    private Paint onclickRecftPaint;
    private Paint lineapaint;
    //纵坐标轴X，和Y，，其实就是空格
    private int xOri;
    /**
     * Pixel y of a zero value, which is also the full scale height. A point's y is yOri - v * yOri
     * / yMax.
     */
    private int yOri;
    // 柱图宽度
    private float mSize;
    //控件高度
    private float mHeight;
    private float textWidth;
    private float textStartplace;
    /**
     * Left edge of the first column stripe. Drag clamping keeps it mSize / 2 to the left of
     * linearStartX, so each point sits centred in its stripe.
     */
    private float zhuStartX;
    private LinearGradient gradient;
    private Context context;
    /**
     * Starts false. While it stays false, obtainVelocityTracker and scrollAfterActionUp return at
     * once, so there is no fling after a drag.
     */
    private boolean isScroll = false;
    /**
     * X of the previous touch event. ACTION_MOVE uses it to turn absolute positions into a
     * per-event delta.
     */
    private float lastX;
    /**
     * X of the first data point. Point i of every series, and label i, is drawn at linearStartX +
     * mSize * i.
     */
    private float linearStartX;
    private Paint dotPain;
    /**
     * When true, the selected point of each series gets a ring, a floating value box and an
     * activity callback. ACTION_UP sets it to true, and setonclick can set it from outside.
     */
    private boolean isfirstonclick = false;//判断是否是第一次点击
    private VelocityTracker velocityTracker;
    /**
     * True while the fling animator is running. During that time onTouchEvent hands events to
     * super and skips drag handling.
     */
    private boolean isScrolling = false;

    //折线1数据xy
    private List<String> xValue = new ArrayList<>();
    /**
     * Scale maximum for series 1. A value equal to yValue plots at y 0. A yValue of 0 puts every
     * point on the baseline, which also avoids dividing by zero.
     */
    private int yValue = 0;
    /**
     * Maps each label to its value. The draw and hit-test code unboxes value.get(label) for each
     * label in xValue, so every label needs an entry.
     */
    private Map<String, Integer> value = new HashMap<>();
    /**
     * Number of leading points drawn and selectable in each series. The default is far larger than
     * any list, so nothing is capped until setCurrentMonth is called.
     */
    private int posMonth = 1200000;
    //默认位置显示为从0开始
    private int posPlace = 0;
    /**
     * One-shot flags set by setCurrentDisplace and cleared by drawMonth and drawRect respectively.
     * Each of those applies posPlace once, so later drags are not overwritten.
     */
    private boolean isMonthFirst = false;
    private boolean isRectFirst = false;

    //画布基础数据
    private boolean ischangeFirst = true;
    /**
     * Number of column stripes drawn. onLayout also uses it to compute the left scroll bounds.
     */
    private int valueSize = 0;
    //折线2数据
    private List<String> xValue2 = new ArrayList<>();
    private int yValue2 = 0;
    private Map<String, Integer> value2 = new HashMap<>();
    private int valueSize2 = 0;
    //折线3数据
    private List<String> xValue3 = new ArrayList<>();
    private int yValue3 = 0;
    private Map<String, Integer> value3 = new HashMap<>();
    private int valueSize3 = 0;
    //折线4数据
    private List<String> xValue4 = new ArrayList<>();
    private int yValue4 = 0;
    private Map<String, Integer> value4 = new HashMap<>();
    private int valueSize4 = 0;
    //折线5数据
    private List<String> xValue5 = new ArrayList<>();
    private int yValue5 = 0;
    private Map<String, Integer> value5 = new HashMap<>();
    private int valueSize5 = 0;
    /**
     * Area-fill paint shared by all five series. Each draw method installs its own shader on it
     * before use.
     */
    private Paint zxbPaint;
    private Boolean two=false;//是否是前三个

    /**
     * Delegates to the three-argument constructor, which reads the attributes and builds the
     * paints.
     */
    public BarGraphViewPositive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public BarGraphViewPositive(Context context) {
        this(context, null);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Stores the context for resource and density lookups in later drawing, then reads the
     * attributes and builds every Paint before any draw can happen.
     */
    public BarGraphViewPositive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 读取自定义属性（颜色、字体大小）
     *
     * @param context
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LogUtil.showLog("lay4","onLayout: -----");
        // Resolves the MyChartView attribute set against the theme. This TypedArray must be
        // recycled once all reads are done.
        TypedArray mtpe = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        int indexCount = mtpe.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = mtpe.getIndex(i);
            // Cases 0 to 4 are positions inside the MyChartView styleable array, so they depend on
            // the order of attributes in that array. Only attributes actually present are visited,
            // so an absent attribute keeps its field at 0 (a transparent color, or a zero text
            // size), and the default passed to the getter does not apply.
            switch (index) {
                case 0:
                    bargrapColor = mtpe.getColor(index, Color.YELLOW);
                    break;
                case 1:
                    selectRightColor = mtpe.getColor(index, Color.YELLOW);
                    break;
                case 2:
                    textColor = mtpe.getColor(index, getResources().getColor(R.color.color_d8e0f1));
                    break;
                case 3:
                    textSize = mtpe.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                            getResources().getDisplayMetrics()));
                    break;
                case 4:
                    xyColor = mtpe.getColor(index, Color.YELLOW);
                    break;
            }
        }
        mtpe.recycle();
        // Creates the paints after the colors are known. init itself uses fixed resource colors,
        // though.
        init();
    }

    private void init() {
        // Paint for the thin border lines around each column stripe.
        topzxpaint = new Paint();
        topzxpaint.setAntiAlias(true);
        topzxpaint.setColor(getResources().getColor(R.color.color_eaf0f9));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        onclickRecftPaint = new Paint();
        onclickRecftPaint.setAntiAlias(true);
        onclickTextPaint = new Paint();
        onclickTextPaint.setAntiAlias(true);
        onclickLinePaint = new Paint();
        onclickLinePaint.setAntiAlias(true);
        mBound = new Rect();
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setColor(getResources().getColor(R.color.color_ffffff));
        mbackgroundPaint = new Paint();
        mbackgroundPaint.setAntiAlias(true);
        lineapaint = new Paint();
        lineapaint.setAntiAlias(true);
        dotPain = new Paint();
        dotPain.setAntiAlias(true);
        // The ring paints use STROKE, so the 7dp circle drawn with them around a selected point is
        // an outline over the filled 5dp dot.
        bigdoPaint = new Paint();
        bigdoPaint.setStyle(Paint.Style.STROKE);
        bigdoPaint.setAntiAlias(true);

        //图2画笔
        lineapaint2 = new Paint();
        lineapaint2.setAntiAlias(true);
        dotPain2 = new Paint();
        dotPain2.setAntiAlias(true);
        bigdoPaint2 = new Paint();
        bigdoPaint2.setStyle(Paint.Style.STROKE);
        bigdoPaint2.setAntiAlias(true);

        //图3画笔
        lineapaint3 = new Paint();
        lineapaint3.setAntiAlias(true);
        dotPain3 = new Paint();
        dotPain3.setAntiAlias(true);
        bigdoPaint3 = new Paint();
        bigdoPaint3.setStyle(Paint.Style.STROKE);
        bigdoPaint3.setAntiAlias(true);

        //图4画笔
        lineapaint4 = new Paint();
        lineapaint4.setAntiAlias(true);
        dotPain4 = new Paint();
        dotPain4.setAntiAlias(true);
        bigdoPaint4 = new Paint();
        bigdoPaint4.setStyle(Paint.Style.STROKE);
        bigdoPaint4.setAntiAlias(true);

        //图5画笔
        lineapaint5 = new Paint();
        lineapaint5.setAntiAlias(true);
        dotPain5 = new Paint();
        dotPain5.setAntiAlias(true);
        bigdoPaint5 = new Paint();
        bigdoPaint5.setStyle(Paint.Style.STROKE);
        bigdoPaint5.setAntiAlias(true);
        zxbPaint = new Paint();
        zxbPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.showLog("lay3","onLayout: -----");
        // The super call is followed by setMeasuredDimension, so the size set here is the one that
        // counts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Used when a dimension is not EXACTLY. With AT_MOST 1000 px, the view measures to 500 px
        // in that dimension.
        int wSpec = sizWidth * 1 / 2;
        int hSpec = sizHeight * 1 / 2;
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizWidth : wSpec,
                modeHeight == MeasureSpec.EXACTLY ? sizHeight : hSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.showLog("lay","onLayout: -----");
        if (ischangeFirst) {
            // mHeight is the full view height. Stripes, the highlight column and area fills all
            // reach down to it.
            mHeight = getHeight();
            //(以X轴为基准，从Y轴上逐渐向右开始设置) ---控件宽度为画布总刻度的1/7
            mSize = getWidth() / 7;
            textWidth = getWidth() / 7;
            //未滑动时原点，已经右侧条形图第一个展现在画布中间
            linearStartX = mSize / 2;
            //记录要画的值原点X，Y坐标，，，，
            xOri = 0;
            // Leaves 45 px under the zero line. Points with a value of 0 sit 45 px above the
            // bottom edge.
            yOri = getHeight() - 45;
            //记录折柱图移动最小的X值,其实是设置图形移动最右侧，及最后一行突击你和左侧距离包括portSize
            minXInit = getWidth() - (valueSize - 1) * mSize - mSize / 2;//向右的滑动到最后安接最左边画布边界
            // Same example gives 1080 - 12 * 154 = -768. That is exactly mSize / 2 left of
            // minXInit, so stripes and points stay aligned when a drag hits the left bound.
            minZxInit=getWidth() - (valueSize) * mSize; //滑动到划不动了，也就是柱子在最左边
            maxXInit = linearStartX;//向左滑动到最大值，也就是折线图右侧在画布中间
            zhuStartX=0;
            maxZxInit=mSize;//第一个柱子对准画布右侧边界
            initData();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.showLog("lay2","onLayout: -----");
        super.onDraw(canvas);
        // Builds a new diagonal gradient on every draw.
        gradient = new LinearGradient(0, 0, getWidth(), mHeight/3*2, context.getResources().getColor(R.color.color_7c98ff), context.getResources().getColor(R.color.color_77b0ff), Shader.TileMode.REPEAT);

        mbackgroundPaint.setColor(Color.WHITE);
        // Also sets mbackgroundPaint to white, which drawRect then uses for odd stripes. That is
        // why this must run before drawRect.
        canvas.drawRect(0, 0, getMeasuredWidth(),  mHeight/3*2, mbackgroundPaint);

        // Drawing order sets the layering: stripes, then labels, then series 1 to 5. A later
        // series' dots and value box cover an earlier one's at the same column.
        drawRect(canvas);//画柱子
        drawMonth(canvas);
        drawLine(canvas);
        drawLine2(canvas);
        drawLine3(canvas);
        drawLine4(canvas);
        drawLine5(canvas);



        LogUtil.showLog("234","linearStartX===="+ linearStartX);

    }

    private void drawRect(Canvas canvas) {
        LogUtil.showLog("456","drawRect: -----");
        int linearNum = valueSize;
        if (isRectFirst) {
            isRectFirst = false;
            // Applies a pending setCurrentDisplace once. For posPlace 3, the first stripe starts
            // three columns left of the view's edge. This offset is not clamped to minZxInit.
            zhuStartX = 0 - mSize * posPlace;
        }
        // The stripes are drawn into an offscreen layer the size of the view. restoreToCount then
        // composites that layer back in one step.
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < linearNum; i++) {
            mChartPaint.setStyle(Paint.Style.FILL);
            //计算出X轴点画柱图
            float startLeft = zhuStartX + mSize * i;
            RectF rectF = new RectF();
            rectF.left = startLeft;
            rectF.right = startLeft + mSize;
            rectF.bottom = mHeight;
            rectF.top = 0;
            // Even columns use mChartPaint and odd ones use mbackgroundPaint. Both are white as
            // set up in init and onDraw.
            if (i % 2 != 0) {
                canvas.drawRect(rectF, mbackgroundPaint);
            } else {
                canvas.drawRect(rectF, mChartPaint);
            }
            // Draws the top, bottom and left borders of each stripe. The right border comes from
            // the next stripe's left border.
            canvas.drawLine(startLeft, 0, startLeft + mSize, 0, topzxpaint);
            canvas.drawLine(startLeft , mHeight, startLeft + mSize, mHeight, topzxpaint);
            canvas.drawLine(startLeft , mHeight, startLeft, 0, topzxpaint);
            LogUtil.showLog("4567","drawRect: -----");

        }
        canvas.restoreToCount(saveLayer);
    }

    private void drawMonth(Canvas canvas) {
        mPaint.setTextSize(textSize);
        // 计算起始位置 ,,居中
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (isMonthFirst) {
            isMonthFirst = false;
            // Sets the label offset to match the stripe offset in drawRect, maxXInit being mSize /
            // 2 to the right of zhuStartX's reset of 0. Labels then stay centred over their
            // stripes.
            linearStartX = maxXInit - mSize * posPlace;
        }
        for (int i = 0; i < xValue.size(); i++) {
            float startX = linearStartX + mSize * i;
            String label = xValue.get(i);
            String text;
            // Labels longer than 7 characters are drawn from index 5 and shorter ones from index
            // 2. A 10-character label shows its last 5 characters. A label under 2 characters
            // throws StringIndexOutOfBoundsException.
            if (label.length() > 7) {
                text = label.substring(5);
            } else {
                text = label.substring(2);
            }
            mPaint.getTextBounds(text,0,text.length(),mBound);
            mPaint.setColor(textColor);
            // The baseline sits 40 px below one twentieth of the height, near the top of the
            // stripes and away from the plotted area.
            canvas.drawText(text, startX, mHeight/20 + 40, mPaint);
            // 下一个起始点--上一个起始 +一个间隔
            textStartplace = textStartplace + textWidth;
        }
    }
    /**
     * Draws series 5 as two paths plus dots. pathLine is the stroked polyline. pathLine1 runs from
     * the bottom edge up to the first point, along every point, then back down, and closes to form
     * the filled area. Only the first posMonth points are used. The map size sets how many are
     * tried, so xValue5 needs at least that many labels.
     */
    private void drawLine5(Canvas canvas) {

        if (value5 == null || xValue5 == null) return;
        if (value5.size() == 0 || xValue5.size() == 0) return;
        LogUtil.showLog("line5", "--------" +value5);
        LogUtil.showLog("line55", " --------" + xValue5);
        int maxNum = value5.size();
        lineapaint5.setColor(getResources().getColor(R.color.color_52adef));
        lineapaint5.setStrokeWidth(dpToPx(1));
        lineapaint5.setAntiAlias(true);
        lineapaint5.setStyle(Paint.Style.STROKE);
        dotPain5.setColor(getResources().getColor(R.color.color_52adef));
        dotPain5.setAntiAlias(true);
        Path pathLine1 = new Path();
        Path pathLine = new Path();
        float startX = linearStartX + mSize * 0;
        float startY;
        float endX = startX;
        float endY;
        if (yValue5 == 0) {
            startY = yOri;
            endY = yOri;
        } else {
            // Integer arithmetic, truncating. With yOri 555, a value of 40 and yValue5 of 100,
            // this gives 555 - 22200 / 100 = 333. A value above yValue5 gives a negative y, above
            // the top of the view.
            startY = yOri - value5.get(xValue5.get(0)) * yOri / yValue5;
            endY = startY;
        }
        pathLine.moveTo(startX, startY);
        pathLine1.moveTo(startX, mHeight);
        pathLine1.lineTo(startX,startY);
        // Both gradient stops use the same color, so the area fill is effectively a single color
        // from the first point's y down to the bottom.
        LinearGradient gradient = new LinearGradient(0, startY, 0, mHeight, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        boolean isContinue = false;
        int lastmax = 0;
        for (int k = 1; k < maxNum; k++) {
            if (yValue5 == 0) {
                startY = yOri;
                endY = yOri;
            } else {
                endY = yOri - value5.get(xValue5.get(k)) * yOri / yValue5;
            }
            endX = linearStartX + mSize * k;
            // Stops before point k when k + 1 > posMonth. With posMonth 5, only indices 0 to 4
            // join the path.
            if ((k + 1) > posMonth) {//判断显示的数据长度集合大小 为（0-11）
                break;
            }
            isContinue = true;
            lastmax = k;

            pathLine.lineTo(endX, endY);
            pathLine1.lineTo(endX, endY);


        }
        // Drops the area outline straight down from the last point that was added, so the closing
        // edge runs along the bottom of the view.
        if (isContinue) {
            pathLine1.lineTo(linearStartX + mSize * lastmax, mHeight);
        } else {
            pathLine1.lineTo(endX, mHeight);
        }
        pathLine1.close();
        canvas.drawPath(pathLine, lineapaint5);
        // lastmax stays 0 when only one point was used. In that case only the line is drawn and no
        // area is filled.
        if (lastmax != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(pathLine1, zxbPaint);
        }
        for (int i = 0; i < maxNum; i++) {
            if (yValue5 == 0) {
                startY = yOri;
            } else {
                startY = yOri - value5.get(xValue5.get(i)) * yOri / yValue5;
            }
            startX = linearStartX + mSize * i;
            //判断填充数据的个数
            if (i + 1 > posMonth) break;//当柱子超过初始化数据时
            if ((posMonth == 0) && (value5.get(xValue5.get(i)) <= 0)) return; //初始化数据或者数据为0
            canvas.drawCircle(startX, startY, dpToPx(3), dotPain5);
            // For the selected column, draws a larger dot and a ring. The value box is placed 7dp
            // higher so its pointer clears the ring.
            if (i == (selectIndex - 1)) {
                bigdoPaint5.setColor(getResources().getColor(R.color.color_52adef));
                String penlTonge = "" + String.valueOf( value5.get(xValue5.get(i)));
                String  penlTimes = xValue5.get(i);
                if (isfirstonclick) {
                    canvas.drawCircle(startX, startY, dpToPx(5), dotPain5);
                    canvas.drawCircle(startX, startY, dpToPx(7), bigdoPaint5);//原点
                    drawFloatTextBox(canvas, startX, startY - dpToPx(7), penlTonge, penlTimes, i);
                    // Passes the label and value of the selected point to the activity. This
                    // happens on each redraw while the highlight is shown.
                    OpinionChartActivity.setNewssumPositive(penlTimes,penlTonge);
                }

            }
        }

    }
    /**
     * Same path, area and dot steps as drawLine5, for series 4 with its own color.
     */
    private void drawLine4(Canvas canvas) {

        if (value4 == null || xValue4 == null) return;
        if (value4.size() == 0 || xValue4.size() == 0) return;
        LogUtil.showLog("line4", "--------" +value4);
        LogUtil.showLog("line44", " --------" + xValue4);
        int maxNum = value4.size();
        lineapaint4.setColor(getResources().getColor(R.color.color_e9af11));
        lineapaint4.setStrokeWidth(dpToPx(1));
        lineapaint4.setAntiAlias(true);
        lineapaint4.setStyle(Paint.Style.STROKE);
        dotPain4.setColor(getResources().getColor(R.color.color_e9af11));
        dotPain4.setAntiAlias(true);
        Path pathLine1 = new Path();
        Path pathLine = new Path();
        float startX = linearStartX + mSize * 0;
        float startY;
        if (yValue4 == 0) {
            startY = yOri;
        } else {
            startY = yOri - value4.get(xValue4.get(0)) * yOri / yValue4;
        }
        float endX = startX;
        float endY = startY;
        pathLine.moveTo(startX, startY);
        pathLine1.moveTo(startX, mHeight);
        pathLine1.lineTo(startX,startY);
        LinearGradient gradient = new LinearGradient(0, startY, 0, mHeight, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        boolean isContinue = false;
        int lastmax = 0;
        for (int k = 1; k < maxNum; k++) {
            if (yValue4 == 0) {
                endY = yOri;
            } else {
                endY = yOri - value4.get(xValue4.get(k)) * yOri / yValue4;
            }
            endX = linearStartX + mSize * k;
            if ((k + 1) > posMonth) {//判断显示的数据长度集合大小 为（0-11）
                break;
            }
            isContinue = true;
            lastmax = k;
            pathLine.lineTo(endX, endY);
            pathLine1.lineTo(endX, endY);
        }

        if (isContinue) {
            pathLine1.lineTo(linearStartX + mSize * lastmax, mHeight);
        } else {
            pathLine1.lineTo(endX, mHeight);
        }
        pathLine1.close();
        canvas.drawPath(pathLine, lineapaint4);
        if (lastmax != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(pathLine1, zxbPaint);
        }
        for (int i = 0; i < maxNum; i++) {
            if (yValue4 == 0) {
                startY = yOri;
            } else {
                startY = yOri - value4.get(xValue4.get(i)) * yOri / yValue4;
            }
            startX = linearStartX + mSize * i;
            //判断填充数据的个数
            if (i + 1 > posMonth) break;//当柱子超过初始化数据时
            if ((posMonth == 0) && (value4.get(xValue4.get(i)) <= 0)) return; //初始化数据或者数据为0
            canvas.drawCircle(startX, startY, dpToPx(3), dotPain4);
            if (i == (selectIndex - 1)) {
                bigdoPaint4.setColor(getResources().getColor(R.color.color_e9af11));
                String penlTonge = "" + String.valueOf( value4.get(xValue4.get(i)));
                String  penlTimes = xValue4.get(i);
                if (isfirstonclick) {
                    canvas.drawCircle(startX, startY, dpToPx(5), dotPain4);
                    canvas.drawCircle(startX, startY, dpToPx(7), bigdoPaint4);//原点
                    drawFloatTextBox(canvas, startX, startY - dpToPx(7), penlTonge, penlTimes, i);
                }
                // Unlike the other four series, this report runs whenever column selectIndex - 1
                // is reached, whether or not isfirstonclick is set.
                OpinionChartActivity.setWeibosum(penlTimes,penlTonge);
            }
        }

    }
    /**
     * Same path, area and dot steps as drawLine5, for series 3 with its own color. It reports
     * through setFusum only while the highlight is shown.
     */
    private void drawLine3(Canvas canvas) {

        if (value3 == null || xValue3 == null) return;
        if (value3.size() == 0 || xValue3.size() == 0) return;
        LogUtil.showLog("line3", " --------" + value3);
        LogUtil.showLog("line33", " --------" + xValue3);
        int maxNum = value3.size();
        lineapaint3.setColor(getResources().getColor(R.color.color_50fc5e5e));
        lineapaint3.setStrokeWidth(dpToPx(1));
        lineapaint3.setAntiAlias(true);
        lineapaint3.setStyle(Paint.Style.STROKE);
        dotPain3.setColor(getResources().getColor(R.color.color_50fc5e5e));
        dotPain3.setAntiAlias(true);
        boolean isContinue = false;
        Path pathLine1 = new Path();
        Path pathLine = new Path();
        float startX = linearStartX + mSize * 0;
        float startY;
        float endX = startX;
        float endY;
        if (yValue3 == 0) {
            startY = yOri;
            endY = yOri;
        } else {
            startY = yOri - value3.get(xValue3.get( 0 )) * yOri / yValue3;
            endY = startY;
        }
        pathLine.moveTo(startX, startY);
        pathLine1.moveTo(startX, mHeight);
        pathLine1.lineTo(startX,startY);
        LinearGradient gradient = new LinearGradient(0, startY, 0, mHeight, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        int lastmax = 0;
        for (int k = 1; k < maxNum; k++) {
            if (yValue3 == 0) {
                startY = yOri;
                endY = yOri;
            } else {
                endY = yOri - value3.get(xValue3.get(k)) * yOri / yValue3;
            }
            endX = linearStartX + mSize * k;
            if ((k + 1) > posMonth) {//判断显示的数据长度集合大小 为（0-11）
                break;
            }
            isContinue = true;
            lastmax = k;
            pathLine.lineTo(endX, endY);
            pathLine1.lineTo(endX, endY);

        }
        if (isContinue) {
            pathLine1.lineTo(linearStartX + mSize * lastmax, mHeight);
        } else {
            pathLine1.lineTo(endX, mHeight);
        }
        pathLine1.close();
        canvas.drawPath(pathLine, lineapaint3);
        if (lastmax != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(pathLine1, zxbPaint);
        }
        for (int i = 0; i < maxNum; i++) {
            if (yValue3 == 0) {
                startY = yOri;
            } else {
                startY = yOri - value3.get(xValue3.get(i)) * yOri / yValue3;
            }
            startX = linearStartX + mSize * i;
            //判断填充数据的个数
            if (i + 1  > posMonth) break;//当柱子超过初始化数据时
            if ((posMonth == 0) && (value3.get(xValue3.get(i)) <= 0)) return; //初始化数据或者数据为0
            canvas.drawCircle(startX, startY, dpToPx(3), dotPain3);
            if (i == (selectIndex - 1)) {
                bigdoPaint3.setColor(getResources().getColor(R.color.color_50fc5e5e));
                String penlTonge = "" + String.valueOf( value3.get(xValue3.get(i)));
                String penlTimes = xValue3.get(i);
                if (isfirstonclick) {
                    canvas.drawCircle(startX, startY, dpToPx(5), dotPain3);
                    canvas.drawCircle(startX, startY, dpToPx(7), bigdoPaint3);//原点
                    drawFloatTextBox(canvas, startX, startY - dpToPx(7), penlTonge, penlTimes, i);
                    OpinionChartActivity.setFusum(penlTimes,penlTonge);
                }

            }
        }

    }
    /**
     * Same path, area and dot steps as drawLine5, for series 2 with its own color. It reports
     * through setZhongsum only while the highlight is shown.
     */
    private void drawLine2(Canvas canvas) {

        if (value2 == null || xValue2 == null) return;
        if (value2.size() == 0 || xValue2.size() == 0) return;
        LogUtil.showLog("line2", " --------" + value2);
        LogUtil.showLog("line22", " --------" + xValue2);
        int maxNum = value2.size();
        lineapaint2.setColor(getResources().getColor(R.color.color_50fcc956));
        lineapaint2.setStrokeWidth(dpToPx(1));
        lineapaint2.setAntiAlias(true);
        lineapaint2.setStyle(Paint.Style.STROKE);
        dotPain2.setColor(getResources().getColor(R.color.color_50fcc956));
        dotPain2.setAntiAlias(true);
        Path pathLine1 = new Path();
        Path pathLine = new Path();
        float startX = linearStartX + mSize * 0;
        float startY;
        float endX = startX;
        float endY;
        if (yValue2 == 0) {
            startY = yOri;
            endY = yOri;
        } else {
            startY = yOri - value2.get(xValue2.get(0)) * yOri / yValue2;
            endY = startY;
        }
        pathLine.moveTo(startX, startY);
        pathLine1.moveTo(startX, mHeight);
        pathLine1.lineTo(startX,startY);
        LinearGradient gradient = new LinearGradient(0, startY, 0, mHeight, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        boolean isContinue = false;
        int lastmax = 0;
        for (int k = 1; k < maxNum; k++) {
            if (yValue2 == 0) {
                startY = yOri;
                endY = yOri;
            } else {
                endY = yOri - value2.get(xValue2.get(k)) * yOri / yValue2;
            }
            endX = linearStartX + mSize * k;
            if ((k + 1) > posMonth) {//判断显示的数据长度集合大小 为（0-11）
                break;
            }
            isContinue = true;
            lastmax = k;
            pathLine.lineTo(endX, endY);
            pathLine1.lineTo(endX, endY);

        }
        if (isContinue) {
            pathLine1.lineTo(linearStartX + mSize * lastmax, mHeight);
        } else {
            pathLine1.lineTo(endX, mHeight);

        }
        pathLine1.close();
        canvas.drawPath(pathLine, lineapaint2);
        if (lastmax != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(pathLine1, zxbPaint);
        }
        for (int i = 0; i < maxNum; i++) {
            if (yValue2 == 0) {
                startY = yOri;
            } else {
                startY = yOri - value2.get(xValue2.get(i)) * yOri / yValue2;
            }
            startX = linearStartX + mSize * i;
            //判断填充数据的个数
            if (i + 1  > posMonth) break;//当柱子超过初始化数据时
            if ((posMonth == 0) && (value2.get(xValue2.get(i)) <= 0)) return; //初始化数据或者数据为0
            canvas.drawCircle(startX, startY, dpToPx(3), dotPain2);
            if (i == (selectIndex - 1)) {
                bigdoPaint2.setColor(getResources().getColor(R.color.color_50fcc956));
                String penlTonge = "" + String.valueOf( value2.get(xValue2.get(i)));
                String  penlTimes = xValue2.get(i);
                if (isfirstonclick) {
                    canvas.drawCircle(startX, startY, dpToPx(5), dotPain2);
                    canvas.drawCircle(startX, startY, dpToPx(7), bigdoPaint2);//原点
                    drawFloatTextBox(canvas, startX, startY-dpToPx(7), penlTonge, penlTimes, i);
                    OpinionChartActivity.setZhongsum(penlTimes,penlTonge);
                }

            }
        }

    }

    /**
     * Same steps as drawLine5, for series 1. Its xValue list also supplies the column labels, and
     * value.size() is used by drawFloatTextBox to spot the last column for every series.
     */
    private void drawLine(Canvas canvas) {

        if (value == null || xValue == null) return;
        if (value.size() == 0 || xValue.size() == 0) return;
        LogUtil.showLog("line1", " --------" + value);
        LogUtil.showLog("line11", " --------" + xValue);
        int maxNum = value.size();
        // The style, width and color of lineapaint must be reset on every call, because
        // drawFloatTextBox switches this same paint to a FILL style with another color.
        lineapaint.setColor(getResources().getColor(R.color.color_502c528A));
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.STROKE);
        dotPain.setColor(getResources().getColor(R.color.color_502c528A));
        dotPain.setAntiAlias(true);
        Path pathLine1 = new Path();
        Path pathLine = new Path();
        float startX = linearStartX + mSize * 0;
        float startY;
        float endX = startX;
        float endY;
        if (yValue == 0) {
            startY = yOri;
            endY = yOri;
        } else {
            startY = yOri - value.get(xValue.get(0)) * yOri / yValue;
            endY = startY;
        }
        pathLine.moveTo(startX, startY);
        pathLine1.moveTo(startX, mHeight);
        pathLine1.lineTo(startX,startY);
        LinearGradient gradient = new LinearGradient(0, startY, 0, mHeight, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        boolean isContinue = false;
        int lastmax = 0;
        for (int k = 1; k < maxNum; k++) {
            if (yValue == 0) {
                startY = yOri;
                endY = yOri;
            } else {
                // 纵坐标数据终点 从原点开始
                endY = yOri - value.get(xValue.get(k)) * yOri / yValue;
            }
            endX = linearStartX + mSize * k;
            if ((k + 1) > posMonth) {//判断显示的数据长度集合大小 为（0-11）
                break;
            }
            isContinue = true;
            lastmax = k;
            pathLine.lineTo(endX, endY);
            pathLine1.lineTo(endX, endY);
        }
        if (isContinue) {
            pathLine1.lineTo(linearStartX + mSize * lastmax, mHeight);
        } else {
            pathLine1.lineTo(endX, mHeight);
        }
        pathLine1.close();
        canvas.drawPath(pathLine, lineapaint);
        if (lastmax != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(pathLine1, zxbPaint);
        }
        for (int i = 0; i < maxNum; i++) {
            if (yValue == 0) {
                startY = yOri;
            } else {
                startY = yOri - value.get(xValue.get(i)) * yOri / yValue;
            }
            startX = linearStartX + mSize * i;
            //判断填充数据的个数
            if (i + 1  > posMonth) break;//当柱子超过初始化数据时
            if ((posMonth == 0) && (value.get(xValue.get(i)) <= 0)) return; //初始化数据或者数据为0
            canvas.drawCircle(startX, startY, dpToPx(3), dotPain);
            if (i == (selectIndex - 1)) {
                bigdoPaint.setColor(getResources().getColor(R.color.color_502c528A));
                String penlTonge = "" + String.valueOf( value.get(xValue.get(i)));
                String  penlTimes = xValue.get(i);
                if (isfirstonclick) {
                    canvas.drawCircle(startX, startY, dpToPx(5), dotPain);
                    canvas.drawCircle(startX, startY, dpToPx(7), bigdoPaint);//原点
                    drawFloatTextBox(canvas, startX, startY- dpToPx(7), penlTonge, penlTimes, i);
                    OpinionChartActivity.setZhengsum(penlTimes,penlTonge);
                }

            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Redraws when the window regains focus, so the chart picks up any state changed while it
        // was in the background.
        if(hasWindowFocus){
            postInvalidate();
            LogUtil.showLog("vis1","onWindowVisibilityChanged: " );
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Redraws whenever the window becomes visible again.
        if(visibility==View.VISIBLE){
            postInvalidate();
            LogUtil.showLog("vis","onWindowVisibilityChanged: ");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling animation, touches go to the default handler and cannot start a competing
        // drag.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // Stops a scrolling parent from intercepting horizontal drags. ACTION_UP releases this
        // request.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();//用event的getX获取手指点击点X 坐标值
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = event.getX() - lastX;
                lastX = event.getX();
                // Clamps the move and snaps both offsets together at each bound. With linearStartX
                // at -600, a delta of -200 and minXInit of -691, the offset becomes -691 and
                // zhuStartX becomes -768. Between the bounds both shift by the same delta.
                if (linearStartX + dis < minXInit) {//线条向右移动（滑动到最右侧）
                    linearStartX = minXInit;
                    zhuStartX=minZxInit;
                } else if (linearStartX + dis > maxXInit) { //线条回滚到最初显示位置
                   linearStartX = maxXInit;
                   zhuStartX=0;
                } else {
                    linearStartX = linearStartX + dis;
                    zhuStartX = zhuStartX + dis;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Turns on the highlight. The click actions below may then change selectIndex
                // before the scheduled redraw runs.
                isfirstonclick = true;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                // Each series is hit-tested in turn. A later series can move the selection again
                // only if the tap also lies inside one of its own point boxes at a different
                // index.
                clickAction(event);
                clickAction2(event);
                clickAction3(event);
                clickAction4(event);
                clickAction5(event);
                scrollAfterActionUp();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Draws the selected point's overlay: a rounded box with a pointer triangle whose tip is at
     * (startX, startY), a tinted full-height column, a 6 px bar at the top, the column label
     * recoloured, and the value text. At a density of 3, the box is 240 px wide, from startY - 105
     * to startY - 18. The triangle rises 21 px on each side.
     */
    private void drawFloatTextBox(Canvas canvas, float startX, float startY, String penlTonge, String  penlTimes, int index) {
        //letter 中间距离
        int letter = dpToPx(6);
        //小三角距离
        int triangleR = dpToPx(7);
        //矩形y间距离 方框
        int linearTo = dpToPx(35);
        int linearW = dpToPx(40);
        Path mPath = new Path();
        // Reuses series 1's line paint as a fill paint. drawLine resets it before its next use.
        lineapaint.setColor(getResources().getColor(R.color.color_tou));
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        //Paint.Style.FILL_AND_STROKE 、fill 、stroke
        lineapaint.setStyle(Paint.Style.FILL);
        float toX = startX - linearW;
        float toY = startY - linearTo;
        float rX = startX + linearW;
        float rY = startY - letter;
        // For the first column, the box is moved right so its left edge is mSize / 3 left of the
        // point, which keeps it inside the view's left edge.
        if (index == 0) {
            toX = startX - (mSize / 3);
            rX = (startX + linearW * 2 - (mSize / 3));
        }
        // For the last column, the box mirrors that shift to the left. The index is compared with
        // series 1's size for every series.
        if (index == (value.size() - 1)) {
            toX = startX + (mSize / 3) - linearW * 2;
            rX = startX + (mSize / 3);
        }
        RectF rectF = new RectF(toX, toY, rX, rY);
        //x半径/y半径/画笔
        canvas.drawRoundRect(rectF, dpToPx(7), dpToPx(7), lineapaint);
        //第三点矩阵  起始顶点坐标
        mPath.moveTo(startX, startY);
        //矩阵到达点X，Y
        mPath.lineTo(startX - triangleR, startY - triangleR);
        mPath.lineTo(startX + triangleR, startY - triangleR);
        mPath.close();//使这些点构成封闭的多边形
        canvas.drawPath(mPath, lineapaint);
        RectF rectF1 = new RectF();
        // Tints the whole column under the selected point, one mSize wide and centred on it.
        rectF1.left = startX - mSize / 2;
        rectF1.right = startX + mSize / 2;
        rectF1.bottom = mHeight;
        rectF1.top = 0;
        onclickRecftPaint.setColor(getResources().getColor(R.color.color_1Af5f7fc));
        canvas.drawRect(rectF1, onclickRecftPaint);
        RectF rectF2 = new RectF();
        rectF2.left = startX - mSize / 2;
        rectF2.right = startX + mSize / 2;
        // A 6 px bar across the top of the selected column.
        rectF2.bottom = 6;
        rectF2.top = 0;
        onclickLinePaint.setColor(getResources().getColor(R.color.color_346bc5));
        canvas.drawRect(rectF2, onclickLinePaint);
        onclickTextPaint.setTextSize(textSize);
        onclickTextPaint.setTextAlign(Paint.Align.CENTER);
        onclickTextPaint.setColor(getResources().getColor(R.color.color_346bc5));
        onclickTextPaint.getTextBounds(penlTonge, 0, penlTonge.length(), mBound);
        String text = penlTimes.length() > 7 ? penlTimes.substring(5) : penlTimes.substring(2);
        // Redraws this column's label in the highlight color at the same place as drawMonth, using
        // the same trimming rule.
        canvas.drawText(text, linearStartX + mSize * index, mHeight/20 + 40, onclickTextPaint);
        //笔画出setTextSize字体大小
        mPaint.setTextSize(textSize);
        //设置文本对齐方式 CENTER
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.color_tou));
        mPaint.getTextBounds(penlTonge, 0, penlTonge.length(), mBound);
        // Moves the value text by mSize / 3 at the first and last columns to stay centred in the
        // shifted box. The baseline is the bounds height * 2 / 3 (integer) plus 7dp above startY.
        if (index == (value.size() - 1)) {
            canvas.drawText(penlTonge, startX - (mSize / 3), startY - (mBound.height() / 3 * 2) - triangleR, mPaint);
        } else if (index == 0) {
            canvas.drawText(penlTonge, startX+ (mSize / 3), startY - (mBound.height() / 3 * 2) - triangleR, mPaint);
        } else {
            canvas.drawText(penlTonge, startX, startY - (mBound.height() / 3 * 2) - triangleR, mPaint);
        }

    }

    /**
     * 计算绘制文本的宽高
     *
     * @param str
     * @return
     */
    private Rect getTextBounds(String str, Paint paint) {
        // Returns a fresh Rect so callers don't share mBound.
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    /**
     * 点击事件监听
     */
    private void clickAction(MotionEvent event) {
        // Hit-tests series 1 against a square 18dp on each side of each point. The first point
        // found whose index is not already selected, and which lies within the posMonth cap,
        // becomes selectIndex. Tapping the current selection leaves it unchanged.
        if (value == null || xValue == null) return;
        if (value.size() == 0 || xValue.size() == 0) return;
        int radius = dpToPx(18);
        float eventX = event.getX();
        float eventY = event.getY();

        for (int i = 0; i < xValue.size(); i++) {
            float circleX = linearStartX + mSize * i;
            float circleY;
            if (yValue == 0) {
                circleY = yOri;
            } else {
                circleY = yOri - value.get(xValue.get(i)) * yOri / yValue;
            }
            if (eventX < circleX - radius || eventX > circleX + radius
                    || eventY < circleY - radius || eventY > circleY + radius) {
                continue;
            }
            if (selectIndex != (i + 1)) {
                // A point past the posMonth cap cannot be selected. The search also ends here
                // instead of trying later points.
                if ((i + 1) > posMonth) return;
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    /**
     * Same square hit test as clickAction, using series 2's point positions.
     */
    private void clickAction2(MotionEvent event) {
        if (value2 == null || xValue2 == null) return;
        if (value2.size() == 0 || xValue2.size() == 0) return;
        int radius = dpToPx(18);
        float eventX = event.getX();
        float eventY = event.getY();
        for (int i = 0; i < xValue2.size(); i++) {
            float circleX = linearStartX + mSize * i;
            float circleY;
            if (yValue2 == 0) {
                circleY = yOri;
            } else {
                circleY = yOri - value2.get(xValue2.get(i)) * yOri / yValue2;
            }
            if (eventX < circleX - radius || eventX > circleX + radius
                    || eventY < circleY - radius || eventY > circleY + radius) {
                continue;
            }
            if (selectIndex != (i + 1)) {
                if ((i + 1) > posMonth) return;
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    /**
     * Same square hit test as clickAction, using series 3's point positions.
     */
    private void clickAction3(MotionEvent event) {
        if (value3 == null || xValue3 == null) return;
        if (value3.size() == 0 || xValue3.size() == 0) return;
        int radius = dpToPx(18);
        float eventX = event.getX();
        float eventY = event.getY();

        for (int i = 0; i < xValue3.size(); i++) {
            float circleX = linearStartX + mSize * i;
            float circleY;
            if (yValue3 == 0) {
                circleY = yOri;
            } else {
                circleY = yOri - value3.get((xValue3.get(i))) * yOri / yValue3;
            }
            if (eventX < circleX - radius || eventX > circleX + radius
                    || eventY < circleY - radius || eventY > circleY + radius) {
                continue;
            }
            if (selectIndex != (i + 1)) {
                if ((i + 1) > posMonth) return;
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    /**
     * Same square hit test as clickAction, using series 4's point positions.
     */
    private void clickAction4(MotionEvent event) {
        if (value4 == null || xValue4 == null) return;
        if (value4.size() == 0 || xValue4.size() == 0) return;
        int radius = dpToPx(18);
        float eventX = event.getX();
        float eventY = event.getY();

        for (int i = 0; i < xValue4.size(); i++) {
            float circleX = linearStartX + mSize * i;
            float circleY;
            if (yValue4 == 0) {
                circleY = yOri;
            } else {
                circleY = yOri - value4.get(xValue4.get(i)) * yOri / yValue4;
            }
            if (eventX < circleX - radius || eventX > circleX + radius
                    || eventY < circleY - radius || eventY > circleY + radius) {
                continue;
            }
            if (selectIndex != (i + 1)) {
                if ((i + 1) > posMonth) return;
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }
    private void clickAction5(MotionEvent event) {
        if (value5 == null || xValue5 == null) return;
        if (value5.size() == 0 || xValue5.size() == 0) return;
        // Series 5 uses a box 30dp wide and 250dp tall on each side. Taps far above or below a
        // point, though still in its column, can select it.
        int radiusX = dpToPx(30);
        int radiusY = dpToPx(250);
        float eventX = event.getX();//记录点击时的X坐标
        float eventY = event.getY();//记录点击时的Y坐标值--》都是相对于所在控件的相对位置
        for (int i = 0; i < xValue5.size(); i++) {
            float circleX = linearStartX + mSize * i;
            float circleY;
            if (yValue5 == 0) {
                circleY = yOri;
            } else {
                circleY = yOri - value5.get(xValue5.get(i)) * yOri / yValue5;

            }
            //点击位置在该点范围外，继续判断下一个点
            if (eventX < circleX - radiusX || eventX > circleX + radiusX
                    || eventY < circleY - radiusY || eventY > circleY + radiusY) {
                continue;
            }
            if (selectIndex != (i + 1)) {
                //返回值为所请求的月份显示个数
                if ((i + 1) > posMonth) return;
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    private int dpToPx(int dp) {
        float f = context.getResources().getDisplayMetrics().density;
        //为什么要加上0.5f 四舍五入
        return (int) (dp * f + ((dp >= 0) ? 1 : -1) * 0.5f);
    }

    /**
     * 获取VelocityTracker对象，并将滑动event事件加入；
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        // Nothing is tracked while isScroll is false, so getVelocity returns 0 in that case.
        if (!isScroll) return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象，防止内存泄漏；
     */
    private void recycleVelocityTracker() {
        // Clearing the field after recycling lets the next gesture obtain a new tracker.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 计算当前的滑动速度；
     * <p>
     * 单位为像素/秒
     *
     * @return x方向的滑动速度
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            // Asks for pixels per second, so the 10000 threshold in scrollAfterActionUp is in
            // px/s.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    /**
     * 滑动结束后的额外滑动效果（惯性滑动）
     */
    private void scrollAfterActionUp() {
        if (!isScroll) return;
        //滑动速度
        final float velocity = getVelocity();
        //这里用滑动距离来替代加速度，根据速度自行决定
        final float clacDis = maxXInit - minXInit;
        float scrollDis = clacDis;
        if (Math.abs(velocity) < 10000) {
            scrollDis = clacDis * Math.abs(velocity) / 10000f;
        }
        //通过属性动画来修改数值
        ValueAnimator animator = ValueAnimator.ofFloat(0, scrollDis);
        //滑动时间
        float scrollDuration = (scrollDis / clacDis * 1000);
        animator.setDuration((long) scrollDuration);

        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float updateVal = (float) valueAnimator.getAnimatedValue();
                // A negative (leftward) velocity moves points left, towards minXInit. A positive
                // one moves them right, towards maxXInit. Either way the offset snaps to the bound
                // it would pass.
                if (velocity < 0 && linearStartX > minXInit) {
                    if ((linearStartX - updateVal) <= minXInit) {
                        linearStartX = minXInit;
                    } else {
                        linearStartX = linearStartX - updateVal;
                    }
                } else if (velocity > 0 && linearStartX < maxXInit) {
                    if (linearStartX + updateVal >= maxXInit) {
                        linearStartX = maxXInit;
                    } else {
                        linearStartX = linearStartX + updateVal;
                    }
                }
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Marks the fling as running, so onTouchEvent ignores drags until it ends or is
                // cancelled.
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 设置折线1的数据信息
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, int yValue,int valueSize) {
        // Keeps the caller's map and list references, not copies. The caller's later changes to
        // them show on the next draw.
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        // valueSize sets the stripe count at once. The scroll bounds that depend on it change only
        // at the next layout pass, because invalidate does not re-run onLayout.
        this.valueSize=valueSize;
        invalidate();
        two=true;
    }

    /**
     * 设置折线2的数据信息
     */
    public void setValue2(Map<String, Integer> value2, List<String> xValue2, int yValue2, int valueSize2) {
        this.value2 = value2;
        this.xValue2 = xValue2;
        this.yValue2 = yValue2;


        this.valueSize2=valueSize2;
        two=false;
        invalidate();
        // Logging reads value2 directly, so a null map throws here, before drawLine2's null check
        // could apply.
        LogUtil.showLog("set2",""+String.valueOf(value2.get("1月")));
    }
    /**
     * 设置折线3的数据信息
     */
    public void setValue3(Map<String, Integer> value3, List<String> xValue3, int yValue3, int valueSize3) {
        this.value3 = value3;
        this.xValue3 = xValue3;
        this.yValue3 = yValue3;
        this.valueSize3=valueSize3;
        invalidate();
    }
    /**
     * 设置折线4的数据信息
     */
    public void setValue4(Map<String, Integer> value4, List<String> xValue4, int yValue4, int valueSize4) {
        this.value4 = value4;
        this.xValue4 = xValue4;
        this.yValue4 = yValue4;
        this.valueSize4=valueSize4;
        invalidate();
    }
    public void setValue5(Map<String, Integer> value5, List<String> xValue5, int yValue5, int valueSize5) {
        this.value5 = value5;
        this.xValue5 = xValue5;
        this.yValue5 = yValue5;
        this.valueSize5=valueSize5;
        invalidate();
    }

    /**
     * 设置是否显示选中点的浮框
     */
    public void setonclick(boolean isfirstonclick) {
        this.isfirstonclick = isfirstonclick;
    }

    /**
     * 外部所用
     *
     * @param valueSize
     */
    public void setValueSize(int valueSize, List<String> xValue) {
        // Replaces the stripe count and the label list, which drawMonth and series 1 share.
        this.valueSize = valueSize;
        this.xValue = xValue;
        invalidate();
    }

    /**
     * 设置改变x轴显示月份
     *
     * @param posMonth
     */
    public void setCurrentMonth(int posMonth) {
        // Caps every series to the first posMonth points and selects the last of them.
        this.posMonth = posMonth;
        this.selectIndex = posMonth;
        // Sets up a one-shot scroll offset. For month 9, posPlace is 3, so the ninth point lands
        // in the sixth visible column.
        getDisPlace(posMonth);
        invalidate();
    }

    /**
     * 点击切换年柱状时，X轴默认位置调整
     *
     * @param posPlace
     */
    public void setCurrentDisplace(int posPlace) {
        this.posPlace = posPlace;
        // Only arms the flags. The offset takes effect on the next draw, so callers still need a
        // redraw for it to show.
        isRectFirst = true;
        isMonthFirst = true;
    }/**
     * 点击切换年柱状时，X轴默认位置调整
     *
     * @param month
     */
    private void getDisPlace(int month) {
        // Values up to 6 fit within the seven visible columns, so they keep the start position.
        // Larger values scroll left by month - 6 columns.
        if (month <= 6)
            setCurrentDisplace(0);
        else
            setCurrentDisplace(month - 6);
    }



    private void initData() {

    }
}
