/*
 * Draws up to five horizontally scrollable line series with gradient fills, horizontal grid lines,
 * x-axis labels and a tooltip for one selected column, all painted by this ViewGroup itself.
 * Callers pass each series through setValue to setValue5 as a label list, a label-to-number map
 * and a y maximum. onLayout derives the column width, the x origin linearStartX and its scroll
 * bounds from the view size, and onDraw places point i at x = linearStartX + mSize*i with a y
 * scaled against yOri. Dragging moves linearStartX between minXInit and maxXInit, and lifting the
 * finger picks a column through clickAction5 and turns on the selection markers. setCurrentMonth
 * limits how many points get fill and can be selected, and queues a one-time shift that the next
 * draw applies.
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
import com.talrebex.doppler.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All chart state lives in fields shared by the draw, touch and setter methods. The five series
 * are parallel field groups (xValue to xValue5, value to value5, yValue to yValue5) drawn by five
 * near-identical methods, so a change to one series path usually needs the same change in the
 * other four.
 */
public class BarGraphNewView extends ViewGroup {
    /**
     * Paint for the horizontal grid lines; its color is set once in init and the draw methods
     * never change it.
     */
    private Paint topzxpaint;
    private Paint mPaint;
    private Paint onclickRecftPaint;
    private Paint onclickTextPaint;
    private Paint onclickLinePaint;
    private Rect mBound;
    private Paint mChartPaint;
    private Paint mbackgroundPaint;
    private Paint paintbz;
    private Paint ciacle;
    private LinearGradient gradient;
    /**
     * One stroke paint per series curve. drawFloatTextBoxright also borrows lineapaint to fill the
     * tooltip box, which is why drawLine resets its color, width and style on every call.
     */
    private Paint lineapaint,lineapaint2,lineapaint3,lineapaint4,lineapaint5;
    /**
     * Per-series marker paints: the selected point is a 6dp circle in the series color covered by
     * a 5dp white one, and each paint stays white afterwards until its drawLine method sets the
     * series color again.
     */
    private Paint dotPain,dotPain2,dotPain3,dotPain4,dotPain5;
    /**
     * bigdoPaint is the 3px stroke used for the vertical selection line drawn in drawLine5.
     */
    private Paint bigdoPaint,bigdoPaint2,bigdoPaint3,bigdoPaint4,bigdoPaint5;
    /**
     * Shared fill paint for the area under every curve; each drawLine method installs its own
     * gradient shader just before drawing, so the shader always belongs to the series being
     * painted.
     */
    private Paint zxbPaint;
//    实际值
    private float mChartWidth;
    private float textWidth;
    private float textStartplace;
    /**
     * Left edge of the first striped column used by drawRect; it follows linearStartX during a
     * drag but is clamped to its own bounds, minZxInit and 0.
     */
    private float zhuStartX;
    /**
     * X of the centre of column 0, where the first label and first point sit. Point i is at
     * linearStartX + mSize*i; the value starts at mSize/2 and moves with dragging, flinging and
     * the one-time posPlace shift.
     */
    private float linearStartX;

    //  画图的大小
    private float mHeight;
    /**
     * Width of one column in pixels, one seventh of the view width, so seven columns fit on
     * screen.
     */
    private float mSize;
    // 画图的坐标轴
    private int xOri, yOri;
    /**
     * Scroll bounds: linearStartX is kept between minXInit, where the last point is centred in the
     * last visible column, and maxXInit, where the first point is centred in the first column.
     * minZxInit is the matching lower bound for zhuStartX.
     */
    private float minXInit,maxXInit,minZxInit, maxZxInit;
    //  滑动距离
    private float lastX;
    //    移动速度
    private VelocityTracker velocityTracker;
    //    是否可以滑动
    private boolean isScroll = false;
    /**
     * Turns on the selected-point markers, the vertical line and the tooltip; set by every finger
     * lift in onTouchEvent or through setonclick.
     */
    private boolean isfirstonclick = false;
    /**
     * True while the fling animation runs; onTouchEvent passes events to the superclass during
     * that time, so a drag cannot move the chart under the animation.
     */
    private boolean isScrolling = false;
    private Context context;
    private int selectRightColor; //  渲染部分颜色
    private int xyColor;  // X轴Y轴颜色
    private int bargrapColor;   //  柱状图颜色
    private int textSize;           //  坐标单位大小
    private int textColor;
    /**
     * One-based: the highlighted point is index selectIndex - 1 in each label list.
     */
    private int selectIndex=1;         //  当前选择的月份索引值
    /**
     * Gives the order of the points: point i's number is value.get(xValue.get(i)). Every label
     * drawn must be a key of value, because the Integer is unboxed in arithmetic and a missing key
     * throws a NullPointerException.
     */
    private List<String> xValue = new ArrayList<>();  //设置X轴月份
    private int yValue = 0;  //  Y轴最大值
    /**
     * drawLine loops value.size() times while indexing xValue, so the map must not have more
     * entries than the list has labels.
     */
    private Map<String,Integer> value = new HashMap<>();
    /**
     * Points whose one-based position is above posMonth get no markers and cannot be selected, and
     * the fill stops near them; the default is large enough that no list is cut off.
     */
    private int posMonth = 1200000;   //  当前月份
    private int posPlace=0;     //  位移距离，不超过边界则为0，超出边界则为实际值
    /**
     * isMonthFirst and isRectFirst mark that the posPlace shift is still pending; drawMonth and
     * drawhonzLine each apply it once and clear their own flag. ischangeFirst gates the size setup
     * in onLayout.
     */
    private boolean isMonthFirst = false,isRectFirst=false, ischangeFirst = true;
    /**
     * Number of points used for the scroll bounds; it is passed separately from the label list and
     * can differ from xValue.size().
     */
    private int valueSize=0;
    private List<String> xValue2 = new ArrayList<>();
    private int yValue2 = 0;  //  Y轴最大值
    private Map<String,Integer> value2 = new HashMap<>();
    private int valueSize2=0;
    private List<String> xValue3 = new ArrayList<>();
    private int yValue3 = 0;  //  Y轴最大值
    private Map<String,Integer> value3 = new HashMap<>();
    private int valueSize3=0;
    private List<String> xValue4 = new ArrayList<>();
    private int yValue4 = 0;  //  Y轴最大值
    private Map<String,Integer> value4 = new HashMap<>();
    private int valueSize4=0;
    private List<String> xValue5 = new ArrayList<>();
    private int yValue5 = 0;  //  Y轴最大值
    private Map<String,Integer> value5 = new HashMap<>();
    private int valueSize5=0;
    private Boolean two=false;

    /**
     * Chains to the two-argument constructor and from there to the three-argument one; the
     * software layer type is set again after each chained call returns.
     */
    public BarGraphNewView(Context context) {
        this(context, null);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }
//    必不可少的一个构造函数
    public BarGraphNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

    }
//    三个参数的构造函数
    public BarGraphNewView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView must run before any drawing, because it creates every Paint that onDraw and the
        // draw helpers use.
        initView(context,attrs,defStyleAttr);
        // Puts the view on a software layer, so saveLayer, shaders and paths are rendered on the
        // CPU rather than by the hardware renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
    }

    //初始化数据
    private void initView(Context context,AttributeSet attributeSet,int defStyleAttr) {
        LogUtil.showLog("lay4","onLayout: -----");
        // Reads the MyChartView styleable. getIndexCount and getIndex walk only the attributes
        // actually present, so a missing attribute leaves its field at 0: textSize becomes 0 px
        // and a color becomes fully transparent, and the defaults passed to getColor do not apply
        // to it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,R.styleable.MyChartView,defStyleAttr,0);
        int num = typedArray.getIndexCount();
        for (int i = 0;i<num;i++) {
            int type = typedArray.getIndex(i);
            // The case labels are positions within the styleable array, so they depend on the
            // order in which the MyChartView attributes are declared.
            switch (type){
                case 0:      //  柱状图颜色
                    bargrapColor = typedArray.getColor(type, Color.YELLOW);
                    break;
                case 1: //  渲染部分颜色
                    selectRightColor = typedArray.getColor(type, Color.YELLOW);
                    break;
                case 2:   //  坐标文字颜色
                    textColor = typedArray.getColor(type, getResources().getColor(R.color.color_a2aab5));
                    break;
                case 3:   //  坐标单位大小
                    textSize = typedArray.getDimensionPixelSize(type, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
                    break;
                case 4:   //  X轴Y轴颜色
                    xyColor = typedArray.getColor(type, Color.YELLOW);
                    break;
            }
        }
        // The TypedArray has to be recycled after reading and must not be used past this point.
        typedArray.recycle();
        init();
    }
    //  分配内存
    private void init() {
        // Creates every paint once so the draw methods reuse them; only topzxpaint and mChartPaint
        // get colors here, and the series paints get theirs at draw time.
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
        mChartPaint.setColor(getResources().getColor(R.color.color_tou));

        mbackgroundPaint = new Paint();
        mbackgroundPaint.setAntiAlias(true);
        lineapaint = new Paint();
        lineapaint.setAntiAlias(true);
        dotPain = new Paint();
        dotPain.setAntiAlias(true);
        bigdoPaint = new Paint();
        // Stroke style with a 3px width makes this paint draw an outline; it is the vertical
        // selection line in drawLine5.
        bigdoPaint.setStyle(Paint.Style.STROKE);
        bigdoPaint.setStrokeWidth(3f);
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
        zxbPaint= new Paint();
        zxbPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil.showLog("lay3","onLayout: -----");
        // super.onMeasure records a default size first, and the setMeasuredDimension call below
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode ==MeasureSpec.EXACTLY){

        }else {
            // For AT_MOST or UNSPECIFIED modes the given size is halved, so a 1080 px AT_MOST
            // width becomes 540 px; only EXACTLY keeps the full size.
            width = width*1/2;
        }
        if (heightMode ==MeasureSpec.EXACTLY){

        }else {
            height = height*1/2;
        }
        setMeasuredDimension(width,height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.showLog("lay","onLayout: -----");
        // While ischangeFirst is set, a layout pass recomputes all geometry and puts linearStartX
        // back at half a column, which drops any scroll offset. No child views are positioned; the
        // ViewGroup only draws.
        if (ischangeFirst) {
            //  给尺寸赋值,mHeight：图表默认高度，mSize 图表每个月的宽度，textWidth：图表每个月文字所占宽度
            mHeight = getHeight();
            // getWidth()/7 is integer division before the float assignment: width 1080 gives mSize
            // 154, not 154.29, so seven columns cover 1078 px.
            mSize = getWidth()/7;
            textWidth = getWidth()/7;
            //  设置X轴与Y轴位移，方便画坐标轴
            linearStartX = mSize/2;
            xOri = 0;
            // yOri is the pixel row for value 0, and a value equal to the series maximum maps to y
            // 0, the top of the view; the bottom 45dp stays free for the labels drawn at mHeight.
            yOri = getHeight() - dpToPx(45);
            // 柱状图画X轴竖线的初始位置
            minXInit =  getWidth() -(valueSize - 1) * mSize - mSize /2;
            minZxInit = getWidth() - valueSize * mSize;
            maxXInit = linearStartX;
            zhuStartX = 0;
            maxZxInit = mSize;
            initData();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.showLog("lay2","onLayout: -----");
        super.onDraw(canvas);
//        画背景图
        LinearGradient gradient = this.gradient = new LinearGradient(0, 0, getWidth(), mHeight / 7 * 6, context.getResources().getColor(R.color.color_tou), context.getResources().getColor(R.color.color_tou), Shader.TileMode.REPEAT);
        mbackgroundPaint.setShader(gradient);
        mbackgroundPaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getMeasuredWidth(), mHeight / 7 * 6, mbackgroundPaint);
//        画横线
        drawhonzLine(canvas);
//        画X轴月份
        drawMonth(canvas);
//        画坐标点的连接线
        drawLine5(canvas);
        // drawLine runs after drawLine5 and resets lineapaint, which drawFloatTextBoxright left in
        // FILL style with the tooltip color.
        drawLine(canvas);
        drawLine2(canvas);
        drawLine3(canvas);
        drawLine4(canvas);
        LogUtil.showLog("234","linearStartX===="+linearStartX);

    }

    //  画背景图
    private void drawRect(Canvas canvas) {
        // Paints alternating column stripes from zhuStartX, odd columns with the background paint
        // and even ones with mChartPaint, plus grid segments every 48dp across each column, all
        // inside an offscreen layer that restoreToCount composites back.
        LogUtil.showLog("456","drawRect: -----");
        int num = valueSize;
        // Applies the pending posPlace shift once: posPlace 3 with mSize 100 moves the stripes 300
        // px left. drawhonzLine consumes the same flag, so whichever of the two runs first takes
        // the shift.
        if (isRectFirst) {
            isRectFirst = false;
            zhuStartX=zhuStartX-mSize*posPlace;
        }
        //   saveLayer建立新的图层
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // 画背景图
        for (int i = 0;i<num;i++) {
            mChartPaint.setStyle(Paint.Style.FILL);
            float left = zhuStartX + mSize*i;
            RectF rectF = new RectF() ;
            rectF.left = left;
            rectF.right = left+mSize;
            // Each stripe spans the full chart height, from the top down to mHeight.
            rectF.bottom =mHeight;
            rectF.top = 0;
            if (i%2!=0) {
                canvas.drawRect(rectF,mbackgroundPaint);
            }else {
                canvas.drawRect(rectF,mChartPaint);
            }
            //  画矩形的坐标轴线
            canvas.drawLine(left,0,left + mSize,0,topzxpaint);
            canvas.drawLine(left,dpToPx(48),left + mSize,dpToPx(48),topzxpaint);
            canvas.drawLine(left,dpToPx(96),left + mSize,dpToPx(96),topzxpaint);
            canvas.drawLine(left,dpToPx(144),left + mSize,dpToPx(144),topzxpaint);
            canvas.drawLine(left,dpToPx(192),left + mSize,dpToPx(192),topzxpaint);
            canvas.drawLine(left,dpToPx(240),left + mSize,dpToPx(240),topzxpaint);
            LogUtil.showLog("4567","drawRect: -----");
        }
        //  恢复图层
        canvas.restoreToCount(saved);
    }
    //  画横线
    private void drawhonzLine(Canvas canvas) {
        // Draws six full-width lines at 0, 43, 86, 129, 172 and 215dp; the last one matches the
        // bottom stop of every fill gradient and the lower end of the vertical selection line.
        LogUtil.showLog("456", "drawRect: -----");
        // Consumes the same pending posPlace shift as drawRect and moves zhuStartX by posPlace
        // columns, even though these lines themselves span the whole width.
        if (isRectFirst) {
            isRectFirst = false;
            zhuStartX = zhuStartX - mSize * posPlace;
        }
        // The lines go to an offscreen layer the size of the view; restoring to the saved count
        // composites it back, and without that restore later drawing would stay inside the layer.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawLine(0, 0, getWidth(), 0, topzxpaint);
        canvas.drawLine(0,dpToPx(43),getWidth(),dpToPx(43),topzxpaint);
        canvas.drawLine(0,dpToPx(86),getWidth(),dpToPx(86),topzxpaint);
        canvas.drawLine(0,dpToPx(129),getWidth(),dpToPx(129),topzxpaint);
        canvas.drawLine(0,dpToPx(172),getWidth(),dpToPx(172),topzxpaint);
        canvas.drawLine(0,dpToPx(215),getWidth(),dpToPx(215),topzxpaint);
        canvas.restoreToCount(saved);

    }
    //  画X轴月份文本
    private void drawMonth(Canvas canvas) {
        // Labels are centred on each point's x, with their baseline at mHeight, the bottom edge of
        // the view.
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Applies the posPlace shift to linearStartX once per setCurrentDisplace call: with
        // posPlace 3 and mSize 100, the labels and every curve move 300 px left, and later drags
        // start from there.
        if (isMonthFirst) {
            isMonthFirst = false;
            linearStartX=linearStartX - mSize*posPlace;
        }
        // The label count follows xValue, not valueSize, so when the two differ some labels can
        // lie outside the scroll range.
        for (int i=0;i<xValue.size();i++) {
            float xPost = linearStartX + mSize * i;
            String val = xValue.get(i);
            mPaint.getTextBounds(val,0,val.length(),mBound);
            mPaint.setColor(textColor);
            canvas.drawText(val,xPost,mHeight,mPaint);
            textStartplace=textStartplace+textWidth;
        }
    }



    //    画曲线
    private void drawLine(Canvas canvas) {
        // Series one; it returns without drawing when the map or list is null or empty. drawLine2
        // to drawLine5 follow the same steps with their own fields and colors.
        if (value == null || xValue == null || value.size() == 0 || xValue.size() == 0) {
            return;
        }
        LogUtil.showLog("line1", " --------" + value);
        LogUtil.showLog("line11", " --------" + xValue);
        int size = value.size();
        lineapaint.setColor(getResources().getColor(R.color.color_284f83));
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.STROKE);
        dotPain.setColor(getResources().getColor(R.color.color_284f83));
        dotPain.setAntiAlias(true);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        Path path = new Path();
        Path bzpath = new Path();

        startX = linearStartX + mSize * (0);
        if (yValue != 0) {
            // The y formula runs in int arithmetic before it becomes a float: yOri 500, value 30
            // and yValue 100 give 30*500/100 = 150 and y = 350. A zero maximum puts every point on
            // yOri; values above yValue land above the top edge, and the product overflows int
            // once value*yOri passes 2147483647.
            startY = yOri - (value.get(xValue.get(0)) * yOri) / (yValue);
        } else {
            startY = yOri;
        }
        LogUtil.showLog("77777", "drawLine: "+yValue);
        // The fill outline starts at the bottom edge under the first point and rises to it, so
        // closing it later runs back along the bottom.
        bzpath.moveTo(startX, mHeight);
        bzpath.lineTo(startX, startY);

        // The fill fades from the first point's height down to 215dp, the lowest grid line; with
        // CLAMP, everything below 215dp gets the end color and everything above the first point
        // gets the start color.
        LinearGradient gradient = new LinearGradient(0, startY, 0, dpToPx(215), context.getResources().getColor(R.color.color_80284f83), context.getResources().getColor(R.color.color_00284f83), Shader.TileMode.CLAMP);

        // nexi records the last segment index added to the fill. It stays 0 when only segment 0
        // was added, so a two-point series, or a posMonth of 1, draws its curve with no fill.
        int nexi = 0;
        for (int i = 0; i < size - 1; i++) {

            if (yValue != 0) {
                startY = yOri - (value.get(xValue.get(i)) * yOri) / (yValue);
            } else {
                startY = yOri;
            }


            startX = linearStartX + mSize * (i);
            endX = linearStartX + mSize * (i + 1);
            if (yValue != 0) {
                endY = yOri - (value.get(xValue.get(i + 1)) * yOri / (yValue));
            } else {
                endY = yOri;
            }

            // Both control points sit at the horizontal midpoint, the first at the start height
            // and the second at the end height, so each segment leaves and enters its points flat:
            // from (50, 350) to (150, 200) the controls are (100, 350) and (100, 200).
            float startx = (startX + endX) / 2;
            float starty = startY;
            float endx = (startX + endX) / 2;
            float endy = endY;
            // moveTo before each segment starts a new contour at the same point, so the stroke is
            // a chain of separate segments whose ends meet exactly.
            path.moveTo(startX, startY);
            path.cubicTo(startx, starty, endx, endy, endX, endY);
            // The check follows the stroke segment, so the stroke gets one more segment than the
            // fill. With posMonth 3 and ten points, segments 0 to 2 are filled and end at point 3,
            // the stroke also has segment 3 up to point 4, and nothing after point 4 is drawn.
            if (i + 1 > posMonth) {
                break;
            }
            //  画曲线下面的渲染
            bzpath.cubicTo(startx, starty, endx, endy, endX, endY);
            nexi = i;
        }
//               画线必须在画圆之前，因为画线需要连接点，要把点覆盖在线上面，所以画线就要比画点要先执行
        bzpath.lineTo(endX, mHeight);
        bzpath.close();
        canvas.drawPath(path, lineapaint);
        if (nexi != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(bzpath, zxbPaint);
        }
//  画圆圈

        for (int i = 0; i < size; i++) {
            if (yValue != 0) {
                startY = yOri - (value.get(xValue.get(i)) * yOri / (yValue));
            } else {
                startY = yOri;
            }

            startX = linearStartX + mSize * (i);
            if (i + 1 <= posMonth) {
                if (posMonth == 0 && value.get(xValue.get(i)) <= 0) {
                    break;
                }
                if (i == (selectIndex-1)) {
                    bigdoPaint.setColor(getResources().getColor(R.color.color_2c528A));
                    String yvalue = value.get(xValue.get(i)) + "";
                    String xname = xValue.get(i);
                    // 画圆点
                    if (isfirstonclick) {
                        canvas.drawCircle(startX, startY, dpToPx(6), dotPain);
                        // The paint stays white after this; the setColor at the top of the next
                        // drawLine call restores the series color, so the outer ring keeps that
                        // color on every frame.
                        dotPain.setColor(getResources().getColor(R.color.white));
                        canvas.drawCircle(startX, startY, dpToPx(5), dotPain);
                    }
                }
            }
        }
    }
    //    画曲线
    private void drawLine2(Canvas canvas) {
        // Series two, drawn with the same steps as drawLine; its fill gradient likewise runs from
        // its first point down to 215dp.
        if (value2 == null || xValue2 == null || value2.size() == 0
                || xValue2.size() == 0) {
            return;
        }
        LogUtil.showLog("line2", " --------" + value2);
        LogUtil.showLog("line22", " --------" + xValue2);
        int size = value2.size();
        lineapaint2.setColor(getResources().getColor(R.color.color_86ae5d));
        lineapaint2.setStrokeWidth(dpToPx(1));
        lineapaint2.setAntiAlias(true);
        lineapaint2.setStyle(Paint.Style.STROKE);
        dotPain2.setColor(getResources().getColor(R.color.color_86ae5d));
        dotPain2.setAntiAlias(true);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        Path path = new Path();
        Path bzpath = new Path();

        startX = linearStartX + mSize * (0);
        if (yValue2 != 0) {
            startY = yOri - (value2.get(xValue2.get(0)) * yOri) / (yValue2);
        } else {
            startY = yOri;
        }
        bzpath.moveTo(startX, mHeight);
        bzpath.lineTo(startX, startY);

        LinearGradient gradient = new LinearGradient(0, startY, 0, dpToPx(215), context.getResources().getColor(R.color.color_8086ae5d), context.getResources().getColor(R.color.color_0086ae5d), Shader.TileMode.CLAMP);

        int nexi = 0;
        for (int i = 0; i < size - 1; i++) {

            if (yValue2 != 0) {
                startY = yOri - (value2.get(xValue2.get(i)) * yOri) / (yValue2);
            } else {
                startY = yOri;
            }


            startX = linearStartX + mSize * (i);
            endX = linearStartX + mSize * (i + 1);
            if (yValue2 != 0) {
                endY = yOri - (value2.get(xValue2.get(i + 1)) * yOri / (yValue2));
            } else {
                endY = yOri;
            }

            float startx = (startX + endX) / 2;
            float starty = startY;
            float endx = (startX + endX) / 2;
            float endy = endY;
            path.moveTo(startX, startY);
            path.cubicTo(startx, starty, endx, endy, endX, endY);
            // As in drawLine, the stroke gets this segment before the posMonth check, while the
            // fill does not.
            if (i + 1 > posMonth) {
                break;
            }

            //  画曲线下面的渲染
            bzpath.cubicTo(startx, starty, endx, endy, endX, endY);
            nexi = i;
        }
//               画线必须在画圆之前，因为画线需要连接点，要把点覆盖在线上面，所以画线就要比画点要先执行
        bzpath.lineTo(endX, mHeight);
        bzpath.close();
        canvas.drawPath(path, lineapaint2);
        if (nexi != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(bzpath, zxbPaint);
        }
//  画圆圈

        for (int i = 0; i < size; i++) {
            if (yValue2 != 0) {
                startY = yOri - (value2.get(xValue2.get(i)) * yOri / (yValue2));
            } else {
                startY = yOri;
            }

            startX = linearStartX + mSize * (i);
            if (i + 1 <= posMonth) {
                if (posMonth == 0 && value2.get(xValue2.get(i)) <= 0) {
                    break;
                }
                if (i == (selectIndex-1)) {
                    bigdoPaint2.setColor(getResources().getColor(R.color.color_b6a2de));

                    String yvalue = value2.get(xValue2.get(i)) + "";
                    String xname = xValue2.get(i);
                    // 画圆点
                    if (isfirstonclick) {
                        canvas.drawCircle(startX, startY, dpToPx(6), dotPain2);
                        dotPain2.setColor(getResources().getColor(R.color.white));
                        canvas.drawCircle(startX, startY, dpToPx(5), dotPain2);
                    }
                }
            }
        }
    }
    //    画曲线
    private void drawLine3(Canvas canvas) {
        // Series three, drawn with the same steps as drawLine in its own colors.
        if (value3 == null || xValue3 == null || value3.size() == 0
                || xValue3.size() == 0) {
            return;
        }
        LogUtil.showLog("line3", " --------" + value3);
        LogUtil.showLog("line33", " --------" + xValue3);
        int size = value3.size();
        lineapaint3.setColor(getResources().getColor(R.color.color_f9674a));
        lineapaint3.setStrokeWidth(dpToPx(1));
        lineapaint3.setAntiAlias(true);
        lineapaint3.setStyle(Paint.Style.STROKE);
        dotPain3.setColor(getResources().getColor(R.color.color_f9674a));
        dotPain3.setAntiAlias(true);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        Path path = new Path();
        Path bzpath = new Path();

        startX = linearStartX + mSize * (0);
        if (yValue3 != 0) {
            startY = yOri - (value3.get(xValue3.get(0)) * yOri) / (yValue3);
        } else {
            startY = yOri;
        }
        bzpath.moveTo(startX, mHeight);
        bzpath.lineTo(startX, startY);

        LinearGradient gradient = new LinearGradient(0, startY, 0, dpToPx(215), context.getResources().getColor(R.color.color_80f9674a), context.getResources().getColor(R.color.color_00f9674a), Shader.TileMode.CLAMP);

        int nexi = 0;
        for (int i = 0; i < size - 1; i++) {

            if (yValue3 != 0) {
                startY = yOri - (value3.get(xValue3.get(i)) * yOri) / (yValue3);
            } else {
                startY = yOri;
            }


            startX = linearStartX + mSize * (i);
            endX = linearStartX + mSize * (i + 1);
            if (yValue3 != 0) {
                endY = yOri - (value3.get(xValue3.get(i + 1)) * yOri / (yValue3));
            } else {
                endY = yOri;
            }

            float startx = (startX + endX) / 2;
            float starty = startY;
            float endx = (startX + endX) / 2;
            float endy = endY;
            path.moveTo(startX, startY);
            path.cubicTo(startx, starty, endx, endy, endX, endY);
            if (i + 1 > posMonth) {
                break;
            }

            //  画曲线下面的渲染
            bzpath.cubicTo(startx, starty, endx, endy, endX, endY);
            nexi = i;
        }
//               画线必须在画圆之前，因为画线需要连接点，要把点覆盖在线上面，所以画线就要比画点要先执行
        bzpath.lineTo(endX, mHeight);
        bzpath.close();
        canvas.drawPath(path, lineapaint3);
        if (nexi != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(bzpath, zxbPaint);
        }
//  画圆圈

        for (int i = 0; i < size; i++) {
            if (yValue3 != 0) {
                startY = yOri - (value3.get(xValue3.get(i)) * yOri / (yValue3));
            } else {
                startY = yOri;
            }

            startX = linearStartX + mSize * (i);
            if (i + 1 <= posMonth) {
                if (posMonth == 0 && value3.get(xValue3.get(i)) <= 0) {
                    break;
                }
                if (i == (selectIndex-1)) {
                    bigdoPaint3.setColor(getResources().getColor(R.color.color_88d94b));

                    String yvalue = value3.get(xValue3.get(i)) + "";
                    String xname = xValue3.get(i);
                    // 画圆点
                    if (isfirstonclick) {
                        canvas.drawCircle(startX, startY, dpToPx(6), dotPain3);
                        dotPain3.setColor(getResources().getColor(R.color.white));
                        canvas.drawCircle(startX, startY, dpToPx(5), dotPain3);
                    }
                }
            }
        }
    }
    //    画曲线
    private void drawLine4(Canvas canvas) {
        // Series four, drawn with the same steps as drawLine in its own colors.
        if (value4 == null || xValue4 == null || value4.size() == 0
                || xValue4.size() == 0) {
            return;
        }
        LogUtil.showLog("line4", "--------" + value4);
        LogUtil.showLog("line44", " --------" + xValue4);
        int size = value4.size();
        lineapaint4.setColor(getResources().getColor(R.color.color_e9af11));
        lineapaint4.setStrokeWidth(dpToPx(1));
        lineapaint4.setAntiAlias(true);
        lineapaint4.setStyle(Paint.Style.STROKE);
        dotPain4.setColor(getResources().getColor(R.color.color_e9af11));
        dotPain4.setAntiAlias(true);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        Path path = new Path();
        Path bzpath = new Path();

        startX = linearStartX + mSize * (0);
        if (yValue4 != 0) {
            startY = yOri - (value4.get(xValue4.get(0)) * yOri) / (yValue4);
        } else {
            startY = yOri;
        }
        bzpath.moveTo(startX, mHeight);
        bzpath.lineTo(startX, startY);

        LinearGradient gradient = new LinearGradient(0, startY, 0, dpToPx(215), context.getResources().getColor(R.color.color_80e9af11), context.getResources().getColor(R.color.color_00e9af11), Shader.TileMode.CLAMP);

        int nexi = 0;
        for (int i = 0; i < size - 1; i++) {

            if (yValue4 != 0) {
                startY = yOri - (value4.get(xValue4.get(i)) * yOri) / (yValue4);
            } else {
                startY = yOri;
            }


            startX = linearStartX + mSize * (i);
            endX = linearStartX + mSize * (i + 1);
            if (yValue4 != 0) {
                endY = yOri - (value4.get(xValue4.get(i + 1)) * yOri / (yValue4));
            } else {
                endY = yOri;
            }

            float startx = (startX + endX) / 2;
            float starty = startY;
            float endx = (startX + endX) / 2;
            float endy = endY;
            path.moveTo(startX, startY);
            path.cubicTo(startx, starty, endx, endy, endX, endY);
            if (i + 1 > posMonth) {
                break;
            }

            //  画曲线下面的渲染
            bzpath.cubicTo(startx, starty, endx, endy, endX, endY);
            nexi = i;
        }
//               画线必须在画圆之前，因为画线需要连接点，要把点覆盖在线上面，所以画线就要比画点要先执行
        bzpath.lineTo(endX, mHeight);
        bzpath.close();
        canvas.drawPath(path, lineapaint4);
        if (nexi != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(bzpath, zxbPaint);
        }
//  画圆圈

        for (int i = 0; i < size; i++) {
            if (yValue4 != 0) {
                startY = yOri - (value4.get(xValue4.get(i)) * yOri / (yValue4));
            } else {
                startY = yOri;
            }

            startX = linearStartX + mSize * (i);
            if (i + 1 <= posMonth) {
                if (posMonth == 0 && value4.get(xValue4.get(i)) <= 0) {
                    break;
                }
                if (i == selectIndex -1) {
                    bigdoPaint4.setColor(getResources().getColor(R.color.color_ff8b24));

                    String yvalue = value4.get(xValue4.get(i)) + "";
                    String xname = xValue4.get(i);
                    // 画圆点
                    if (isfirstonclick) {
                        canvas.drawCircle(startX, startY, dpToPx(6), dotPain4);
                        dotPain4.setColor(getResources().getColor(R.color.white));
                        canvas.drawCircle(startX, startY, dpToPx(5), dotPain4);
                    }
                }
            }
        }
    }
    //    画曲线
    private void drawLine5(Canvas canvas) {
        // Series five is painted first in onDraw, so the other curves lie over it; it is also the
        // only series that draws the vertical selection line and the tooltip.
        if (value5 == null || xValue5 == null || value5.size() == 0
                || xValue5.size() == 0) {
            return;
        }
        LogUtil.showLog("line5", "--------" + value5);
        LogUtil.showLog("line55", " --------" + xValue5);
        int size = value5.size();
        lineapaint5.setColor(getResources().getColor(R.color.color_52adef));
        lineapaint5.setStrokeWidth(dpToPx(1));
        lineapaint5.setAntiAlias(true);
        lineapaint5.setStyle(Paint.Style.STROKE);
        dotPain5.setColor(getResources().getColor(R.color.color_52adef));
        dotPain5.setAntiAlias(true);
        float startX = 0;
        float startY = 0;
        float endX = 0;
        float endY = 0;

        Path path = new Path();
        Path bzpath = new Path();

        startX = linearStartX + mSize * (0);
        if (yValue5 != 0) {
            startY = yOri - (value5.get(xValue5.get(0)) * yOri) / (yValue5);
        } else {
            startY = yOri;
        }
        bzpath.moveTo(startX, mHeight);
        bzpath.lineTo(startX, startY);

        LinearGradient gradient = new LinearGradient(0, startY, 0, dpToPx(215), context.getResources().getColor(R.color.color_8052adef), context.getResources().getColor(R.color.color_0052adef), Shader.TileMode.CLAMP);

        int nexi = 0;
        for (int i = 0; i < size - 1; i++) {

            if (yValue5 != 0) {
                startY = yOri - (value5.get(xValue5.get(i)) * yOri) / (yValue5);
            } else {
                startY = yOri;
            }


            startX = linearStartX + mSize * (i);
            endX = linearStartX + mSize * (i + 1);
            if (yValue5 != 0) {
                endY = yOri - (value5.get(xValue5.get(i + 1)) * yOri / (yValue5));
            } else {
                endY = yOri;
            }

            float startx = (startX + endX) / 2;
            float starty = startY;
            float endx = (startX + endX) / 2;
            float endy = endY;
            path.moveTo(startX, startY);
            path.cubicTo(startx, starty, endx, endy, endX, endY);
            if (i + 1 > posMonth) {
                break;
            }

            //  画曲线下面的渲染
            bzpath.cubicTo(startx, starty, endx, endy, endX, endY);
            nexi = i;
        }
//               画线必须在画圆之前，因为画线需要连接点，要把点覆盖在线上面，所以画线就要比画点要先执行
        bzpath.lineTo(endX, mHeight);
        bzpath.close();
        canvas.drawPath(path, lineapaint5);
        if (nexi != 0) {
            zxbPaint.setShader(gradient);
            zxbPaint.setStrokeWidth(dpToPx(3));
            canvas.drawPath(bzpath, zxbPaint);
        }
//  画圆圈和文字

        for (int i = 0; i < size; i++) {
            if (yValue5 != 0) {
                startY = yOri - (value5.get(xValue5.get(i)) * yOri / (yValue5));
            } else {
                startY = yOri;
            }

            startX = linearStartX + mSize * (i);
            if (i + 1 <= posMonth) {
                if (posMonth == 0 && value5.get(xValue5.get(i)) <= 0) {
                    break;
                }
                if (i == selectIndex -1) {
                    bigdoPaint5.setColor(getResources().getColor(R.color.color_346bc5));
                    String yvalue = "" + value5.get(xValue5.get(i));
                    String xname = xValue5.get(i);
                    // 画圆点
                    if (isfirstonclick) {
                        // bigdoPaint gets its color only in drawLine, which runs after this in
                        // onDraw, so the line uses the color set during the previous frame, or the
                        // default black Paint color on the first one; it spans from the top down
                        // to the 215dp grid line.
                        canvas.drawLine(startX, 0f, startX, dpToPx(215), bigdoPaint);
                        canvas.drawCircle(startX, startY, dpToPx(6), dotPain5);
                        dotPain5.setColor(getResources().getColor(R.color.white));
                        canvas.drawCircle(startX, startY, dpToPx(5), dotPain5);
                        // The tooltip anchor is 7dp above the point. drawFloatTextBoxright looks
                        // up all five maps with this series' label, so the other series need the
                        // same labels.
                        drawFloatTextBoxright(canvas,startX,startY-dpToPx(7),yvalue,xname,i);
                    }
                }
            }
        }
    }



    //  窗口获得焦点时重绘
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // postInvalidate schedules a redraw and can be called from any thread.
        if (hasWindowFocus) {
            postInvalidate();
            LogUtil.showLog("vis1","onWindowVisibilityChanged: ");
        }
    }

    //  窗口变为可见时重绘
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility== View.VISIBLE) {
            postInvalidate();
            LogUtil.showLog("vis","onWindowVisibilityChanged: ");
        }
    }

//    画气泡
    private void drawFloatTextBoxright(Canvas canvas, float startX, float startY, String yvalue, String xname, int i) {
        // The box is 100dp wide and runs from 40dp to 170dp down the view, whatever the point's y.
        // With 140dp or more to the right edge it sits 40dp to 140dp right of the point, otherwise
        // the same distance to the left: at startX 900 in a 1080 px view at density 3, 180 px is
        // under 420, so the box spans 480 to 780.
        int textPx = dpToPx(40);
        int rectWidPx = dpToPx(140);
        int rectBzPx = dpToPx(170);
        // lineapaint is borrowed here and left in FILL style with this color; drawLine resets it
        // before drawing the next curve.
        lineapaint.setColor(getResources().getColor(R.color.color_touhalf2));
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.FILL);
        //画圆角的气泡
        float dataBoxStartX;
        float dataBoxEndX;
        float dataBoxStartY =textPx;
        float dataBoxEndY = rectBzPx;
        if (getWidth() - startX >= rectWidPx) {
            dataBoxStartX = startX+textPx;
            dataBoxEndX = startX+rectWidPx;
            //  右侧空间不足时气泡画在左边
        } else {
            dataBoxStartX = startX-rectWidPx;
            dataBoxEndX = startX-textPx;
        }
        // The text and dot paints are created on every call. The text size 36 and the row offsets
        // below are raw pixels, so rows stay 66 px apart at any density while the box size scales
        // with dp.
        paintbz = new Paint();
        paintbz.setAntiAlias(false);
        paintbz.setColor(getResources().getColor(R.color.white));
        paintbz.setTextSize(36f);
        ciacle = new Paint();
        ciacle.setAntiAlias(true);
        ciacle.setColor(getResources().getColor(R.color.color_52adef));
        RectF rectF = new RectF(dataBoxStartX, dataBoxStartY, dataBoxEndX, dataBoxEndY);
        canvas.drawRoundRect(rectF, dpToPx(7), dpToPx(7), lineapaint);
        // Each row is a dot 54 px in from the box's left edge and a label 96 px in; the first dot
        // is 54 px below the box top.
        canvas.drawCircle(dataBoxStartX+54,textPx+54,dpToPx(6),ciacle);
        // String concatenation turns a missing key into the text null rather than throwing.
        String title = "总量"+ value5.get(xname);
        canvas.drawText(title,dataBoxStartX+96,textPx+70,paintbz);
        ciacle.setColor(getResources().getColor(R.color.color_284f83));
        canvas.drawCircle(dataBoxStartX+54,textPx+120,dpToPx(6),ciacle);
        String title2 = "新闻"+ value.get(xname);
        canvas.drawText(title2,dataBoxStartX+96,textPx+136,paintbz);
        ciacle.setColor(getResources().getColor(R.color.color_86ae5d));
        canvas.drawCircle(dataBoxStartX+54,textPx+186,dpToPx(6),ciacle);
        String title3 = "社区"+ value2.get(xname);
        canvas.drawText(title3,dataBoxStartX+96,textPx+202,paintbz);
        ciacle.setColor(getResources().getColor(R.color.color_f9674a));
        canvas.drawCircle(dataBoxStartX+54,textPx+252,dpToPx(6),ciacle);
        String title4 = "微信"+ value3.get(xname);
        canvas.drawText(title4,dataBoxStartX+96,textPx+268,paintbz);
        ciacle.setColor(getResources().getColor(R.color.color_e9af11));
        canvas.drawCircle(dataBoxStartX+54,textPx+318,dpToPx(6),ciacle);
        String title5 = "微博"+ value4.get(xname);
        canvas.drawText(title5,dataBoxStartX+96,textPx+334,paintbz);

    }

    // 画气泡
    private void drawFloatTextBox(Canvas canvas, float x, float y, String text, String name, int posi) {
        // Draws an 80dp-wide rounded label box with a 7dp pointer down to (x, y), a highlight over
        // the whole column, a 6 px bar at the top of that column, the shortened column name near
        // the top and the text inside the box.
        int dotPx = dpToPx(6);
        int smallPx = dpToPx(7);
        int marionPx = dpToPx(17);
        int rectErsPx = dpToPx(35);
        int rectWidPx = dpToPx(40);
        // 收集各个点并绘制的方法
        Path bzpath = new Path();
        lineapaint.setColor(getResources().getColor(R.color.color_8086ae5d));
        lineapaint.setStrokeWidth(dpToPx(1));
        lineapaint.setAntiAlias(true);
        lineapaint.setStyle(Paint.Style.FILL);
        //画圆角的气泡
        float rectTopLax = x - rectWidPx;
        float rectTopLay = y - rectErsPx;
        float rectBotRbx = rectWidPx + x;
        float rectBotRby = y - dotPx;
        // At the first column the box is moved right so its left edge is only mSize/3 left of x,
        // and at the last column it is moved left so its right edge is mSize/3 right of x; the
        // text drawn below shifts by mSize/3 in the same direction.
        if (posi ==0 ) {
            rectTopLax = x-mSize/3;
            rectBotRbx = x  + rectWidPx *2 -mSize/3;
        }
        // With a single point both checks match, and this last-column placement overrides the
        // first-column one.
        if (posi ==value.size()-1) {
            rectTopLax = x  + mSize/3 -rectWidPx *2 ;
            rectBotRbx = x+mSize/3;
        }
        RectF rectF = new RectF(rectTopLax, rectTopLay, rectBotRbx, rectBotRby);
        canvas.drawRoundRect(rectF, dpToPx(7), dpToPx(7), lineapaint);
        bzpath.moveTo(x, y);
        bzpath.lineTo(x - smallPx, y - smallPx);
        bzpath.lineTo(x + smallPx, y - smallPx);
        bzpath.close();
        canvas.drawPath(bzpath, lineapaint);
//        画点击时候的渐变线
        RectF rectFbg = new RectF();
        rectFbg.left = x - mSize / 2;
        rectFbg.right = x + mSize / 2;
        rectFbg.bottom = mHeight;
        rectFbg.top = 0;
        onclickRecftPaint.setColor(getResources().getColor(R.color.color_1Af5f7fc));
        canvas.drawRect(rectFbg, onclickRecftPaint);
//        画顶部的蓝线
        RectF rectFlx = new RectF();
        rectFlx.left = x - mSize / 2;
        rectFlx.right = x + mSize / 2;
        rectFlx.bottom =6;
        rectFlx.top = 0;
        onclickLinePaint.setColor(getResources().getColor(R.color.color_346bc5));
        canvas.drawRect(rectFlx, onclickLinePaint);

//        画点击时候的字体
        onclickTextPaint.setTextSize(textSize);
        onclickTextPaint.setTextAlign(Paint.Align.CENTER);
        onclickTextPaint.setColor(getResources().getColor(R.color.color_346bc5));
        onclickTextPaint.getTextBounds(text, 0, text.length(), mBound);
        String xxValue;
        // Names longer than seven characters lose their first five, shorter ones their first two,
        // so name needs at least two characters or substring throws.
        if (name.length() > 7) {
            xxValue = name.substring(5);
        }else {
            xxValue = name.substring(2);
        }
        // The name is placed at the column x computed from linearStartX and posi, not at the x
        // argument.
        canvas.drawText(xxValue, linearStartX + mSize * posi, mHeight / 20 + 40, onclickTextPaint);
        // 填充文字
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(getResources().getColor(R.color.color_2c5285));
        if (posi ==value.size()-1) {
            canvas.drawText(text, x-mSize /3, y-marionPx, mPaint);
        }else if (posi ==0) {
            canvas.drawText(text, x+mSize /3, y-marionPx, mPaint);
        }
        else {
            canvas.drawText(text, x, y-marionPx, mPaint);
        }
    }

    // 获取文字的矩形集合
    private Rect getTextBounds(String text, Paint paint) {
        // Returns a new Rect on each call, unlike the draw methods, which fill the shared mBound
        // field.
        Rect mBound = new Rect();
        paint.getTextBounds(text, 0, text.length(), mBound);
        return mBound;
    }

    /**
     * Hit test for series one: a tap counts when it lies inside an 18dp-radius square around a
     * point. The loop stops at the first point that changes the selection, but a hit on the
     * already selected point lets it continue.
     */
    private void clickAction(MotionEvent event) {
        if (value == null || xValue == null || value.size() == 0
                || xValue.size() == 0) {
            return;
        }
        //根据点击的位置，获取所点击的索引,
        int r = dpToPx(18);
        float startX = 0;
        float startY = 0;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue.size(); i++) {
            startX = linearStartX + mSize * (i);
            if (yValue != 0) {
                startY = yOri - (value.get(xValue.get(i)) * yOri / (yValue));
            } else {
                startY = yOri;
            }
            if ((x >= startX - r) && (x <= (startX + r))
                    && (y >= (startY - r)) && (y <= startY + r)) {
                if (selectIndex != i + 1) {
                    if (i + 1 <= posMonth) {
                        // Points past posMonth are not selectable, yet a hit on one still ends the
                        // search.
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Same hit test against series two's point positions, with the same 18dp square.
     */
    private void clickAction2(MotionEvent event) {
        if (value2 == null || xValue2 == null || value2.size() == 0
                || xValue2.size() == 0) {
            return;
        }
        //根据点击的位置，获取所点击的索引,
        int r = dpToPx(18);
        float startX = 0;
        float startY = 0;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue2.size(); i++) {
            startX = linearStartX + mSize * (i);
            if (yValue2 != 0) {
                startY = yOri - (value2.get(xValue2.get(i)) * yOri / (yValue2));
            } else {
                startY = yOri;
            }
            if ((x >= startX - r) && (x <= (startX + r))
                    && (y >= (startY - r)) && (y <= startY + r)) {
                if (selectIndex != i + 1) {
                    if (i + 1 <= posMonth) {
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    private void clickAction3(MotionEvent event) {
        if (value3 == null || xValue3 == null || value3.size() == 0
                || xValue3.size() == 0) {
            return;
        }
        //根据点击的位置，获取所点击的索引,
        int r = dpToPx(18);
        float startX = 0;
        float startY = 0;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue3.size(); i++) {
            startX = linearStartX + mSize * (i);
            if (yValue3 != 0) {
                startY = yOri - (value3.get(xValue3.get(i)) * yOri / (yValue3));
            } else {
                startY = yOri;
            }
            if ((x >= startX - r) && (x <= (startX + r))
                    && (y >= (startY - r)) && (y <= startY + r)) {
                if (selectIndex != i + 1) {
                    if (i + 1 <= posMonth) {
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    private void clickAction4(MotionEvent event) {
        if (value4 == null || xValue4 == null || value4.size() == 0
                || xValue4.size() == 0) {
            return;
        }
        //根据点击的位置，获取所点击的索引,
        int r = dpToPx(18);
        float startX = 0;
        float startY = 0;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue4.size(); i++) {
            startX = linearStartX + mSize * (i);
            if (yValue4 != 0) {
                startY = yOri - (value4.get(xValue4.get(i)) * yOri / (yValue4));
            } else {
                startY = yOri;
            }
            if ((x >= startX - r) && (x <= (startX + r))
                    && (y >= (startY - r)) && (y <= startY + r)) {
                if (selectIndex != i + 1) {
                    if (i + 1 <= posMonth) {
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Uses a 50dp half-width and a 250dp half-height, a tall strip around each point: at density 3
     * the target is 300 px wide and 1500 px tall. When neighbouring strips overlap, the leftmost
     * match wins unless it is already selected, in which case the loop can go on and select the
     * next column.
     */
    private void clickAction5(MotionEvent event) {
        if (value5 == null || xValue5 == null || value5.size() == 0
                || xValue5.size() == 0) {
            return;
        }
        //根据点击的位置，获取所点击的索引,
        int r = dpToPx(50);
        int h=dpToPx(250);
        float startX = 0;
        float startY = 0;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < xValue5.size(); i++) {
            startX = linearStartX + mSize * (i);
            if (yValue5 != 0) {
                startY = yOri - (value5.get(xValue5.get(i)) * yOri / (yValue5));
            } else {
                startY = yOri;
            }
            // The vertical range is measured from this series' own point, so the strip moves up
            // and down with the value.
            if ((x >= startX - r) && (x <= (startX + r))
                    && (y >= (startY - h)) && (y <= startY + h)) {
                if (selectIndex != i + 1) {
                    if (i + 1 <= posMonth) {
                        selectIndex = i + 1;
                        invalidate();
                    }
                    break;
                }
            }
        }
    }
    //    转换dp与px
    private int dpToPx(int dp) {
        // Rounds half away from zero: 45dp at density 2.75 is 123.75 + 0.5, truncated to 124, and
        // -3dp gives -8.25 - 0.5, truncated to -8.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a fling, events go to the superclass instead of moving the chart or changing the
        // selection.
        if(isScrolling)
            return super.onTouchEvent(event);
        // Stops the parent from intercepting the gesture so horizontal drags reach this view; the
        // request is released again on ACTION_UP.
        getParent().requestDisallowInterceptTouchEvent(true);
//        1.获取当前从点击到离开的手速
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float deltaX = currentX - lastX;
                lastX = event.getX();
                // Clamps the new offset: with minXInit -450 and maxXInit 50, linearStartX 40 and a
                // drag of -500 give -460, which becomes -450. When minXInit is above maxXInit
                // (fewer points than seven columns), this first test catches almost every drag and
                // the series snaps to minXInit.
                if (linearStartX + deltaX < minXInit) {
                    linearStartX = minXInit;
                    zhuStartX = minZxInit;
                } else if (linearStartX + deltaX > maxXInit) {
                    linearStartX = maxXInit;
                    zhuStartX = 0;
                } else {
                    linearStartX += deltaX;
                    zhuStartX += deltaX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Every lift, including the end of a drag, turns the markers on and selects the
                // column under the lift point through clickAction5.
                isfirstonclick =true;
                getParent().requestDisallowInterceptTouchEvent(false);
                clickAction5(event);
//                2.根据手松开的速度进行提前手滑动
                scrollAfterActionUp();
                recycleVelocityTracker();
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view after
        // DOWN.
        return true;
    }

    //    初始化速度追踪
    private void obtainVelocityTracker(MotionEvent event) {
        // Velocity is tracked only while isScroll is set; scrollAfterActionUp checks the same
        // flag, so without it there is no fling.
        if (!isScroll) return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    //    回收追踪速度需要
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

    }

//    计算速度
    private float getVelocity(){
        if (velocityTracker != null) {
            // computeCurrentVelocity(1000) reports pixels per second; a negative x velocity is a
            // leftward swipe.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();

            return xVelocity;
        }
        return 0;
    }

    /**
     * The fling distance scales with speed, up to the full scroll range at 10000 px/s or more: a
     * range of 500 and velocity -4000 give maxL 200 and a 400 ms animation. With a range of 0,
     * maxL / scrollWidth is 0/0 = NaN, and the cast makes the duration 0.
     */
    private void scrollAfterActionUp(){
        if (!isScroll) return;
        final float velocity = getVelocity();
        float maxL = maxXInit - minXInit;
        if(Math.abs(velocity) < 10000)
            maxL = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        ValueAnimator va = ValueAnimator.ofFloat(0,maxL);
        float scrollWidth = maxXInit - minXInit;
        final long duration = (long) (1000 * (maxL / scrollWidth));
        va.setDuration(duration);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // val is the total animated distance so far, not the step since the last frame,
                // and it is added or subtracted on every update, clamped at the bounds; zhuStartX
                // does not move during the fling.
                float val = (float)animation.getAnimatedValue();
                if(velocity < 0 && linearStartX > minXInit){
                    if(linearStartX - val <= minXInit){
                        linearStartX = minXInit;
                    }else {
                        linearStartX -= val;
                    }
                }else if(velocity > 0 && linearStartX < maxXInit){
                    if(linearStartX + val >= maxXInit){
                        linearStartX = maxXInit;
                    }else {
                        linearStartX += val;
                    }
                }
                invalidate();
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // isScrolling is cleared on both end and cancel, so touch handling resumes however
                // the animation stops.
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
        va.start();
    }


    /**
     * The map and list are stored by reference, not copied. valueSize also updates the scroll
     * bounds from the current column width.
     */
    public void setValue(Map<String,Integer> value, List<String> xValue,int yValue,int valueSize) {
        this.value = value;
        this.xValue=xValue;
        this.yValue=yValue;
        this.valueSize=valueSize;
        // Before the first layout, getWidth() and mSize are 0, so both bounds become 0 until
        // onLayout recomputes them.
        minXInit =  getWidth() -(valueSize - 1) * mSize - mSize /2;
        minZxInit = getWidth() - valueSize * mSize;
        invalidate();
        two= true;
    }
    public void setValue2(Map<String,Integer> value2, List<String> xValue2,int yValue2,int valueSize2) {
        this.value2 = value2;
        this.xValue2=xValue2;
        this.yValue2=yValue2;
        this.valueSize2=valueSize2;
        two=false;
        invalidate();
        // This calls get on value2, so a null map throws a NullPointerException here, after the
        // fields above have already been replaced.
        LogUtil.showLog("set2",""+value2.get("1月"));
    }
    /**
     * Unlike setValue, these setters leave the scroll bounds alone; only series one's valueSize
     * feeds them.
     */
    public void setValue3(Map<String,Integer> value3, List<String> xValue3,int yValue3,int valueSize3) {
        this.value3 = value3;
        this.xValue3=xValue3;
        this.yValue3=yValue3;
        this.valueSize3=valueSize3;
        invalidate();
    }
    public void setValue4(Map<String,Integer> value4, List<String> xValue4,int yValue4,int valueSize4) {
        this.value4 = value4;
        this.xValue4=xValue4;
        this.yValue4=yValue4;
        this.valueSize4=valueSize4;
        invalidate();
    }
    public void setValue5(Map<String,Integer> value5, List<String> xValue5,int yValue5,int valueSize5) {
        this.value5 = value5;
        this.xValue5=xValue5;
        this.yValue5=yValue5;
        this.valueSize5=valueSize5;
        invalidate();
    }
    /**
     * No invalidate here, so the change shows on the next redraw.
     */
    public void setonclick(boolean isfirstonclick) {
        this.isfirstonclick=isfirstonclick;
    }
    /**
     * Replaces the count and labels but not minXInit or minZxInit, which keep the old valueSize
     * until setValue or onLayout recomputes them.
     */
    public void setValueSize(int valueSize,List<String> xValue) {
        this.valueSize=valueSize;
        this.xValue=xValue;
        invalidate();
    }
    /**
     * posMonth 9 selects point 9 (index 8), limits fill and selection to the points up to it, and
     * through getDisPlace queues a three-column left shift.
     */
    public void setCurrentMonth(int posMonth) {
        this.posMonth=posMonth;
        this.selectIndex=posMonth;
        getDisPlace(posMonth);
        invalidate();
    }
    /**
     * Only queues the shift; each call adds another posPlace columns when drawMonth and
     * drawhonzLine next run, because they subtract from the current offsets.
     */
    public void setCurrentDisplace(int posPlace) {
        this.posPlace=posPlace;
        isRectFirst =true;
        isMonthFirst = true;
    }
    private void getDisPlace(int posMonth) {
        // Months up to 6 need no shift, and later ones shift by posMonth - 6 columns, which puts
        // point posMonth in the sixth of seven columns: posMonth 9 gives x = mSize/2 - 3*mSize +
        // 8*mSize = 5.5*mSize.
        if (posMonth <=6) {
            setCurrentDisplace(0);
        }else {
            setCurrentDisplace(posMonth-6);
        }

    }
    private void initData() {

    }
}
