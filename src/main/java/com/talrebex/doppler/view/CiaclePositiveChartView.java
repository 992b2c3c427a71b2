/*
 * Draws a ring chart of up to three labelled segments around a centred total. Callers store a
 * start angle, per-segment sweep angles and count strings through the setters; onDraw then
 * rebuilds its paints, writes the total and a fixed caption at the centre, draws three faint guide
 * circles and calls drawarc1, drawarc2 and drawarc3 in that order. Each drawarc method strokes its
 * segment on its own ring radius, continuing from where the previous segment ended, and draws a
 * leader line from the segment's midpoint to a two-line label. Label heights are kept in the
 * yvalue fields so each later segment can shift its label away from the one drawn before it, which
 * makes that call order matter.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrebex.doppler.R;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ScreenUtil;
import com.talrebex.doppler.utils.StringUtil;

/**
 * Size comes from the layout, and all geometry is recomputed from getWidth and getHeight on every
 * draw.
 */
public class CiaclePositiveChartView extends View {

    /**
     * Bold text drawn above the centre; it must stay non-null because onDraw calls length() on it.
     */
    private String voiceNum = "";

    /**
     * Start angle in degrees for the first segment, using Canvas.drawArc's convention where 0
     * points right and positive values turn clockwise, so -90 starts at the top.
     */
    private float angle = -90;
    /**
     * Sweep angles in degrees; each segment starts where the previous one ends, and each label
     * shows its sweep as a share of 360, e.g. 90 gives 25 before formatting.
     */
    private float angle1;
    private float angle2;
    private float angle3;
    private float angle4;

    /**
     * Counts placed between the fixed words of the first three labels; they are concatenated as
     * given, so a null prints as the text null.
     */
    private String num1="" ;
    private String num2="";
    private String num3="";

    private Paint mPaintText;
    private Paint mPaintTextNum;
    /**
     * Ring paints: 4dp rounded strokes, one colour per segment; onDraw replaces them on every
     * call.
     */
    private Paint paintring1;
    private Paint paintring2;
    private Paint paintring3;
    private Paint paintring4;


    /**
     * Leader paints also serve as label text paints, with 11sp text and 1dp lines, in the same
     * colour as the matching ring.
     */
    private Paint paintline1;
    private Paint paintline2;
    private Paint paintline3;
    private Paint paintline4;

    /**
     * Ring radii in dp, converted with ScreenUtil.dip2px at draw time: 60, 51, 42 and 33, so
     * neighbouring rings sit 9dp apart and the 4dp strokes leave a 5dp gap.
     */
    private float redius1 = 60;
    /**
     * Each radius is derived from the one above it, which relies on field initializers running in
     * declaration order.
     */
    private float redius2 = redius1 - 9;
    private float redius3 = redius2 - 9;
    private float redius4 = redius3 - 9;

    private Paint paint1;


    /**
     * Bounding squares for drawArc, rebuilt on every draw from the centre and the matching radius.
     */
    private RectF mRectF1;
    private RectF mRectF2;
    private RectF mRectF3;
    private RectF mRectF4;

    /**
     * Final label baselines, written by each drawarc method and read by the next one to keep
     * labels apart; they persist between draws, so a segment whose label is skipped leaves the
     * previous draw's value (0 before the first draw) in place.
     */
    private float yvalue1;
    private float yvalue2;
    private float yvalue3;
    private float yvalue4;


    //中心点坐标
    private float centryx;
    private float centryy;

    /**
     * The constructors only pass through to View; no attributes are read, so all chart values come
     * from the setters.
     */
    public CiaclePositiveChartView(Context context) {
        super(context);
    }

    public CiaclePositiveChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CiaclePositiveChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAngle()
    {
        return angle;
    }

    /**
     * Moving the start rotates the whole chart, because every later segment starts from the
     * running sum; like the other setters it does not call invalidate, so the change appears on
     * the next draw.
     */
    public void setAngle(float angle)
    {
        this.angle = angle;
    }

    public float getAngle1()
    {
        return angle1;
    }

    /**
     * Stores the first sweep together with the count shown in its label and logs the angle through
     * LogUtil.
     */
    public void setAngle1(float angle1,String num)
    {
        this.angle1 = angle1;
        this.num1 = num;
        LogUtil.showLog("angle1-", "setAngle1: "+angle1);
    }

    public float getAngle2()
    {
        return angle2;
    }

    public void setAngle2(float angle2,String num)
    {
        this.angle2 = angle2;
        this.num2 = num;
    }

    public float getAngle3()
    {
        return angle3;
    }

    public void setAngle3(float angle3,String num)
    {
        this.angle3 = angle3;
        this.num3 = num;
    }

    public float getAngle4()
    {
        return angle4;
    }

    /**
     * Sets only the sweep read by drawarc4, whose label carries no count.
     */
    public void setAngle4(float angle4)
    {
        this.angle4 = angle4;
    }

    public String getVoiceNum() {
        return voiceNum;
    }

    public void setVoiceNum(String voiceNum) {
        this.voiceNum = voiceNum;
    }

    /**
     * Defers entirely to View, so the size comes from layout parameters; the second and third
     * labels are placed at least 180 pixels either side of the centre, so a narrower view clips
     * them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Everything is recomputed on each call, so new sizes or stored angles take effect simply by
     * redrawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division of the view size: an odd width such as 301 puts the centre at 150, not
        // 150.5.
        centryx = getWidth() / 2;
        centryy = getHeight() / 2;

        // Thin 1dp paint for the guide circles, stroke only so they stay hollow.
        paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.color_f0f4fb));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));

        // STROKE with round caps draws each arc as a band whose ends extend half the 4dp stroke
        // beyond the swept angle.
        paintring1 = new Paint();
        paintring1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring1.setStyle(Paint.Style.STROKE);
        paintring1.setStrokeCap(Paint.Cap.ROUND);
        paintring1.setAntiAlias(true);
        paintring1.setFilterBitmap(true);
        paintring1.setColor(getResources().getColor(R.color.color_502c528A));

        paintring2 = new Paint();
        paintring2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring2.setStyle(Paint.Style.STROKE);
        paintring2.setStrokeCap(Paint.Cap.ROUND);
        paintring2.setAntiAlias(true);
        paintring2.setFilterBitmap(true);
        paintring2.setColor(getResources().getColor(R.color.color_50fcc956));

        paintring3 = new Paint();
        paintring3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring3.setStyle(Paint.Style.STROKE);
        paintring3.setStrokeCap(Paint.Cap.ROUND);
        paintring3.setAntiAlias(true);
        paintring3.setFilterBitmap(true);
        paintring3.setColor(getResources().getColor(R.color.color_50fc5e5e));

        paintring4 = new Paint();
        paintring4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring4.setStyle(Paint.Style.STROKE);
        paintring4.setStrokeCap(Paint.Cap.ROUND);
        paintring4.setAntiAlias(true);
        paintring4.setFilterBitmap(true);
        paintring4.setColor(getResources().getColor(R.color.color_e9af11));

        // Leader paints keep the default fill style, which drawText needs for solid glyphs; their
        // stroke width only affects drawLine.
        paintline1 = new Paint();
        paintline1.setTextSize(ScreenUtil.sp2px(getContext(),11));
        paintline1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline1.setAntiAlias(true);
        paintline1.setFilterBitmap(true);
        paintline1.setColor(getResources().getColor(R.color.color_502c528A));

        paintline2 = new Paint();
        paintline2.setTextSize(ScreenUtil.sp2px(getContext(),11));
        paintline2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline2.setAntiAlias(true);
        paintline2.setFilterBitmap(true);
        paintline2.setColor(getResources().getColor(R.color.color_50fcc956));

        paintline3 = new Paint();
        paintline3.setTextSize(ScreenUtil.sp2px(getContext(),11));
        paintline3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline3.setAntiAlias(true);
        paintline3.setFilterBitmap(true);
        paintline3.setColor(getResources().getColor(R.color.color_50fc5e5e));

        paintline4 = new Paint();

        paintline4.setTextSize(ScreenUtil.sp2px(getContext(),11));
        paintline4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline4.setAntiAlias(true);
        paintline4.setFilterBitmap(true);
        paintline4.setColor(getResources().getColor(R.color.color_e9af11));





        // Grey 8sp paint for the fixed caption under the centre.
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setFilterBitmap(true);
        mPaintText.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        mPaintText.setColor(getResources().getColor(R.color.color_b2b2b2));
        mPaintText.setTextSize(ScreenUtil.sp2px(getContext(),8));

        // Bold 12sp paint for voiceNum above the centre.
        mPaintTextNum = new Paint();
        mPaintTextNum.setAntiAlias(true);
        mPaintTextNum.setFilterBitmap(true);
        mPaintTextNum.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        mPaintTextNum.setColor(getResources().getColor(R.color.color_346bc5));
        mPaintTextNum.setTextSize(ScreenUtil.sp2px(getContext(),12));
        mPaintTextNum.setFakeBoldText(true);

        // Measures the three-character caption so it can be centred: x starts half its width left
        // of the centre, and the baseline sits its height plus 15 pixels below the centre.
        Rect mPaintText_result = new Rect();
        mPaintText.getTextBounds("总声量", 0, 3, mPaintText_result);
        int width = mPaintText_result.width();
        int height = mPaintText_result.height();
        canvas.drawText("总声量", centryx - width / 2, centryy + height +15, mPaintText);
        Rect mPaintText_result1 = new Rect();
        mPaintTextNum.getTextBounds(voiceNum, 0, voiceNum.length(), mPaintText_result1);
        int width1 = mPaintText_result1.width();
        int height1 = mPaintText_result1.height();
        // Centred the same way, with the baseline 15 pixels above the centre, so the number and
        // the caption sit on opposite sides of the centre line.
        canvas.drawText(voiceNum, centryx - width1 / 2, centryy-15, mPaintTextNum);

        // Guide circles on the three outer radii are drawn first, so the segment arcs drawn next
        // cover them where segments exist.
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius1), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius2), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius3), paint1);

        // Order is required: drawarc2 reads the yvalue1 set by drawarc1, and drawarc3 reads the
        // yvalue2 set by drawarc2, in this same pass.
        drawarc1(canvas);
        drawarc2(canvas);
        drawarc3(canvas);




    }

    /**
     * Draws the first segment on the outermost ring and labels it at the segment's midpoint angle;
     * its label is never moved, and its final height goes into yvalue1 as the reference for
     * drawarc2.
     */
    private void drawarc1(Canvas canvas) {

        // A square of side twice the radius around the centre, so drawArc traces a circle rather
        // than an ellipse.
        mRectF1 = new RectF(this.centryx - ScreenUtil.dip2px(getContext(), redius1),
                this.centryy - ScreenUtil.dip2px(getContext(), redius1),
                this.centryx + ScreenUtil.dip2px(getContext(), redius1),
                this.centryy + ScreenUtil.dip2px(getContext(), redius1));
        // useCenter false draws only the arc band, not a pie wedge.
        canvas.drawArc(mRectF1, angle, this.angle1, false, paintring1);
        // Midpoint angle of the segment; with the default start of -90 and angle1 = 120, v = -30,
        // which selects the last branch.
        float v = this.angle + this.angle1 / 2;
        LogUtil.showLog("angle1","drawarc1: "+angle1);
        // The four branches cover -90 to 270 by quarter; outside that range only the arc is drawn
        // and yvalue1 keeps its earlier value. Every branch computes the same point, the centre
        // plus radius times (cos v, sin v), through a quarter-specific reflection.
        if (v >= 0 && v < 90) {
            // Point on the ring at angle v; screen y grows downward, so angles between 0 and 90
            // lie below and to the right of the centre.
            double x1 = this.centryx + ScreenUtil.dip2px(getContext(), this.redius1) * Math.cos(v * Math.PI / 180);
            double y1 = this.centryy + ScreenUtil.dip2px(getContext(), this.redius1) * Math.sin(v * Math.PI / 180);
            // Elbow point 55dp further out along the same ray, which gives the slanted leader
            // line.
            double x2 = x1 + ScreenUtil.dip2px(getContext(), 55) * Math.cos(v * Math.PI / 180);
            double y2 = y1 + ScreenUtil.dip2px(getContext(), 55) * Math.sin(v * Math.PI / 180);
            float x11 = (float) x1;
            float y11 = (float) y1;
            float x22 = (float) x2;
            float y22 = (float) y2;
            // The first label gets no adjustment, so yvalue1 is the raw elbow height.
            yvalue1 = y22;
            canvas.drawLine(x11, y11, x22, y22, paintline1);
            //平延伸线
            float x222= x22 + ScreenUtil.sp2px(getContext(), 11);
            // Horizontal tail of 11sp pointing right on this side of the chart; the text starts
            // back at the elbow, since x222 minus 11sp equals x22.
            canvas.drawLine(x22, y22, x222, y22, paintline1);
            // Two-line label: the count text sits 2sp above the tail and the percentage 10sp below
            // it.
            canvas.drawText("正面" + num1 + "篇", x222 - ScreenUtil.sp2px(getContext(), 11), y22 - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("ang", "drawarc1: "+angle1);
            // Percentage of a full turn, e.g. angle1 = 72 gives 20 before formatTwoDecimals.
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1/360*100) + "%)", x222 - ScreenUtil.sp2px(getContext(), 13), y22 + ScreenUtil.sp2px(getContext(), 10), paintline1);

        } else if (v >= 90 && v < 180) {
            // (180 - v) reflects v into the first quarter: cos(180 - v) = -cos v and sin(180 - v)
            // = sin v, so subtracting on x yields the same point as the polar form.
            double x1z = this.centryx - ScreenUtil.dip2px(getContext(), this.redius1) * Math.cos((180-v) * Math.PI / 180);
            double y1z = this.centryy + ScreenUtil.dip2px(getContext(), this.redius1) * Math.sin((180-v) * Math.PI / 180);
            double x2z = x1z - ScreenUtil.dip2px(getContext(), 55) * Math.cos((180-v) * Math.PI / 180);
            double y2z = y1z + ScreenUtil.dip2px(getContext(), 55) * Math.sin((180-v) * Math.PI / 180);
            float x11z = (float) x1z;
            float y11z = (float) y1z;
            float x22z = (float) x2z;
            float y22z = (float) y2z;
            // Stored before drawing in every branch, so drawarc2 always compares against this
            // pass's height when a branch runs.
            yvalue1 = y22z;
            canvas.drawLine(x11z, y11z, x22z, y22z, paintline1);
            //平延伸线
            float x222z= x22z - ScreenUtil.sp2px(getContext(), 11);
            canvas.drawLine(x22z, y22z, x222z, y22z, paintline1);
            // On the left half the tail points left and the text is moved 50sp left of the tail
            // end so it reads toward the chart.
            canvas.drawText("正面" + num1 + "篇", x222z - ScreenUtil.sp2px(getContext(), 50), y22z - ScreenUtil.sp2px(getContext(), 2), paintline1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1/360*100) + "%)", x222z - ScreenUtil.sp2px(getContext(), 50), y22z + ScreenUtil.sp2px(getContext(), 10), paintline1);
        } else if (v >= 180 && v <= 270) {
            // For 180 to 270, sin(270 - v) = -cos v and cos(270 - v) = -sin v, so these lines
            // again equal the centre plus radius times (cos v, sin v); v = 225 gives a point up
            // and to the left.
            double x1q = this.centryx - ScreenUtil.dip2px(getContext(), this.redius1) * Math.sin((270-v) * Math.PI / 180);
            double y1q = this.centryy - ScreenUtil.dip2px(getContext(), this.redius1) * Math.cos((270-v) * Math.PI / 180);
            double x2q = x1q - ScreenUtil.dip2px(getContext(), 55) * Math.sin((270-v) * Math.PI / 180);
            double y2q = y1q - ScreenUtil.dip2px(getContext(), 55) * Math.cos((270-v) * Math.PI / 180);
            float x11q = (float) x1q;
            float y11q = (float) y1q;
            float x22q = (float) x2q;
            float y22q = (float) y2q;
            yvalue1 = y22q;
            canvas.drawLine(x11q, y11q, x22q, y22q, paintline1);
            //平延伸线
            float x222q= x22q - ScreenUtil.sp2px(getContext(), 11);
            canvas.drawLine(x22q, y22q, x222q, y22q, paintline1);
            canvas.drawText("正面" + num1 + "篇", x222q - ScreenUtil.sp2px(getContext(), 50), y22q - ScreenUtil.sp2px(getContext(), 2), paintline1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1/360*100) + "%)", x222q - ScreenUtil.sp2px(getContext(), 50), y22q + ScreenUtil.sp2px(getContext(), 10), paintline1);
        } else if (v >= -90 && v < 0) {
            // cos(-v) = cos v and -sin(-v) = sin v, so v = -30 gives a point above and to the
            // right of the centre.
            double x1f = this.centryx + ScreenUtil.dip2px(getContext(), this.redius1) * Math.cos(-v * Math.PI / 180);
            double y1f = this.centryy - ScreenUtil.dip2px(getContext(), this.redius1) * Math.sin(-v * Math.PI / 180);
            double x2f = x1f + ScreenUtil.dip2px(getContext(), 55) * Math.cos(-v * Math.PI / 180);
            double y2f = y1f - ScreenUtil.dip2px(getContext(), 55) * Math.sin(-v * Math.PI / 180);
            float x11f = (float) x1f;
            float y11f = (float) y1f;
            float x22f = (float) x2f;
            float y22f = (float) y2f;
            yvalue1 = y22f;
            canvas.drawLine(x11f, y11f, x22f, y22f, paintline1);
            //平延伸线
            float x222f= (float) (x22f + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine(x22f, y22f, x222f, y22f, paintline1);
            canvas.drawText("正面" + num1 + "篇", x222f - ScreenUtil.sp2px(getContext(), 11), y22f - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("hom2", "drawarc1: "+num1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1/360*100) + "%)", x222f - ScreenUtil.sp2px(getContext(), 13), y22f + ScreenUtil.sp2px(getContext(), 10), paintline1);

        }
    }


    /**
     * Draws the second segment on the middle ring, starting where the first ended, then places its
     * label with a 65dp leader and moves it 25sp from the first label when the two would crowd.
     */
    private void drawarc2(Canvas canvas) {

        //设置圆弧扫描区域
        mRectF2 = new RectF(this.centryx - ScreenUtil.dip2px(getContext(), redius2),
                this.centryy - ScreenUtil.dip2px(getContext(), redius2),
                this.centryx + ScreenUtil.dip2px(getContext(), redius2),
                this.centryy + ScreenUtil.dip2px(getContext(), redius2));
        // The start angle is the running sum, so this arc begins where the first one ends, one
        // ring further in.
        canvas.drawArc(mRectF2, angle + angle1, angle2, false, paintring2);
        // Midpoint of the second segment; with start -90, angle1 = 120 and angle2 = 60, v = 60,
        // which takes the first branch.
        float v = this.angle + this.angle1 + this.angle2 / 2;
        if (v >= 0 && v < 90) {
            double x1 = this.centryx + ScreenUtil.dip2px(getContext(), this.redius2) * Math.cos(v * Math.PI / 180);
            double y1 = this.centryy + ScreenUtil.dip2px(getContext(), this.redius2) * Math.sin(v * Math.PI / 180);
            double x2 = x1 + ScreenUtil.dip2px(getContext(), 65) * Math.cos(v * Math.PI / 180);
            double y2 = y1 + ScreenUtil.dip2px(getContext(), 65) * Math.sin(v * Math.PI / 180);
            float x11 = (float) x1;
            float y11 = (float) y1;
            float x22 = (float) x2;
            float y22 = (float) y2;
            yvalue2 = y22;
            // On the lower right, a label landing between 0 and 25sp below the first one is lifted
            // to exactly 25sp above it; labels farther apart, above it or level with it keep their
            // own height.
            if (yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(),25)){
                yvalue2 = yvalue1 - ScreenUtil.sp2px(getContext(),25);
            }

            // Keeps the elbow at least 180 pixels right of the centre; y then comes from yvalue2
            // rather than the ray, so the leader may bend away from the radial direction.
            if (x2 - centryx < 180){
                x2 = centryx + 180;
            }
            // The line ends at the possibly moved elbow, so it joins the ring to wherever the
            // label ended up.
            canvas.drawLine(x11, y11, (float) x2, yvalue2, paintline2);
            float x222 = (float) (x2 + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2, yvalue2, x222, yvalue2, paintline2);
            canvas.drawText("中性" + num2 + "篇", x222 - ScreenUtil.sp2px(getContext(), 11), yvalue2- ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText( "(" + StringUtil.formatTwoDecimals(angle2/360*100) + "%)", x222 - ScreenUtil.sp2px(getContext(), 11), yvalue2+ ScreenUtil.sp2px(getContext(), 10), paintline2);

        } else if (v >= 90 && v < 180) {
            double x1z = this.centryx - ScreenUtil.dip2px(getContext(), this.redius2) * Math.cos((180-v) * Math.PI / 180);
            double y1z = this.centryy + ScreenUtil.dip2px(getContext(), this.redius2) * Math.sin( (180 - v) * Math.PI / 180);
            double x2z = x1z - ScreenUtil.dip2px(getContext(), 65) * Math.cos( (180-v) * Math.PI / 180);
            double y2z = y1z + ScreenUtil.dip2px(getContext(), 65) * Math.sin((180-v) * Math.PI / 180);
            float x11z = (float) x1z;
            float y11z = (float) y1z;
            float x22z = (float) x2z;
            float y22z = (float) y2z;
            yvalue2 = y22z;
            // On the lower left the test is reversed: a label between 0 and 25sp above the first
            // one is raised to 25sp above it.
            if (yvalue1 - yvalue2 > 0 && yvalue1 - yvalue2 < ScreenUtil.sp2px(getContext(),25)){
                yvalue2 = yvalue1 - ScreenUtil.sp2px(getContext(),25);
            }

            // Mirror of the right-side rule: the elbow is pushed to at least 180 pixels left of
            // the centre.
            if (centryx - x2z < 180){
                x2z = centryx - 180;
            }
            canvas.drawLine(x11z, y11z, (float) x2z, yvalue2, paintline2);
            //平延伸线
            float x222z = (float) (x2z - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine((float) x2z, yvalue2, x222z, yvalue2, paintline2);
            // Left-side text is shifted 28sp left of the tail end, less than the 50sp used for the
            // first label.
            canvas.drawText("中性" + num2 + "篇", x222z - ScreenUtil.sp2px(getContext(), 28), yvalue2- ScreenUtil.sp2px(getContext(), 2) , paintline2);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle2/360*100) + "%)", x222z - ScreenUtil.sp2px(getContext(), 28), yvalue2+ ScreenUtil.sp2px(getContext(), 10), paintline2);
        } else if (v >= 180 && v <= 270) {
            double x1q = this.centryx - ScreenUtil.dip2px(getContext(), this.redius2) * Math.sin((270-v) * Math.PI / 180);
            double y1q = this.centryy - ScreenUtil.dip2px(getContext(), this.redius2) * Math.cos((270-v) * Math.PI / 180);
            double x2q = x1q - ScreenUtil.dip2px(getContext(), 65) * Math.sin( (270-v) * Math.PI / 180);
            double y2q = y1q - ScreenUtil.dip2px(getContext(), 65) * Math.cos( (270-v) * Math.PI / 180);
            float x11q = (float) x1q;
            float y11q = (float) y1q;
            float x22q = (float) x2q;
            float y22q = (float) y2q;
            yvalue2 = y22q;
            // In the upper left, a label level with the first one or up to 25sp below it moves to
            // 25sp below it; e.g. yvalue1 = 200, yvalue2 = 210 and a gap of 75 give 275.
            if ((yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(),25))||yvalue2-yvalue1==0){
                yvalue2 = yvalue1 + ScreenUtil.sp2px(getContext(),25);
            }

            if (centryx - x2q < 180){
                x2q = centryx - 180;
            }
            canvas.drawLine(x11q, y11q, (float) x2q, yvalue2, paintline2);
            float x222q = (float) (x2q - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2q, yvalue2, x222q,yvalue2 , paintline2);
            canvas.drawText("中性" + num2 + "篇", x222q - ScreenUtil.sp2px(getContext(),28), yvalue2-ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText( "(" + StringUtil.formatTwoDecimals(angle2/360*100) + "%)", x222q - ScreenUtil.sp2px(getContext(), 28), yvalue2+ScreenUtil.sp2px(getContext(), 10), paintline2);
        } else if (v >= -90 && v < 0) {
            double x1f = this.centryx + ScreenUtil.dip2px(getContext(), this.redius2) * Math.cos( -v * Math.PI / 180);
            double y1f = this.centryy - ScreenUtil.dip2px(getContext(), this.redius2) * Math.sin( -v * Math.PI / 180);
            double x2f = x1f + ScreenUtil.dip2px(getContext(), 65) * Math.cos(-v * Math.PI / 180);
            double y2f = y1f - ScreenUtil.dip2px(getContext(), 65) * Math.sin( -v * Math.PI / 180);
            float x11f = (float) x1f;
            float y11f = (float) y1f;
            float x22f = (float) x2f;
            float y22f = (float) y2f;
            yvalue2 = y22f;
            LogUtil.showLog("bababa", "drawarc2: "+yvalue1+"----------"+yvalue2);
            // Same downward push in the upper right, checked against yvalue1, which drawarc1
            // updated this pass only if its midpoint fell in a handled range.
            if ((yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(),25))|| yvalue2 - yvalue1 == 0){
                yvalue2 = yvalue1 + ScreenUtil.sp2px(getContext(),25);
            }

            if (x2f - centryx < 180){
                x2f = centryx + 180;
            }
            canvas.drawLine(x11f, y11f, (float) x2f, yvalue2, paintline2);
            float x222f = (float) (x2f + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2f, yvalue2, x222f, yvalue2, paintline2);
            canvas.drawText("中性" + num2 + "篇", x222f - ScreenUtil.sp2px(getContext(), 11), yvalue2 - ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText( "(" + StringUtil.formatTwoDecimals(angle2/360*100) + "%)", x222f - ScreenUtil.sp2px(getContext(), 11),yvalue2 + ScreenUtil.sp2px(getContext(), 10), paintline2);
        }
    }

    /**
     * Draws the third segment on the inner ring after the first two, with a 75dp leader, and
     * spaces its label only against the second label's final height in yvalue2, not against the
     * first.
     */
    private void drawarc3(Canvas canvas) {

        mRectF3 = new RectF(this.centryx - ScreenUtil.dip2px(getContext(), redius3),
                this.centryy - ScreenUtil.dip2px(getContext(), redius3),
                this.centryx + ScreenUtil.dip2px(getContext(), redius3),
                this.centryy + ScreenUtil.dip2px(getContext(), redius3));
        // Starts after both earlier sweeps, so the three arcs together span angle1 + angle2 +
        // angle3 degrees from the start angle.
        canvas.drawArc(mRectF3, angle + angle1 + angle2, angle3, false, paintring3);
        // Midpoint of the third segment: with start -90 and sweeps of 120, 60 and 180, v = 180,
        // which takes the third branch.
        float v = this.angle + this.angle1 + this.angle2 + this.angle3 / 2;
        if (v >= 0 && v < 90) {
            double x1 = this.centryx + ScreenUtil.dip2px(getContext(), this.redius3) * Math.cos(v * Math.PI / 180);
            double y1 = this.centryy + ScreenUtil.dip2px(getContext(), this.redius3) * Math.sin( v * Math.PI / 180);
            double x2 = x1 + ScreenUtil.dip2px(getContext(), 75) * Math.cos( v * Math.PI / 180);
            double y2 = y1 + ScreenUtil.dip2px(getContext(), 75) * Math.sin(v * Math.PI / 180);
            float x11 = (float) x1;
            float y11 = (float) y1;
            float x22 = (float) x2;
            float y22 = (float) y2;
            yvalue3 = y22;

            // All four branches apply the same rule: a label level with the second or up to 25sp
            // above it moves to 25sp below it; && binds before ||, so the equality test stands
            // alone. Example: yvalue2 = 400, yvalue3 = 390 and a gap of 75 give 475.
            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(),25)|| yvalue2 - yvalue3 == 0){
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(),25);
            }
            // Same 180-pixel minimum horizontal distance from the centre as for the second label.
            if (x2 - centryx < 180){
                x2 = centryx + 180;
            }
            canvas.drawLine(x11, y11, (float) x2, yvalue3, paintline3);
            float x222 = (float) (x2 + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2, yvalue3, x222, yvalue3, paintline3);
            // Right-side text starts at the elbow, since x222 minus 11sp is x2.
            canvas.drawText("负面" + num3 + "篇", x222 - ScreenUtil.sp2px(getContext(), 11), yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3/360*100) + "%)", x222 - ScreenUtil.sp2px(getContext(), 11), yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (v >= 90 && v < 180) {
            double x1z = this.centryx - ScreenUtil.dip2px(getContext(), this.redius3) * Math.cos( (180-v) * Math.PI / 180);
            double y1z = this.centryy + ScreenUtil.dip2px(getContext(), this.redius3) * Math.sin( (180-v) * Math.PI / 180);
            double x2z = x1z - ScreenUtil.dip2px(getContext(), 75) * Math.cos((180-v) * Math.PI / 180);
            double y2z = y1z + ScreenUtil.dip2px(getContext(), 75) * Math.sin((180-v) * Math.PI / 180);
            float x11z = (float) x1z;
            float y11z = (float) y1z;
            float x22z = (float) x2z;
            float y22z = (float) y2z;
            yvalue3 = y22z;

            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(),25)|| yvalue2 - yvalue3 == 0){
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(),25);
            }
            // Left half: the elbow is pushed to at least 180 pixels left of the centre before the
            // line is drawn.
            if (centryx - x2z < 180){
                x2z = centryx - 180;
            }
            canvas.drawLine(x11z, y11z, (float) x2z, yvalue3, paintline3);
            //平延伸线
            float x222z = (float) (x2z - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2z,yvalue3, x222z,yvalue3, paintline3);
            // Text is placed 28sp left of the tail end, matching the second label's left-side
            // offset.
            canvas.drawText("负面" + num3 + "篇", x222z - ScreenUtil.sp2px(getContext(), 28), yvalue3 - ScreenUtil.sp2px(getContext(), 2) , paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3/360*100) + "%)", x222z - ScreenUtil.sp2px(getContext(), 28),yvalue3+ ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (v >= 180 && v <= 270) {
            double x1q = this.centryx - ScreenUtil.dip2px(getContext(), this.redius3) * Math.sin( (270-v) * Math.PI / 180);
            double y1q = this.centryy - ScreenUtil.dip2px(getContext(), this.redius3) * Math.cos((270-v) * Math.PI / 180);
            double x2q = x1q - ScreenUtil.dip2px(getContext(), 75) * Math.sin((270-v) * Math.PI / 180);
            double y2q = y1q - ScreenUtil.dip2px(getContext(), 75) * Math.cos((270-v) * Math.PI / 180);
            float x11q = (float) x1q;
            float y11q = (float) y1q;
            float x22q = (float) x2q;
            float y22q = (float) y2q;
            yvalue3 = y22q;
            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(),25)|| yvalue2 - yvalue3 == 0){
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(),25);
            }
            if (centryx - x2q < 180){
                x2q = centryx - 180;
            }
            canvas.drawLine(x11q, y11q, (float) x2q, yvalue3, paintline3);
            float x222q = (float) (x2q - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2q, yvalue3, x222q, yvalue3, paintline3);
            canvas.drawText("负面" + num3 + "篇", x222q - ScreenUtil.sp2px(getContext(), 28), yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText( "(" + StringUtil.formatTwoDecimals(angle3/360*100) + "%)", x222q - ScreenUtil.sp2px(getContext(), 28),yvalue3+ ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (v >= -90 && v < 0) {
            double x1f = this.centryx + ScreenUtil.dip2px(getContext(), this.redius3) * Math.cos( -v * Math.PI / 180);
            double y1f = this.centryy - ScreenUtil.dip2px(getContext(), this.redius3) * Math.sin( -v * Math.PI / 180);
            double x2f = x1f + ScreenUtil.dip2px(getContext(), 75) * Math.cos(-v * Math.PI / 180);
            double y2f = y1f - ScreenUtil.dip2px(getContext(), 75) * Math.sin( -v * Math.PI / 180);
            float x11f = (float) x1f;
            float y11f = (float) y1f;
            float x22f = (float) x2f;
            float y22f = (float) y2f;
            yvalue3 = y22f;
            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(),25)|| yvalue2 - yvalue3 == 0){
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(),25);
            }
            if (x2f - centryx < 180){
                x2f = centryx + 180;
            }
            canvas.drawLine( x11f, y11f, (float) x2f, yvalue3, paintline3);
            float x222f = (float) (x2f + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2f, yvalue3, x222f, yvalue3, paintline3);
            canvas.drawText("负面" + num3 + "篇", x222f - ScreenUtil.sp2px(getContext(), 11), yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText( "(" + StringUtil.formatTwoDecimals(angle3/360*100) + "%)", x222f - ScreenUtil.sp2px(getContext(), 11), yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        }
    }

    /**
     * Draws a fourth segment on the innermost ring after the first three and labels it with a
     * single line showing only its percentage; it writes no yvalue field and moves neither elbow
     * nor label, so its label follows the 85dp ray exactly.
     */
    private void drawarc4(Canvas canvas) {

        mRectF4 = new RectF(this.centryx - ScreenUtil.dip2px(getContext(), redius4),
                this.centryy - ScreenUtil.dip2px(getContext(), redius4),
                this.centryx + ScreenUtil.dip2px(getContext(), redius4),
                this.centryy + ScreenUtil.dip2px(getContext(), redius4));
        // Starts at the start angle plus the three earlier sweeps.
        canvas.drawArc(mRectF4, angle + angle1 + angle2 + angle3, angle4, false, paintring4);
        // Midpoint of the fourth segment; with non-negative sweeps that sum to 360 from -90, v
        // stays between -90 and 270, so a branch is taken.
        float v = this.angle + this.angle1 + this.angle2 + this.angle3 + this.angle4 / 2;
        if (v >= 0 && v < 90) {
            double x1 = this.centryx + ScreenUtil.dip2px(getContext(), this.redius4) * Math.cos(v * Math.PI / 180);
            double y1 = this.centryy + ScreenUtil.dip2px(getContext(), this.redius4) * Math.sin( v * Math.PI / 180);
            double x2 = x1 + ScreenUtil.dip2px(getContext(), 85) * Math.cos( v * Math.PI / 180);
            double y2 = y1 + ScreenUtil.dip2px(getContext(), 85) * Math.sin(v * Math.PI / 180);
            // A single straight leader from the ring point to the ray end, with no bend because
            // nothing is adjusted.
            canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, paintline4);
            //平延伸线
            float x222 = (float) (x2 + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2, (float) y2, x222, (float) y2, paintline4);
            // One-line label 5sp above the tail, holding the fixed word and the percentage of
            // angle4 over 360.
            canvas.drawText("社区" + StringUtil.formatTwoDecimals(angle4/360*100) + "%", x222 - ScreenUtil.sp2px(getContext(), 11), (float) y2 - ScreenUtil.sp2px(getContext(), 5), paintline4);
        } else if (v >= 90 && v < 180) {
            double x1z = this.centryx - ScreenUtil.dip2px(getContext(), this.redius4) * Math.cos( (180-v) * Math.PI / 180);
            double y1z = this.centryy + ScreenUtil.dip2px(getContext(), this.redius4) * Math.sin( (180-v) * Math.PI / 180);
            double x2z = x1z - ScreenUtil.dip2px(getContext(), 85) * Math.cos((180-v) * Math.PI / 180);
            double y2z = y1z + ScreenUtil.dip2px(getContext(), 85) * Math.sin((180-v) * Math.PI / 180);
            canvas.drawLine((float) x1z, (float) y1z, (float) x2z, (float) y2z, paintline4);
            //平延伸线
            float x222z = (float) (x2z - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2z, (float) y2z, x222z, (float) y2z, paintline4);
            // Left-side text is shifted 22sp left of the tail end.
            canvas.drawText("社区" + StringUtil.formatTwoDecimals(angle4/360*100) + "%", x222z - ScreenUtil.sp2px(getContext(), 22), (float) y2z - ScreenUtil.sp2px(getContext(), 5) , paintline4);
        } else if (v >= 180 && v <= 270) {
            double x1q = this.centryx - ScreenUtil.dip2px(getContext(), this.redius4) * Math.sin( (270-v) * Math.PI / 180);
            double y1q = this.centryy - ScreenUtil.dip2px(getContext(), this.redius4) * Math.cos((270-v) * Math.PI / 180);
            double x2q = x1q - ScreenUtil.dip2px(getContext(), 85) * Math.sin((270-v) * Math.PI / 180);
            double y2q = y1q - ScreenUtil.dip2px(getContext(), 85) * Math.cos((270-v) * Math.PI / 180);
            canvas.drawLine((float) x1q, (float) y1q, (float) x2q, (float) y2q, paintline4);
            float x222q = (float) (x2q - ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2q, (float) y2q, x222q, (float) y2q, paintline4);
            canvas.drawText("社区" + StringUtil.formatTwoDecimals(angle4/360*100) + "%", x222q - ScreenUtil.sp2px(getContext(), 22), (float) y2q - ScreenUtil.sp2px(getContext(), 5), paintline4);
        } else if (v >= -90 && v < 0) {
            double x1f = this.centryx + ScreenUtil.dip2px(getContext(), this.redius4) * Math.cos( -v * Math.PI / 180);
            double y1f = this.centryy - ScreenUtil.dip2px(getContext(), this.redius4) * Math.sin( -v * Math.PI / 180);
            double x2f = x1f + ScreenUtil.dip2px(getContext(), 85) * Math.cos(-v * Math.PI / 180);
            double y2f = y1f - ScreenUtil.dip2px(getContext(), 85) * Math.sin( -v * Math.PI / 180);
            canvas.drawLine((float) x1f, (float) y1f, (float) x2f, (float) y2f, paintline4);
            float x222f = (float) (x2f + ScreenUtil.sp2px(getContext(), 11));
            canvas.drawLine( (float) x2f, (float) y2f, x222f, (float) y2f, paintline4);
            canvas.drawText("社区" + StringUtil.formatTwoDecimals(angle4/360*100) + "%", x222f - ScreenUtil.sp2px(getContext(), 11), (float) y2f - ScreenUtil.sp2px(getContext(), 5), paintline4);
        }
    }
}
