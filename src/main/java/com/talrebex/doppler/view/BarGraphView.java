/*
 * Draws a horizontally scrollable chart of up to five line series over vertical column stripes,
 * one column per x label, with the first seven columns' worth of width visible at once. Callers
 * hand in each series through setValue to setValue5 and may call setCurrentMonth, which limits how
 * many leading points are drawn and selectable and queues a one-time leftward shift. onLayout
 * derives the column width, baseline and scroll limits from the view size. Each frame, onDraw
 * paints stripes, labels, then the five series; dragging moves the shared x offsets, and a finger
 * lift hit-tests every series to pick the selected point, whose label and value are drawn in a
 * floating box and passed to OpinionChartActivity.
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

/**
 * Extends ViewGroup but draws everything itself in onDraw; onLayout only computes geometry and
 * positions no children. All five series share one x layout (linearStartX plus mSize per index)
 * and one selected index, so the same column is highlighted across series.
 */
public class BarGraphView extends ViewGroup {
    private Paint mPaint;//画笔
    private Paint mbackgroundPaint;//画笔
    private Paint mChartPaint;//画笔
    /**
     * Besides stroking series one, this paint is reused with FILL style by drawFloatTextBox;
     * drawLine resets its color and style each frame before stroking.
     */
    private Paint lineapaint;//画笔
    private Paint lineapaint2;//画笔
    private Paint lineapaint3;//画笔
    private Paint lineapaint4;//画笔
    private Paint lineapaint5;//画笔
    private Paint dotPain;//实心圆
    private Paint bigdoPaint;//空心圆
    private Paint dotPain2;//实心圆
    private Paint bigdoPaint2;//空心圆
    private Paint dotPain3;//实心圆
    private Paint bigdoPaint3;//空心圆
    private Paint dotPain4;//实心圆
    private Paint bigdoPaint4;//空心圆
    private Paint dotPain5;//实心圆
    private Paint bigdoPaint5;//空心圆
    /**
     * Shared by all five series for the area under each line; its shader is replaced by each draw
     * method before use.
     */
    private Paint zxbPaint;//折线下方背景色
    private Paint topzxpaint;//柱形边上的直线
    private Rect mBound;//文字的大小
    private Paint onclickRecftPaint;//点击后画的方形背景
    private Paint onclickTextPaint;//点击后画的方形背景的文字
    private Paint onclickLinePaint;//点击后画的方形背景上还的线

    /**
     * Gates velocity tracking and the fling animation after a finger lift; while false, lifting
     * the finger stops the chart where it is.
     */
    private boolean isScroll = false;

    /**
     * The enlarged dot, ring and floating box of the selected point are drawn only while this is
     * true; it becomes true on any ACTION_UP or through setonclick.
     */
    private boolean isfirstonclick = false;
    /**
     * True only while the fling animator runs; onTouchEvent passes events to the superclass during
     * that time, so drags cannot fight the animation.
     */
    private boolean isScrolling = false;
    private int bargrapColor;
    private int selectRightColor;
    private int xyColor;
    private int textColor;
    private int textSize;
    private float textWidth;//文字的宽度
    private float mHeight;//控件的高度
    private float mSize;//每一列的宽度
    private float mChartWidth;//图表的宽度
    /**
     * One-based: the point at index i is selected when i equals selectIndex - 1, so the default of
     * 1 selects the first point.
     */
    private int selectIndex = 1;
    private int xOri;//原点的x坐标
    /**
     * Baseline in pixels, 45 above the bottom edge; a value v on a scale with maximum yMax is
     * drawn at yOri - v * yOri / yMax, so v == yMax lands on y = 0.
     */
    private int yOri;//原点的y坐标
    private List<String> xValue = new ArrayList<>();//x刻度尺
    /**
     * Scale maximum for series one; 0 draws every point flat on the baseline instead of dividing
     * by zero.
     */
    private int yValue = 0;//y刻度尺
    /**
     * Keyed by the entries of xValue; every label indexed while drawing must be present here,
     * because the lookup is unboxed to int.
     */
    private Map<String, Integer> value = new HashMap<>();//纵坐标的的值

    private List<String> xValue2 = new ArrayList<>();//x刻度尺
    private int yValue2 = 0;//y刻度尺
    private Map<String, Integer> value2 = new HashMap<>();//纵坐标的的值

    private List<String> xValue3 = new ArrayList<>();//x刻度尺
    private int yValue3 = 0;//y刻度尺
    private Map<String, Integer> value3 = new HashMap<>();//纵坐标的的值

    private List<String> xValue4 = new ArrayList<>();//x刻度尺
    private int yValue4 = 0;//y刻度尺
    private Map<String, Integer> value4 = new HashMap<>();//纵坐标的的值

    private List<String> xValue5 = new ArrayList<>();//x刻度尺
    private int yValue5 = 0;//y刻度尺
    private Map<String, Integer> value5 = new HashMap<>();//纵坐标的的值

    /**
     * Points whose index + 1 exceeds this are neither drawn nor selectable; setCurrentMonth
     * overwrites it.
     */
    private int posMonth =1200000;
    /**
     * Number of columns to shift the chart left once, applied on the next draw by drawRect and
     * drawMonth.
     */
    private int posPlace = 0;
    /**
     * Set by setCurrentDisplace and cleared by drawMonth when it applies the posPlace shift to
     * linearStartX.
     */
    private boolean isMonthFirst = false;
    /**
     * Set by setCurrentDisplace and cleared by drawRect when it applies the posPlace shift to
     * zhuStartX.
     */
    private boolean isRectFirst = false;
    /**
     * onLayout recomputes column width, origin and scroll limits only while this is true.
     */
    private boolean ischangeFirst=true;
    /**
     * Number of stripes drawn and the count that sets the scroll limits for series one.
     */
    private int valueSize = 0;//x轴刻度的数量

    private int valueSize2  = 0;//x轴刻度的数量

    private int valueSize3  = 0;//x轴刻度的数量

    private int valueSize4  = 0;//x轴刻度的数量

    private int valueSize5 = 0;//x轴刻度的数量
   /**
    * Pixel x of the centre of point 0; every point, label and hit area is placed at linearStartX +
    * mSize * index.
    */
   private float linearStartX;//第一个数据点的X坐标
    private float textStartplace;//文字的滑动x轴坐标点，每次加一个文字宽度
    /**
     * Lowest allowed linearStartX, reached when the last point sits half a column inside the right
     * edge.
     */
    private float minXInit; //能向左滑动的临界点
    /**
     * Highest allowed linearStartX, which keeps point 0 centred in the first column.
     */
    private float maxXInit;//能向右滑动的临界点
    private float lastX;
    private VelocityTracker velocityTracker;
    private Context context;
    private LinearGradient gradient ;
    /**
     * Lowest allowed zhuStartX, reached when the last stripe's right edge meets the view's right
     * edge.
     */
    private float minZxInit;
    private float maxZxInit;
    private Boolean two=false;
    /**
     * Left edge of stripe 0; drags move it by the same offset as linearStartX, keeping it half a
     * column to the left of point 0 so each point is centred in its stripe.
     */
    private float zhuStartX;

    /**
     * Main constructor; the other two delegate here, so attribute parsing and paint creation
     * happen exactly once per instance.
     */
    public BarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
        // Forces software rendering for this view, which covers the saveLayer and shader drawing
        // done in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

    public BarGraphView(Context context) {
        this(context, null);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }

    /**
     * 初始化相关参数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LogUtil.showLog("lay4", "onLayout: -----");

        // Reads only the MyChartView attributes set on this view; values for unset attributes stay
        // at their field default of 0, so an absent text size gives zero-size labels.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, defStyleAttr, 0);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int type = array.getIndex(i);
            // The cases are positions within the MyChartView attribute array, in declaration
            // order, as returned by getIndex.
            switch (type) {
                case 0:
                    bargrapColor = array.getColor(type, Color.YELLOW);
                    break;
                case 1:
                    selectRightColor = array.getColor(type, Color.YELLOW);
                    break;
                case 4:
                    xyColor = array.getColor(type, Color.YELLOW);
                    break;
                case 2:
                    textColor = array.getColor(type, getResources().getColor(R.color.color_d8e0f1));
                    break;
                case 3:
                    textSize = array.getDimensionPixelSize(type, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray must be recycled after the last read and before it is used again.
        array.recycle();
        init();
    }

    /**
     * 初始化画笔，数据等等
     */
    private void init() {

        // Creates every paint once; series colors and stroke widths are set again on each draw, so
        // only style and anti-aliasing are fixed here.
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

        mBound = new Rect();//文字的大小
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setColor(getResources().getColor(R.color.color_ffffff));
        mbackgroundPaint = new Paint();
        mbackgroundPaint.setAntiAlias(true);

        lineapaint = new Paint();
        lineapaint.setAntiAlias(true);
        dotPain = new Paint();
        dotPain.setAntiAlias(true);
        bigdoPaint = new Paint();
        // Stroke style makes this paint draw only the ring around a selected point.
        bigdoPaint.setStyle(Paint.Style.STROKE);
        bigdoPaint.setAntiAlias(true);
        lineapaint2 = new Paint();
        lineapaint2.setAntiAlias(true);
        dotPain2 = new Paint();
        dotPain2.setAntiAlias(true);

        bigdoPaint2 = new Paint();
        bigdoPaint2.setStyle(Paint.Style.STROKE);
        bigdoPaint2.setAntiAlias(true);

        lineapaint3 = new Paint();
        lineapaint3.setAntiAlias(true);
        dotPain3 = new Paint();
        dotPain3.setAntiAlias(true);

        bigdoPaint3 = new Paint();
        bigdoPaint3.setStyle(Paint.Style.STROKE);
        bigdoPaint3.setAntiAlias(true);
        lineapaint4 = new Paint();
        lineapaint4.setAntiAlias(true);
        dotPain4 = new Paint();
        dotPain4.setAntiAlias(true);

        bigdoPaint4 = new Paint();
        bigdoPaint4.setStyle(Paint.Style.STROKE);
        bigdoPaint4.setAntiAlias(true);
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

    /**
     * 测量处理
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.showLog("lay3", "onLayout: -----");
        // The superclass result is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wides = widthMeasureSpec;
        int heights = heightMeasureSpec;
        int widthSize = View.MeasureSpec.getSize(wides);
        int heightSize = View.MeasureSpec.getSize(heights);

        int widthMode = View.MeasureSpec.getMode(wides);
        int heightMode = View.MeasureSpec.getMode(heights);

        // Under AT_MOST or UNSPECIFIED the view takes half of the offered size, for example 540 of
        // an AT_MOST 1080; an UNSPECIFIED spec usually offers 0.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            widthSize = widthSize * 1 / 2;
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = heightSize * 1 / 2;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 根据控件大小计算列宽、原点和滑动边界
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.showLog("lay", "onLayout: -----");
        // Every layout pass resets linearStartX and zhuStartX, so a relayout returns the chart to
        // its start and discards the scroll position.
        if (ischangeFirst){
        mHeight = getHeight();
        // Integer division: a width of 1080 gives columns of 154 pixels, so seven columns fill the
        // view with a few pixels left over.
        mSize = getWidth() / 7;
        textWidth = getWidth() / 7;
        linearStartX = mSize / 2;
        xOri = 0;
        yOri = getHeight() - 45;
        // With width 1080, mSize 154 and valueSize 12: 1080 - 11 * 154 - 77 = -691, which puts the
        // last point at -691 + 1694 = 1003, half a column left of the right edge.
        minXInit = getWidth()-(valueSize-1)*mSize-(mSize/2);
        // Same example: 1080 - 12 * 154 = -768, so the twelfth stripe ends at -768 + 1848 = 1080;
        // this stays 77 left of minXInit, matching the stripe-to-point gap.
        minZxInit = getWidth()-(valueSize)*mSize;
        maxXInit = linearStartX;
        zhuStartX = 0;

        maxZxInit = mSize;
            initData();
        }

    }
    /**
     * 画图表
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.showLog("lay2", "onLayout: -----");


        super.onDraw(canvas);
        // Rebuilt each frame from the current width and height.
        gradient = new LinearGradient(0, 0,getWidth(),mHeight/3*2,context.getResources().getColor(R.color.color_7c98ff),context.getResources().getColor(R.color.color_77b0ff), Shader.TileMode.REPEAT);
        mbackgroundPaint.setColor(Color.WHITE);
        // White band over the top two thirds; mbackgroundPaint's white color is also what drawRect
        // uses for odd stripes.
        canvas.drawRect(0,0,getMeasuredWidth(),mHeight/3*2,mbackgroundPaint);
        // Order matters: stripes first so lines sit above them, and drawMonth before the line
        // methods because it applies the pending posPlace shift to linearStartX that the lines
        // then use; series five draws last and ends up on top.
        drawRect(canvas);
        //绘制文字
        drawMonth(canvas);
        //绘制线条
        drawLine(canvas);
        drawLine2(canvas);
        drawLine3(canvas);
        drawLine4(canvas);
        drawLine5(canvas);
        LogUtil.showLog("234","linearStartX===="+linearStartX);
    }

    private void drawRect(Canvas canvas) {
        LogUtil.showLog("456", "drawRect: -----");
        int size = valueSize;
        // Applies the queued initial shift once, for example posPlace 3 with mSize 154 moves
        // zhuStartX 462 pixels left.
        if (isRectFirst) {
            isRectFirst = false;
            zhuStartX -= mSize * posPlace;
        }
        // Offscreen layer for the stripes, merged back by restoreToCount below.
        int checkPoint = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);//新建一个图层
        for (int i = 0; i < size; ++i) {
            mChartPaint.setStyle(Paint.Style.FILL);
            float left =  zhuStartX +  mSize * i;
            RectF rectF = new RectF();
            rectF.left = left;
            rectF.right = left + mSize;
            rectF.bottom =  mHeight;
            rectF.top = 0;
            // Stripes alternate between the two paints by index parity.
            if (i % 2 != 0) {
                canvas.drawRect(rectF, mbackgroundPaint);
            } else {
                canvas.drawRect(rectF, mChartPaint);//柱形
            }
            // Top, bottom and left border of each stripe; the next stripe's left border closes the
            // right side.
            canvas.drawLine(left , 0, left  + mSize, 0, topzxpaint);
            canvas.drawLine(left , mHeight, left  + mSize, mHeight, topzxpaint);
            canvas.drawLine(left , mHeight, left , 0, topzxpaint);
            LogUtil.showLog("4567", "drawRect: -----");

        }
        canvas.restoreToCount(checkPoint);//恢复图层
    }

    private void drawMonth(Canvas canvas) {
        /**
         * 获取文字
         */
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Same one-time shift as in drawRect, applied to the point and label offset; clearing the
        // flag keeps later frames from shifting again.
        if (isMonthFirst) {
            isMonthFirst = false;
           linearStartX -= mSize * posPlace;
        }
        for (int j = 0; j < xValue.size(); j++) {
            float left =  linearStartX + mSize * j ;
            String month = xValue.get(j);
            // Labels longer than 7 characters drop their first five characters, shorter ones their
            // first two; a label under two characters throws on substring.
            if (month.length() > 7) {
                month = month.substring(5);
            } else {
                month = month.substring(2);
            }
            /**
             * 获取字符串的长度
             */
            mPaint.getTextBounds(month, 0, month.length(), mBound);
            mPaint.setColor(textColor);
            // Fixed baseline near the top, for example 600 / 20 + 40 = 70 pixels for a 600-pixel
            // view.
            canvas.drawText(month, left, mHeight / 20 + 40, mPaint);

            textStartplace += textWidth;
        }
    }

    /**
     * Draws series five: its polyline, a translucent area beneath it, a small dot per point, and
     * for the selected point a larger dot, ring and floating box, reporting that point through
     * OpinionChartActivity.setNewssum; drawLine to drawLine4 follow the same steps with their own
     * color and setter.
     */
    private void drawLine5(Canvas canvas) {
        if (value5 == null || xValue5 == null) {
            return;
        }
        // An empty map or label list draws nothing for this series.
        if (value5.size() == 0 || xValue5.size() == 0) {
            return;
        }
        LogUtil.showLog("line5", "--------" + value5);
        LogUtil.showLog("line55", " --------" + xValue5);
        // The point count comes from the map size, while points are read by position from xValue5,
        // so xValue5 needs at least that many labels.
        int nums5 = value5.size();
        lineapaint5.setColor(getResources().getColor(R.color.color_52adef));
        //设置画笔的宽度
        lineapaint5.setStrokeWidth(dpToPx(1));
        lineapaint5.setAntiAlias(true);
        lineapaint5.setStyle(Paint.Style.STROKE);
        dotPain5.setColor(getResources().getColor(R.color.color_52adef));
        dotPain5.setAntiAlias(true);
        //获取index为0的点作为第一个起始点
        float startX = 0;
        int startY = 0;
        int endY =0;
        float endX = 0;
        startX = linearStartX + (mSize * 0);
        if (yValue5 == 0) {
            startY = yOri;
        } else {
            // Integer math, multiply before divide: value 30, yOri 555, yValue5 100 gives 16650 /
            // 100 = 166, so startY = 389; value * yOri must fit in an int.
            startY = yOri - (value5.get(xValue5.get(0)) * yOri / yValue5);

        }

        Path path = new Path();
        Path path2 = new Path();
        path.moveTo(startX, startY);
        // The area path starts on the bottom edge below point 0 and rises to it, so it can be
        // closed back along the bottom.
        path2.moveTo(startX,mHeight);
        path2.lineTo(startX,startY);
        int max = 0;
        boolean isMax = false;
        // Vertical gradient from the first point down to the bottom; both stops use the same color
        // resource.
        LinearGradient gradient = new LinearGradient(0, startY,0,mHeight,context.getResources().getColor(R.color.color_tou),context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        for (int i = 1; i < nums5; ++i) {
            if (yValue5 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value5.get(xValue5.get(i)) * yOri / yValue5);
            }
            endX = linearStartX + (mSize * i);
            // Stops after the first posMonth points, for example posMonth 4 draws indices 0 to 3.
            if (i + 1 > posMonth) {
                break;
            }
            path.lineTo(endX, endY);
            path2.lineTo(endX,endY);
            max = i;
            isMax =true;
        }


        // isMax is true when at least one segment was added; the area then drops from the last
        // included point back to the bottom edge.
        if (isMax){
            path2.lineTo(linearStartX + (mSize * max),mHeight);
        }else {
            path2.lineTo(endX,mHeight);
        }
        path2.close();
        canvas.drawPath(path, lineapaint5);
        // The area is filled only when two or more points were included.
        if (max !=0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(path2,zxbPaint);
        }

        for (int i2 = 0; i2 < nums5; ++i2) {
            if (yValue5 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value5.get(xValue5.get(i2)) * yOri / yValue5);
            }
            endX = linearStartX + (mSize * i2);
            if (i2+1 > posMonth) {
                break;
            }
            //画一个半径为3dp的圆
            if (posMonth == 0) {
                if (value5.get(xValue5.get(i2))<=0){
                    return;
                }
            }
            canvas.drawCircle(endX, endY, dpToPx(3), dotPain5);
            // Matches the one-based selection against this zero-based index.
            if (i2 == (selectIndex - 1)) {  //如果是选中的点，就画空心圆
                // 空心圆与折线同色
                bigdoPaint5.setColor(getResources().getColor(R.color.color_52adef));
                // String concatenation turns the boxed value into text, "null" for a missing key.
                String dataString = "" + String.valueOf(value5.get(xValue5.get(i2)));
                String monthString = xValue5.get(i2);
                // Only after a finger lift or setonclick(true) is the selected point emphasised
                // and reported.
                if (isfirstonclick) {
                    //实心圆
                    canvas.drawCircle(endX, endY, dpToPx(5), dotPain5);
                    canvas.drawCircle(endX, endY, dpToPx(7), bigdoPaint5);
                    //悬浮框
                    drawFloatTextBox(canvas, endX, endY - dpToPx(7), dataString, monthString, i2);
                    // Called on every frame that draws this selected point, so the activity
                    // receives the current label and value after each redraw.
                    OpinionChartActivity.setNewssum(monthString,dataString);

                }

            }
        }

    }

    /**
     * Series four, same steps as drawLine5 in its own color; the selected point is reported
     * through OpinionChartActivity.setWeibosum.
     */
    private void drawLine4(Canvas canvas) {
        if (value4 == null || xValue4 == null) {
            return;
        }
        if (value4.size() == 0 || xValue4.size() == 0) {
            return;
        }
        LogUtil.showLog("line4", "--------" + value4);
        LogUtil.showLog("line44", " --------" + xValue4);
        int nums4 = value4.size();
        lineapaint4.setColor(getResources().getColor(R.color.color_e9af11));
        //设置画笔的宽度
        lineapaint4.setStrokeWidth(dpToPx(1));
        lineapaint4.setAntiAlias(true);
        lineapaint4.setStyle(Paint.Style.STROKE);
        dotPain4.setColor(getResources().getColor(R.color.color_e9af11));
        dotPain4.setAntiAlias(true);
        //获取index为0的点作为第一个起始点
        float startX = 0;
        int startY = 0;
        int endY =0;
        float endX = 0;
        startX = linearStartX + (mSize * 0);
        if (yValue4 == 0) {
            startY = yOri;
        } else {
            // Same integer scaling against yValue4 and the shared baseline yOri.
            startY = yOri - (value4.get(xValue4.get(0)) * yOri / yValue4);

        }

        Path path = new Path();
        Path path2 = new Path();
        path.moveTo(startX, startY);
        path2.moveTo(startX,mHeight);
        path2.lineTo(startX,startY);
        int max = 0;
        boolean isMax = false;
        LinearGradient gradient = new LinearGradient(0, startY,0,mHeight,context.getResources().getColor(R.color.color_tou),context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        for (int i = 1; i < nums4; ++i) {
            if (yValue4 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value4.get(xValue4.get(i)) * yOri / yValue4);
            }
            endX = linearStartX + (mSize * i);
            // Same posMonth cut-off as the other series, so all series end at the same index.
            if (i + 1 > posMonth) {
                break;
            }
            path.lineTo(endX, endY);
            path2.lineTo(endX,endY);
            max = i;
            isMax =true;
        }


        if (isMax){
            path2.lineTo(linearStartX + (mSize * max),mHeight);
        }else {
            path2.lineTo(endX,mHeight);
        }
        path2.close();
        canvas.drawPath(path, lineapaint4);
        // Area filled only when at least two points were included.
        if (max !=0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(path2,zxbPaint);
        }

        for (int i2 = 0; i2 < nums4; ++i2) {
            if (yValue4 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value4.get(xValue4.get(i2)) * yOri / yValue4);
            }
            endX = linearStartX + (mSize * i2);
            if (i2+1 > posMonth) {
                break;
            }
            //画一个半径为3dp的圆
            if (posMonth == 0) {
                if (value4.get(xValue4.get(i2))<=0){
                    return;
                }
            }
            canvas.drawCircle(endX, endY, dpToPx(3), dotPain4);
            if (i2 == (selectIndex - 1)) {  //如果是选中的点，就画空心圆
                // 空心圆与折线同色
                bigdoPaint4.setColor(getResources().getColor(R.color.color_e9af11));
                String dataString = "" + String.valueOf(value4.get(xValue4.get(i2)));
                String monthString = xValue4.get(i2);
                if (isfirstonclick) {
                    //实心圆
                    canvas.drawCircle(endX, endY, dpToPx(5), dotPain4);
                    canvas.drawCircle(endX, endY, dpToPx(7), bigdoPaint4);
                    //悬浮框
                    drawFloatTextBox(canvas, endX, endY - dpToPx(7), dataString, monthString, i2);
                    // Reports the selected label and value of series four.
                    OpinionChartActivity.setWeibosum(monthString,dataString);
                }
            }
        }

    }

    /**
     * Series three, same steps as drawLine5 in its own color; the selected point goes to
     * OpinionChartActivity.setWeixinsum.
     */
    private void drawLine3(Canvas canvas) {
        if (value3 == null || xValue3 == null) {
            return;
        }
        if (value3.size() == 0 || xValue3.size() == 0) {
            return;
        }
        LogUtil.showLog("line3", " --------" + value3);
        LogUtil.showLog("line33", " --------" + xValue3);
        int nums3 = value3.size();
        lineapaint3.setColor(getResources().getColor(R.color.color_86ae5d));
        //设置画笔的宽度
        lineapaint3.setStrokeWidth(dpToPx(1));
        lineapaint3.setAntiAlias(true);
        lineapaint3.setStyle(Paint.Style.STROKE);
        dotPain3.setColor(getResources().getColor(R.color.color_86ae5d));
        dotPain3.setAntiAlias(true);
        //获取index为0的点作为第一个起始点
        float startX = 0;
        int startY = 0;
        int endY =0;
        float endX = 0;
        startX = linearStartX + (mSize * 0);
        if (yValue3 == 0) {
            startY = yOri;
        } else {
            // Scaled against yValue3; a yValue3 of 0 keeps the series on the baseline.
            startY = yOri - (value3.get(xValue3.get(0)) * yOri / yValue3);

        }

        Path path = new Path();
        Path path2 = new Path();
        path.moveTo(startX, startY);
        path2.moveTo(startX,mHeight);
        path2.lineTo(startX,startY);
        int max = 0;
        boolean isMax = false;
        LinearGradient gradient = new LinearGradient(0, startY,0,mHeight,context.getResources().getColor(R.color.color_tou),context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        for (int i = 1; i < nums3; ++i) {
            if (yValue3 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value3.get(xValue3.get(i)) * yOri / yValue3);
            }
            endX = linearStartX + (mSize * i);
            // Points past posMonth are left out of both the line and the area.
            if (i + 1 > posMonth) {
                break;
            }
            path.lineTo(endX, endY);
            path2.lineTo(endX,endY);
            max = i;
            isMax =true;
        }


        if (isMax){
            path2.lineTo(linearStartX + (mSize * max),mHeight);
        }else {
            path2.lineTo(endX,mHeight);
        }
        path2.close();
        canvas.drawPath(path, lineapaint3);
        if (max !=0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(path2,zxbPaint);
        }

        for (int i2 = 0; i2 < nums3; ++i2) {
            if (yValue3 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value3.get(xValue3.get(i2)) * yOri / yValue3);
            }
            endX = linearStartX + (mSize * i2);
            if (i2+1 > posMonth) {
                break;
            }
            //画一个半径为3dp的圆
            if (posMonth == 0) {
                if (value3.get(xValue3.get(i2))<=0){
                    return;
                }
            }
            canvas.drawCircle(endX, endY, dpToPx(3), dotPain3);
            if (i2 == (selectIndex - 1)) {  //如果是选中的点，就画空心圆
                // 空心圆与折线同色
                bigdoPaint3.setColor(getResources().getColor(R.color.color_86ae5d));
                String dataString = "" + String.valueOf(value3.get(xValue3.get(i2)));
                String monthString = xValue3.get(i2);
                if (isfirstonclick) {
                    //实心圆
                    canvas.drawCircle(endX, endY, dpToPx(5), dotPain3);
                    canvas.drawCircle(endX, endY, dpToPx(7), bigdoPaint3);
                    //悬浮框
                    drawFloatTextBox(canvas, endX, endY - dpToPx(7), dataString, monthString, i2);
                    // Reports the selected label and value of series three.
                    OpinionChartActivity.setWeixinsum(monthString,dataString);
                }
            }
        }

    }
    /**
     * Series two, same steps as drawLine5 in its own color; the selected point goes to
     * OpinionChartActivity.setClubsum.
     */
    private void drawLine2(Canvas canvas) {
        if (value2 == null || xValue2 == null) {
            return;
        }
        if (value2.size() == 0 || xValue2.size() == 0) {
            return;
        }
        LogUtil.showLog("line2", " --------" + value2);
        LogUtil.showLog("line22", " --------" + xValue2);
        int nums2 = value2.size();
        lineapaint2.setColor(getResources().getColor(R.color.color_f9674a));
        //设置画笔的宽度
        lineapaint2.setStrokeWidth(dpToPx(1));
        lineapaint2.setAntiAlias(true);
        lineapaint2.setStyle(Paint.Style.STROKE);
        dotPain2.setColor(getResources().getColor(R.color.color_f9674a));
        dotPain2.setAntiAlias(true);
        //获取index为0的点作为第一个起始点
        float startX = 0;
        int startY = 0;
        int endY =0;
        float endX = 0;
        startX = linearStartX + (mSize * 0);
        if (yValue2 == 0) {
            startY = yOri;
        } else {
            // Scaled against yValue2 with integer division, so fractions of a pixel are dropped.
            startY = yOri - (value2.get(xValue2.get(0)) * yOri / yValue2);

        }

        Path path = new Path();
        Path path2 = new Path();
        path.moveTo(startX, startY);
        path2.moveTo(startX,mHeight);
        path2.lineTo(startX,startY);
        int max = 0;
        boolean isMax = false;
        LinearGradient gradient = new LinearGradient(0, startY,0,mHeight,context.getResources().getColor(R.color.color_tou),context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        for (int i = 1; i < nums2; ++i) {
            if (yValue2 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value2.get(xValue2.get(i)) * yOri / yValue2);
            }
            endX = linearStartX + (mSize * i);
            // Same posMonth cut-off as the other series.
            if (i + 1 > posMonth) {
                break;
            }
            path.lineTo(endX, endY);
            path2.lineTo(endX,endY);
            max = i;
            isMax =true;
        }


        if (isMax){
            path2.lineTo(linearStartX + (mSize * max),mHeight);
        }else {
            path2.lineTo(endX,mHeight);
        }
        path2.close();
        canvas.drawPath(path, lineapaint2);
        if (max !=0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(path2,zxbPaint);
        }

        for (int i2 = 0; i2 < nums2; ++i2) {
            if (yValue2 == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value2.get(xValue2.get(i2)) * yOri / yValue2);
            }
            endX = linearStartX + (mSize * i2);
            if (i2+1 > posMonth) {
                break;
            }
            //画一个半径为3dp的圆
            if (posMonth == 0) {
                if (value2.get(xValue2.get(i2))<=0){
                    return;
                }
            }
            canvas.drawCircle(endX, endY, dpToPx(3), dotPain2);
            if (i2 == (selectIndex - 1)) {  //如果是选中的点，就画空心圆
                // 空心圆与折线同色
                bigdoPaint2.setColor(getResources().getColor(R.color.color_f9674a));
                String dataString = "" + String.valueOf(value2.get(xValue2.get(i2)));
                String monthString = xValue2.get(i2);
                if (isfirstonclick) {
                    //实心圆
                    canvas.drawCircle(endX, endY, dpToPx(5), dotPain2);
                    canvas.drawCircle(endX, endY, dpToPx(7), bigdoPaint2);
                    //悬浮框
                    drawFloatTextBox(canvas, endX, endY - dpToPx(7), dataString, monthString, i2);
                    // Reports the selected label and value of series two.
                    OpinionChartActivity.setClubsum(monthString,dataString);
                }
            }
        }

    }
    /**
     * Series one, same steps as drawLine5; it runs first, so resetting lineapaint to STROKE here
     * undoes the FILL style drawFloatTextBox left on it in the previous frame.
     */
    private void drawLine(Canvas canvas) {
        if (value == null || xValue == null) {
            return;
        }
        if (value.size() == 0 || xValue.size() == 0) {
            return;
        }
        LogUtil.showLog("line1", " --------" + value);
        LogUtil.showLog("line11", " --------" + xValue);
        int nums = value.size();
        lineapaint.setColor(getResources().getColor(R.color.color_284f83));
        //设置画笔的宽度
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.STROKE);
        dotPain.setColor(getResources().getColor(R.color.color_284f83));
        dotPain.setAntiAlias(true);
        //获取index为0的点作为第一个起始点
        float startX = 0;
        int startY = 0;
        int endY =0;
        float endX = 0;
        startX =linearStartX + (mSize * 0);
        if (yValue == 0) {
            startY = yOri;
        } else {
            // Scaled against yValue; this series' label list is also the one drawMonth prints.
            startY = yOri - (value.get(xValue.get(0)) * yOri / yValue);

        }
        LogUtil.showLog("77777","drawLine: "+yValue);
        Path path = new Path();
        Path path2 = new Path();
        path.moveTo(startX, startY);
        path2.moveTo(startX,mHeight);
        path2.lineTo(startX,startY);
        int max = 0;
        boolean isMax = false;
        LinearGradient gradient = new LinearGradient(0, startY,0,mHeight,context.getResources().getColor(R.color.color_tou),context.getResources().getColor(R.color.color_tou), Shader.TileMode.CLAMP);
        for (int i = 1; i < nums; ++i) {
            if (yValue == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value.get(xValue.get(i)) * yOri / yValue);
            }
            endX = linearStartX + (mSize * i);
            // Same posMonth cut-off as the other series.
            if (i + 1 > posMonth) {
                break;
            }
            path.lineTo(endX, endY);
            path2.lineTo(endX,endY);
            max = i;
            isMax =true;
        }


        if (isMax){
            path2.lineTo(linearStartX + (mSize * max),mHeight);
        }else {
            path2.lineTo(endX,mHeight);
        }
        path2.close();
        canvas.drawPath(path, lineapaint);
        if (max !=0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(path2,zxbPaint);
        }

        for (int i2 = 0; i2 < nums; ++i2) {
            if (yValue == 0) {
                endY = yOri;
            } else {
                endY = yOri - (value.get(xValue.get(i2)) * yOri / yValue);
            }
            endX = linearStartX + (mSize * i2);
            if (i2+1 > posMonth) {
                break;
            }
            //画一个半径为3dp的圆
            if (posMonth == 0) {
                if (value.get(xValue.get(i2))<=0){
                    return;
                }
            }
            canvas.drawCircle(endX, endY, dpToPx(3), dotPain);
            if (i2 == (selectIndex - 1)) {  //如果是选中的点，就画空心圆
                // 空心圆与折线同色
                bigdoPaint.setColor(getResources().getColor(R.color.color_284f83));
                String dataString = "" + String.valueOf(value.get(xValue.get(i2)));
                String monthString = xValue.get(i2);
                if (isfirstonclick) {
                    //实心圆
                    canvas.drawCircle(endX, endY, dpToPx(5), dotPain);
                    canvas.drawCircle(endX, endY, dpToPx(7), bigdoPaint);
                    //悬浮框
                    drawFloatTextBox(canvas, endX, endY - dpToPx(7), dataString, monthString, i2);
                    // Reports the selected label and value of series one through
                    // OpinionChartActivity.setMediasum.
                    OpinionChartActivity.setMediasum(monthString,dataString);
                }
            }
        }

    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Redraws when the window regains focus; postInvalidate also works off the UI thread.
        if (hasWindowFocus){
            postInvalidate();
            LogUtil.showLog("vis1", "onWindowVisibilityChanged: ");
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Redraws when the window becomes visible again.
        if (visibility == VISIBLE){
        postInvalidate();
        LogUtil.showLog("vis", "onWindowVisibilityChanged: ");

        }

    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling, events go to the ViewGroup default handling instead of the drag logic
        // below.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // Keeps a scrolling parent from intercepting the horizontal drag; released again on
        // ACTION_UP.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (isScroll) {
            obtainVelocityTracker(event);
        }
        // getAction carries pointer-index bits, so secondary-pointer events match none of the
        // cases and are ignored.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float offsetX = nowX - lastX;
                lastX = event.getX();
                // Clamp example: minXInit -691, linearStartX -650, offset -60 gives -710, so both
                // offsets snap to their lower limits, -691 and -768, keeping their half-column
                // gap.
                if (linearStartX + offsetX < minXInit) {
                    linearStartX = minXInit;
                    zhuStartX = minZxInit;
                } else if (linearStartX + offsetX > maxXInit) {
                    linearStartX = maxXInit;
                    zhuStartX = 0;

                } else {
                    // Both offsets move together so stripes and points stay aligned.
                    linearStartX += offsetX;
                    zhuStartX += offsetX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Any lift, including the end of a drag, turns on the selected-point box.
                isfirstonclick = true;
                getParent().requestDisallowInterceptTouchEvent(false);
                // All five hit tests run in order against the same lift position; a later series
                // that matches can overwrite the selection made by an earlier one.
                clickAction(event);
                clickAction2(event);
                clickAction3(event);
                clickAction4(event);
                clickAction5(event);
                scrollAfterActionUp();
                if (isScroll) {
                    recycleVelocityTracker();
                }
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the following MOVE and UP events.
        return true;
    }
    /**
     * Draws, around a selected point, a rounded box with a downward arrow, a faint full-height
     * column highlight, a bar on the top edge, the column's label in the highlight color, and the
     * value text; centerY is the box's anchor, 7dp above the point.
     */
    private void drawFloatTextBox(Canvas canvas, float centerX, float centerY, String dataString, String monthStrings, int index) {
        int point6 = dpToPx(6);
        int point7 = dpToPx(7);
        int point35 = dpToPx(35);
        int point40 = dpToPx(40);

        /**
         * 画悬浮框和箭头
         */
        Path path = new Path();
        // Reuses series one's paint and switches it to FILL for the box and arrow.
        lineapaint.setColor(getResources().getColor(R.color.color_tou));
        //设置画笔的宽度
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.FILL);
        float left, top, right, bottom;

        // Default box is 80dp wide, centred on the point, spanning from 35dp to 6dp above the
        // anchor.
        left = centerX- point40;
        top = centerY - point35;
        right = centerX + point40;
        bottom = centerY - point6;
        // At the first index the box starts mSize / 3 left of the point and extends right, keeping
        // it inside the left edge.
        if (index == 0){
            left = centerX-(mSize/3);
            right = centerX -(mSize/3)+ point40*2;
        }
        // At the last index, judged by series one's size for every series, the box ends mSize / 3
        // right of the point and extends left.
        if (index == value.size()-1){
            left = centerX +(mSize/3)- point40*2;
            right = centerX +(mSize/3);
        }
        canvas.drawRoundRect(new RectF(left, top, right, bottom), dpToPx(7), dpToPx(7),lineapaint);
        //三角形向下，尖端指向数据点
        path.moveTo(centerX, centerY);
        path.lineTo(centerX-point7, centerY-point7);
        path.lineTo(centerX+point7, centerY-point7);
        path.close();
        canvas.drawPath(path, lineapaint);
//---------------------------竖直框,显示选中的月份所在直线背景-----------------------------------------------
        RectF rectFline = new RectF();
        // Highlight one column wide, centred on the point, over the full view height.
        rectFline.left = centerX- (mSize / 2);
        rectFline.right = centerX + (mSize / 2);
        rectFline.bottom =  mHeight;
        rectFline.top = 0;
        onclickRecftPaint.setColor(getResources().getColor(R.color.color_1Af5f7fc));
        canvas.drawRect(rectFline, onclickRecftPaint);

//---------------------------竖直框顶部色柱，显示选中的月份所在直线背景-----------------------------------------------
        RectF rectFta = new RectF();
        rectFta.left = centerX- (mSize / 2);
        rectFta.right = centerX + (mSize / 2);
        rectFta.bottom = 6;
        rectFta.top = 0 ;
        onclickLinePaint.setColor(getResources().getColor(R.color.color_346bc5));
        canvas.drawRect(rectFta, onclickLinePaint);

        /**
         * 画选中月份-下画中的月份
         */
        onclickTextPaint.setTextSize(textSize);
        onclickTextPaint.setTextAlign(Paint.Align.CENTER);
        onclickTextPaint.setColor(getResources().getColor(R.color.color_346bc5));
        onclickTextPaint.getTextBounds(dataString, 0, dataString.length(), mBound);
        String monthString1 = monthStrings;
        // Same trimming as drawMonth, so the highlighted label exactly overprints the normal one.
        if (monthString1.length() > 7) {
            monthString1 = monthString1.substring(5);
        } else {
            monthString1 = monthString1.substring(2);
        }
        // Placed from linearStartX and the index rather than centerX, which is the same x for a
        // point of this chart.
        canvas.drawText(monthString1, linearStartX+mSize*index, mHeight / 20 + 40, onclickTextPaint);

        /**
         * 数值
         */
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.color_tou));
        mPaint.getTextBounds(dataString, 0, dataString.length(), mBound);
        // Value text moves with the box at the two ends; its baseline is the anchor minus two
        // thirds of the text height minus 7dp, for example height 21 gives 21 / 3 * 2 = 14 in
        // integer math.
        if (index == value.size()-1){
            canvas.drawText(dataString, centerX-(mSize/3), centerY- mBound.height()/3*2-point7, mPaint);
        }else if (index ==0){
            canvas.drawText(dataString, centerX+(mSize/3), centerY-mBound.height()/3*2-point7, mPaint);
        }else {
            canvas.drawText(dataString, centerX, centerY- mBound.height()/3*2-point7, mPaint);
        }

    }

    /**
     * Measures text with the given paint into a fresh Rect, leaving mBound untouched.
     */
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Hit-tests series one: a lift inside an 18dp half-side square around a point selects that
     * point if it is not already selected and lies within posMonth, then redraws.
     */
    private void clickAction(MotionEvent event) {
        if (value == null || xValue == null) {
            return;
        }
        if (value.size() == 0 || xValue.size() == 0) {
            return;
        }
        int point = dpToPx(18);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue.size(); ++i) {
            float centerX =  linearStartX + (mSize * i);
            int centerY = 0;
            if (yValue == 0) {
                centerY = yOri;
            } else {
                centerY = yOri - (value.get(xValue.get(i)) * yOri / yValue);

            }
            if (x >= (centerX - point) && x <= (centerX + point)
                    && y >= (centerY - point) && y <= (centerY + point)) {
                // A tap on the already selected point does not break, so scanning continues to
                // later points.
                if (selectIndex != (i + 1)) {
                    // A hit beyond posMonth ends the scan without changing the selection.
                    if (i + 1 <= posMonth) {//如果当前月份小于选中的就执行，例如当前月是4月，那么只能选中前四个月
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Same hit test as clickAction for series two, using its own scale but the shared x positions.
     */
    private void clickAction2(MotionEvent event) {
        if (value2 == null || xValue2 == null) {
            return;
        }
        if (value2.size() == 0 || xValue2.size() == 0) {
            return;
        }
        int point = dpToPx(18);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue2.size(); ++i) {
            float centerX =  linearStartX + (mSize * i);
            int centerY = 0;
            if (yValue2 == 0) {
                centerY = yOri;
            } else {
                centerY = yOri - (value2.get(xValue2.get(i)) * yOri / yValue2);

            }
            if (x >= (centerX - point) && x <= (centerX + point)
                    && y >= (centerY - point) && y <= (centerY + point)) {
                if (selectIndex != (i + 1)) {
                    if (i + 1 <= posMonth) {//如果当前月份小于选中的就执行，例如当前月是4月，那么只能选中前四个月
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Same hit test for series three.
     */
    private void clickAction3(MotionEvent event) {
        if (value3 == null || xValue3 == null) {
            return;
        }
        if (value3.size() == 0 || xValue3.size() == 0) {
            return;
        }
        int point = dpToPx(18);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue3.size(); ++i) {
            float centerX =  linearStartX + (mSize * i);
            int centerY = 0;
            if (yValue3 == 0) {
                centerY = yOri;
            } else {
                centerY = yOri - (value3.get(xValue3.get(i)) * yOri / yValue3);

            }
            if (x >= (centerX - point) && x <= (centerX + point)
                    && y >= (centerY - point) && y <= (centerY + point)) {
                if (selectIndex != (i + 1)) {
                    if (i + 1 <= posMonth) {//如果当前月份小于选中的就执行，例如当前月是4月，那么只能选中前四个月
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Same hit test for series four.
     */
    private void clickAction4(MotionEvent event) {
        if (value4 == null || xValue4 == null) {
            return;
        }
        if (value4.size() == 0 || xValue4.size() == 0) {
            return;
        }
        int point = dpToPx(18);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue4.size(); ++i) {
            float centerX =  linearStartX + (mSize * i);
            int centerY = 0;
            if (yValue4 == 0) {
                centerY = yOri;
            } else {
                centerY = yOri - (value4.get(xValue4.get(i)) * yOri / yValue4);

            }
            if (x >= (centerX - point) && x <= (centerX + point)
                    && y >= (centerY - point) && y <= (centerY + point)) {
                if (selectIndex != (i + 1)) {
                    if (i + 1 <= posMonth) {//如果当前月份小于选中的就执行，例如当前月是4月，那么只能选中前四个月
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Series five uses a wider target: 30dp either side of the point and 250dp above and below it,
     * so at density 3 a 90-pixel half-width exceeds a 77-pixel half column and the left of two
     * neighbouring points wins.
     */
    private void clickAction5(MotionEvent event) {
        if (value5 == null || xValue5 == null) {
            return;
        }
        if (value5.size() == 0 || xValue5.size() == 0) {
            return;
        }
        int point = dpToPx(30);
        int point2 = dpToPx(250);
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue5.size(); ++i) {
            float centerX =  linearStartX + (mSize * i);
            int centerY = 0;
            if (yValue5 == 0) {
                centerY = yOri;
            } else {
                centerY = yOri - (value5.get(xValue5.get(i)) * yOri / yValue5);

            }
            if (x >= (centerX - point) && x <= (centerX + point)
                    && y >= (centerY - point2) && y <= (centerY + point2)) {
                if (selectIndex != (i + 1)) {
                    if (i + 1 <= posMonth) {//如果当前月份小于选中的就执行，例如当前月是4月，那么只能选中前四个月
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }

    private void initData() {
    }

    /**
     * Stores the caller's map and list for series one and redraws; valueSize changes the stripe
     * count at once, but the scroll limits keep their values until the next layout pass.
     */
    public void setValue(Map<String,Integer> value,List<String> xValue,int yValue,int valueSize){
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        this.valueSize = valueSize;
        invalidate();
       two = true;
    }
    /**
     * Stores series two and redraws; its x positions still come from linearStartX, shared with
     * series one.
     */
    public void  setValue2(Map<String,Integer> value,List<String> xValue,int yValue,int valueSize){
        this.value2 = value;
        this.xValue2 = xValue;
        this.yValue2 = yValue;
        this.valueSize2 = valueSize;
        two = false;
        invalidate();
        LogUtil.showLog("set2",""+value2.get("1月"));
    }
    /**
     * Stores series three and redraws.
     */
    public void setValue3(Map<String,Integer> value,List<String> xValue,int yValue,int valueSize){
        this.value3 = value;
        this.xValue3 = xValue;
        this.yValue3 = yValue;
        this.valueSize3 = valueSize;
        invalidate();
    }
    /**
     * Stores series four and redraws.
     */
    public void setValue4(Map<String,Integer> value,List<String> xValue,int yValue,int valueSize){
        this.value4 = value;
        this.xValue4 = xValue;
        this.yValue4 = yValue;
        this.valueSize4 = valueSize;
        invalidate();
    }
    /**
     * Stores series five and redraws.
     */
    public void setValue5(Map<String,Integer> value,List<String> xValue,int yValue,int valueSize){
        this.value5 = value;
        this.xValue5 = xValue;
        this.yValue5 = yValue;
        this.valueSize5 = valueSize;
        invalidate();
    }
    /**
     * Turns the selected-point box on or off without a tap; takes effect at the next redraw.
     */
    public void setonclick(boolean click){
        this.isfirstonclick = click;
    }
    /**
     * 设置x轴的刻度的总数量
     *
     * @param valueSize
     */
    public void setValueSize(int valueSize, List<String> xValue) {
        this.valueSize = valueSize;
        this.xValue = xValue;
        invalidate();
    }

    /**
     * 设置当前选中的月份
     *
     * @param month
     */
    public void setCurrentMonth(int month) {
        posMonth = month;
        selectIndex = month;
        // Queues the initial shift; it is subtracted from whatever the offsets hold at the next
        // draw.
        getDisPlace(posMonth);
        invalidate();
    }

    /**
     * 设置X轴的初始平移距离
     *
     * @param place
     */
    public void setCurrentDisplace(int place) {
        posPlace = place;
        isRectFirst = true;
        isMonthFirst = true;
    }

    /**
     * Months up to 6 need no shift; month 9 shifts 3 columns, so with mSize 154 point 8 lands at
     * 77 - 462 + 1232 = 847, in the sixth visible column.
     */
    private void getDisPlace(int month) {
        if (month <= 6) {
            setCurrentDisplace(0);
        } else {
            setCurrentDisplace(month - 6);
        }
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        // Rounds half away from zero: 3dp at density 2.75 is 8.25 + 0.5 = 8.75, truncated to 8
        // pixels.
        float density = getContext().getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
        return px;
    }

    /**
     * 获取滑动速率处理惯性滑动
     *
     * @param event
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        // Obtained lazily on the first tracked event of a gesture and recycled on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 回收速度追踪器
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Cleared so the next gesture obtains a fresh tracker.
            velocityTracker = null;
        }
    }

    private float getVelocity() {
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second; with no tracker the velocity is 0.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    private void scrollAfterActionUp() {
        if (!isScroll) {
            return;
        }
        final float velocity = getVelocity();
        // Fling distance is the full scroll range at 10000 px/s or more, else proportional: range
        // 768 at -5000 px/s gives 384 pixels.
        float px = maxXInit - minXInit;
        if (Math.abs(velocity) < 10000) {
            px = (maxXInit - minXInit)
                    * (Math.abs(velocity) / 10000);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, px);
        // Duration scales with the same fraction, so 384 of 768 pixels lasts 500 ms and a
        // full-range fling lasts 1000 ms.
        final int mulPx = (int) (px / (maxXInit - minXInit) * 1000);
        valueAnimator.setDuration(mulPx);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value grows from 0 to px; each update moves linearStartX by the
                // current value in the fling direction, clamped to minXInit or maxXInit.
                float value = (float) animation.getAnimatedValue();
                if (velocity < 0 && linearStartX > minXInit) {
                    if (linearStartX - value <=minXInit) {
                        linearStartX = minXInit;
                    } else {
                        linearStartX = linearStartX - value;
                    }
                } else if (velocity > 0 && linearStartX < maxXInit) {
                    if (linearStartX + value >= maxXInit) {
                        linearStartX = maxXInit;
                    } else {
                        linearStartX = linearStartX + value;
                    }
                }
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marks the fling as running so onTouchEvent skips drag handling until it ends or
                // is cancelled.
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
