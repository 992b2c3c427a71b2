/*
 * Draws a donut-style pie chart of up to four slices, each with a leader line and a text label,
 * plus a number and a fixed caption near the centre. Callers supply each slice's sweep in degrees,
 * percent and label text through setAngle1 to setAngle4, the centre number through setVoiceNum,
 * the start angle through setAngle and the gap mode through setIsempty; none of these setters
 * requests a redraw. onDraw rebuilds every paint, draws the centre text and outline circles, then
 * calls drawarc1 to drawarc4 in that order, each slice starting where the earlier ones end. When
 * gaps are on, each drawarc widens its own sweep field by 5.4 degrees so that later slices start
 * past a white gap wedge, and the end of onDraw takes those degrees back off. The yvalue fields
 * carry each label row's y position forward to the next slice's drawing method.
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

/**
 * Custom View that keeps all chart data in fields and draws everything in onDraw; it does not
 * override onSizeChanged, so the centre is recomputed from the current size on every draw.
 */
public class PieChartView extends View {

    /**
     * Sweep of each slice in degrees, clockwise, as passed to Canvas.drawArc. Zero means the slice
     * is skipped. While onDraw runs with gaps on, a drawn slice's value is temporarily 5.4 larger.
     */
    private float angle1;
    private float angle2;
    private float angle3;
    private float angle4;
    /**
     * Wedge bounds, rebuilt on each draw as a square centred on the view with half-side equal to
     * the slice radius in pixels; mRectF12 is the shared bounds for the gap wedges.
     */
    private RectF mRectF1;
    private RectF mRectF2;
    private RectF mRectF3;
    private RectF mRectF4;
    private RectF mRectF12;
    /**
     * Every paint below is recreated inside onDraw, so these fields only hold the paints of the
     * latest frame.
     */
    private Paint paint1;
    private Paint paint2;
    private Paint paintempty;
    private Paint paintring1;
    private Paint paintring2;
    private Paint paintring3;
    private Paint paintring4;
    private Paint paintline1;
    private Paint paintline2;
    private Paint paintline3;
    private Paint paintline4;
    private Paint mPaintText;
    private Paint mPaintTextNum;
    /**
     * View centre in pixels. Each value comes from an int division before widening to float, so a
     * width of 301 gives 150.0.
     */
    private float centryx;
    private float centryy;
    /**
     * Text drawn above the centre. Its default is empty, so getTextBounds measures a zero-length
     * string until a value is set.
     */
    private String voiceNum = "";
    /**
     * Start angle of the first slice. Canvas.drawArc measures degrees clockwise from the positive
     * x axis, so -90 places the first slice's edge at twelve o'clock.
     */
    private float angle = -90f;
    /**
     * When true, no white gap wedges are drawn and the sweep fields are neither widened in the
     * drawarc methods nor reduced at the end of onDraw.
     */
    private boolean isempty = false;
    /**
     * Percentages shown in the labels. They are concatenated as doubles, so 25.0 prints as "25.0".
     */
    private double percent1;
    private double percent2;
    private double percent3;
    private double percent4;
    /**
     * Extra label text written after the percent and two spaces, giving for example "25.0%  120".
     */
    private String num1 = "";
    private String num2 = "";
    private String num3 = "";
    private String num4 = "";
    /**
     * Baseline y of each slice's label row in pixels. A slice only sets its value when its label
     * branch runs, and the next slice's method reads it, so the stored value may come from an
     * earlier frame.
     */
    private float yvalue1;
    private float yvalue2;
    private float yvalue3;
    private float yvalue4;
    /**
     * Radii in dp passed through ScreenUtil.dip2px before drawing. The four slice radii are equal
     * at 90, and redius5 is the 60 dp filled centre disk drawn over the slices, which leaves a
     * ring.
     */
    private float redius5 = 60f;
    private float redius1 = 90f;
    private float redius2 = 90f;
    private float redius3 = 90f;
    private float redius4 = 90f;


    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isIsempty() {
        return isempty;
    }

    /**
     * Takes effect on the next draw. Both the gap wedges and the matching undo at the end of
     * onDraw read this flag during the same draw.
     */
    public void setIsempty(boolean isempty) {
        this.isempty = isempty;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Changing the start angle shifts every slice, because each drawarc method adds its offsets to
     * this value.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle1() {
        return angle1;
    }

    /**
     * Stores the sweep in degrees together with the percent and label text used for slice 1's
     * caption; the view is not invalidated here. setAngle2 to setAngle4 do the same for their
     * slices.
     */
    public void setAngle1(float angle1, double percent1, String num) {
        this.angle1 = angle1;
        num1 = num;
        this.percent1 = percent1;
        LogUtil.showLog("angle1-", "setAngle1: " + angle1);
    }

    public float getAngle2() {
        return angle2;
    }

    public void setAngle2(float angle2, double percent2, String num) {
        this.angle2 = angle2;
        num2 = num;
        this.percent2 = percent2;
    }

    public float getAngle3() {
        return angle3;
    }

    public void setAngle3(float angle3, double percent3, String num) {
        this.angle3 = angle3;
        num3 = num;
        this.percent3 = percent3;
    }

    public float getAngle4() {
        return angle4;
    }

    public void setAngle4(float angle4, double percent4, String num) {
        this.angle4 = angle4;
        num4 = num;
        this.percent4 = percent4;
    }

    public String getVoiceNum() {
        return voiceNum;
    }

    /**
     * The number is measured and centred horizontally on each draw, so any length is re-centred
     * without further work.
     */
    public void setVoiceNum(String voiceNum) {
        this.voiceNum = voiceNum;
    }

    /**
     * Keeps the default measuring; the chart's size comes entirely from the layout, and the
     * drawing assumes there is room beyond the 90 dp radius for the 25 dp leader lines and the 91
     * sp label lines.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order below matters: the centre text first, then the outline circles, then the
        // slices 1 to 4, then the centre disk, and finally the gap undo, which must run after all
        // four drawarc calls.
        super.onDraw(canvas);
        // The centre is taken from the current width and height on every frame, so a resize needs
        // no extra handling.
        centryx = this.getWidth() / 2;
        centryy = this.getHeight() / 2;
        //外圈画笔
        paint1 = new Paint();
        // paint1 strokes the outline circles, and paint2 fills the centre disk.
        paint2 = new Paint();
        paint1.setColor(getResources().getColor(R.color.white));
        paint2.setColor(getResources().getColor(R.color.white));

        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));

        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
        paint2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        //空白部分
        paintempty = new Paint();
        // Gap wedges use this white fill so that the slices appear separated.
        paintempty.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintempty.setStyle(Paint.Style.FILL);
        paintempty.setStrokeCap(Paint.Cap.SQUARE);
        paintempty.setAntiAlias(true);
        paintempty.setFilterBitmap(true);
        paintempty.setColor(getResources().getColor(R.color.white));
        //环形图画笔
        paintring1 = new Paint();
        paintring1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring1.setStyle(Paint.Style.FILL);
        paintring1.setStrokeCap(Paint.Cap.SQUARE);
        paintring1.setAntiAlias(true);
        paintring1.setFilterBitmap(true);
        paintring1.setColor(getResources().getColor(R.color.color_284f83));

        paintring2 = new Paint();
        paintring2.setStyle(Paint.Style.FILL);
        paintring2.setStrokeCap(Paint.Cap.SQUARE);
        paintring2.setAntiAlias(true);
        paintring2.setFilterBitmap(true);
        paintring2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring2.setColor(getResources().getColor(R.color.color_f9674a));

        paintring3 = new Paint();
        paintring3.setStyle(Paint.Style.FILL);
        paintring3.setStrokeCap(Paint.Cap.SQUARE);
        paintring3.setAntiAlias(true);
        paintring3.setFilterBitmap(true);
        paintring3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring3.setColor(getResources().getColor(R.color.color_86ae5d));

        paintring4 = new Paint();
        paintring4.setStyle(Paint.Style.FILL);
        paintring4.setStrokeCap(Paint.Cap.SQUARE);
        paintring4.setAntiAlias(true);
        paintring4.setFilterBitmap(true);
        paintring4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4));
        paintring4.setColor(getResources().getColor(R.color.color_e9af11));

        // The line paints are used for both the leader lines and the label text of the slice of
        // the same colour, so each label matches its slice.
        paintline1 = new Paint();
        paintline1.setAntiAlias(true);
        paintline1.setFilterBitmap(true);
        paintline1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline1.setTextSize(ScreenUtil.sp2px(getContext(), 11));
        paintline1.setColor(getResources().getColor(R.color.color_284f83));

        paintline2 = new Paint();
        paintline2.setAntiAlias(true);
        paintline2.setFilterBitmap(true);
        paintline2.setTextSize(ScreenUtil.sp2px(getContext(), 11));
        paintline2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline2.setColor(getResources().getColor(R.color.color_f9674a));

        paintline3 = new Paint();
        paintline3.setAntiAlias(true);
        paintline3.setFilterBitmap(true);
        paintline3.setTextSize(ScreenUtil.sp2px(getContext(), 11));
        paintline3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline3.setColor(getResources().getColor(R.color.color_86ae5d));

        paintline4 = new Paint();
        paintline4.setAntiAlias(true);
        paintline4.setFilterBitmap(true);
        paintline4.setTextSize(ScreenUtil.sp2px(getContext(), 11));
        paintline4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        paintline4.setColor(getResources().getColor(R.color.color_e9af11));

        // Small caption text paint, and a larger fake-bold paint for the centre number.
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setFilterBitmap(true);
        mPaintText.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        mPaintText.setColor(getResources().getColor(R.color.white));
        mPaintText.setTextSize(ScreenUtil.sp2px(getContext(), 8));

        mPaintTextNum = new Paint();
        mPaintTextNum.setAntiAlias(true);
        mPaintTextNum.setFilterBitmap(true);
        mPaintTextNum.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1));
        mPaintTextNum.setColor(getResources().getColor(R.color.color_346bc5));
        mPaintTextNum.setTextSize(ScreenUtil.sp2px(getContext(), 12));
        mPaintTextNum.setFakeBoldText(true);

        // The caption string is fixed in code rather than read from resources.
        String zsl = "总声量";
        Rect rect = new Rect();
        mPaintText.getTextBounds(zsl, 0, zsl.length(), rect);
        int w = rect.width();
        int h = rect.height();
        // Centred horizontally by subtracting half the measured width (integer division). The
        // baseline is placed the text height plus 15 pixels below the centre line, so the caption
        // sits under the centre.
        canvas.drawText(zsl, centryx - w / 2, centryy + h + 15, mPaintText);
        Rect rect1 = new Rect();
        // The centre number's baseline is 15 pixels above the centre, which puts it above the
        // caption. A number 40 pixels wide starts 20 pixels left of centryx.
        mPaintTextNum.getTextBounds(voiceNum, 0, voiceNum.length(), rect1);
        int w2 = rect1.width();
        int h2 = rect1.height();
        canvas.drawText(voiceNum, centryx - w2 / 2, centryy - 15, mPaintTextNum);
        // All four radii are 90, so these four calls stroke the same white outline circle.
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius1), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius2), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius3), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius4), paint1);
        // A zero sweep skips the slice entirely. It then draws no leader or label, leaves its
        // yvalue unchanged and receives no gap.
        if (angle1 == 0) {

        } else {
            drawarc1(canvas);
        }
        if (angle2 == 0) {

        } else {
            drawarc2(canvas);
        }
        if (angle3 == 0) {

        } else {
            drawarc3(canvas);
        }
        if (angle4 == 0) {
        } else {
            drawarc4(canvas);
        }
        // The filled centre disk is drawn after the slices, so it covers their inner part and
        // turns the pie into a ring.
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius5), paint2);
        // take back the 5.4 degree gaps the drawarc methods added
        if (angle1 != 0 && !isIsempty()) {
            // Removes the 5.4 degrees that the drawarc methods added during this draw, so the
            // stored sweeps return to the values the caller set. Without this, each redraw would
            // widen them by another 5.4. For example, 90 becomes 95.4 in drawarc1 and goes back to
            // 90 here.
            angle1 = (float) (angle1 - 5.4);
            LogUtil.showLog("init", "onDraw: ");
        }
        if (angle2 != 0 && !isIsempty()) {
            angle2 = (float) (angle2 - 5.4);
        }
        if (angle3 != 0 && !isIsempty()) {
            angle3 = (float) (angle3 - 5.4);
        }
        if (angle4 != 0 && !isIsempty()) {
            angle4 = (float) (angle4 - 5.4);
        }
    }

    /**
     * Draws slice 1 from the start angle, adds its leader line and label at the mid angle, then
     * draws its trailing gap. It must run before drawarc2, which reads the widened angle1.
     */
    private void drawarc1(Canvas canvas) {
        float angle;
        mRectF1 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1), centryy - ScreenUtil.dip2px(getContext(), redius1), centryx + ScreenUtil.dip2px(getContext(), redius1), centryy + ScreenUtil.dip2px(getContext(), redius1));
        // With useCenter set to true, drawArc draws a filled wedge from the centre rather than
        // just an arc.
        canvas.drawArc(mRectF1, this.angle, angle1, true, paintring1);
        // Mid angle of the slice. With the start at -90 and angle1 = 90, the mid is -45, which
        // falls in the last branch below, so the label goes up and to the right.
        angle = this.angle + angle1 / 2;
        LogUtil.showLog("angle1", "drawarc1: " + angle1);
        // Each branch computes the same point on the circle, centre + r·(cos a, sin a), written
        // with the angle reflected into 0..90. The branch choice only decides whether the
        // horizontal label line runs right (-90..90) or left (90..270). A mid angle outside
        // -90..270 matches no branch, so the slice gets no leader or label.
        if (angle >= 0 && angle < 90) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius1) * Math.cos(angle * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius1) * Math.sin(angle * Math.PI / 180));
            // The leader continues 25 dp further outward along the same radial direction from the
            // circle's edge.
            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(angle * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin(angle * Math.PI / 180));

            yvalue1 = stopY;
            // Draws the radial leader first, then a 91 sp horizontal line from its end, and writes
            // the label 13 sp from the line's start and 2 sp above it, so the text rests on the
            // line.
            canvas.drawLine(startX, startY, stopX, stopY, paintline1);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline1);
            canvas.drawText(percent1 + "%" + "  " + num1, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("ang", "drawarc1: " + percent1);
        } else if (angle >= 90 && angle < 180) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius1) * Math.cos((180 - angle) * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius1) * Math.sin((180 - angle) * Math.PI / 180));
            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.cos((180 - angle) * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin((180 - angle) * Math.PI / 180));
            yvalue1 = stopY;
            canvas.drawLine(startX, startY, stopX, stopY, paintline1);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline1);
            canvas.drawText(percent1 + "%" + "  " + num1, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline1);
        } else if (angle >= 180 && angle <= 270) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius1) * Math.sin((270 - angle) * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius1) * Math.cos((270 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.sin((270 - angle) * Math.PI / 180));
            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.cos((270 - angle) * Math.PI / 180));
            yvalue1 = stopY;
            canvas.drawLine(startX, startY, stopX, stopY, paintline1);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline1);
            canvas.drawText(percent1 + "%" + "  " + num1, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline1);
        } else if (angle >= -90 && angle < 0) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius1) * Math.cos(-angle * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius1) * Math.sin(-angle * Math.PI / 180));

            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(-angle * Math.PI / 180));
            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.sin(-angle * Math.PI / 180));
            yvalue1 = stopY;
            canvas.drawLine(startX, startY, stopX, stopY, paintline1);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline1);
            canvas.drawText(percent1 + "%" + "  " + num1, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("hom2", "drawarc1: " + num1);
        }
        // When gaps are on, a 5.4 degree white wedge is drawn right after the slice, and the
        // slice's sweep is widened by the same amount. This way drawarc2, which starts at
        // this.angle + angle1, begins past the gap.
        if (isIsempty()) {

        } else {
            // white 5.4 degree gap after the slice
            mRectF12 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1), centryy - ScreenUtil.dip2px(getContext(), redius1), centryx + ScreenUtil.dip2px(getContext(), redius1), centryy + ScreenUtil.dip2px(getContext(), redius1));
            // The gap starts at this slice's unwidened end, since angle1 is only increased on the
            // next line.
            canvas.drawArc(mRectF12, this.angle + angle1, 5.4f, true, paintempty);
            angle1 = (float) (angle1 + 5.4);
        }


    }

    /**
     * Starts where slice 1 and its gap end, because angle1 already includes the 5.4 degrees when
     * gaps are on. It reads yvalue1, which drawarc1 sets, and stores yvalue2 for drawarc3 and
     * drawarc4.
     */
    private void drawarc2(Canvas canvas) {
        mRectF2 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius2), centryy - ScreenUtil.dip2px(getContext(), redius2), centryx + ScreenUtil.dip2px(getContext(), redius2), centryy + ScreenUtil.dip2px(getContext(), redius2));
        canvas.drawArc(mRectF2, angle + angle1, angle2, true, paintring2);

        // This local shadows the start-angle field, so the field is reached only through
        // this.angle. With angle1 = 95.4 (90 plus a gap) and angle2 = 90, the mid is -90 + 95.4 +
        // 45 = 50.4, which falls in the 0..90 branch with the label at the lower right.
        float angle = this.angle + angle1 + angle2 / 2;
        float startX;
        float startY;
        if (angle >= 0 && angle < 90) {
            startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius2) * Math.cos(angle * Math.PI / 180));
            startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius2) * Math.sin(angle * Math.PI / 180));
            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(angle * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin(angle * Math.PI / 180));
            // Compares this label row with slice 1's row against a 13 sp band; on each path of
            // this branch yvalue2 ends up as stopY.
            if (stopY - yvalue1 > 0 && stopY - yvalue1 < ScreenUtil.sp2px(getContext(), 13)) {
                yvalue2 = stopY;
            }
            yvalue2 = stopY;
            canvas.drawLine(startX, startY, stopX, stopY, paintline2);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline2);
            canvas.drawText(percent2 + "%" + "  " + num2, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline2);
        } else if (angle >= 90 && angle < 180) {
            startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius2) * Math.cos((180 - angle) * Math.PI / 180));
            startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius2) * Math.sin((180 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.cos((180 - angle) * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin((180 - angle) * Math.PI / 180));
            if (yvalue1 - stopY > 0 && yvalue1 - stopY < ScreenUtil.sp2px(getContext(), 13)) {
                yvalue2 = stopY;
            }
            yvalue2 = stopY;
            canvas.drawLine(startX, startY, stopX, stopY, paintline2);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline2);
            canvas.drawText(percent2 + "%" + "  " + num2, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline2);
        } else if (angle >= 180 && angle <= 270) {
            startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius2) * Math.sin((270 - angle) * Math.PI / 180));
            startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius2) * Math.cos((270 - angle) * Math.PI / 180));
            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.sin((270 - angle) * Math.PI / 180));
            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.cos((270 - angle) * Math.PI / 180));
            yvalue2 = stopY;
            if ((stopY - yvalue1 > 0 && stopY - yvalue1 < ScreenUtil.sp2px(getContext(), 13)) | yvalue2 - yvalue1 == 0) {
                yvalue2 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline2);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline2);
            canvas.drawText(percent2 + "%" + "  " + num2, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline2);
        } else if (angle >= -90 && angle < 0) {
            startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius2) * Math.cos(-angle * Math.PI / 180));
            startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius2) * Math.sin(-angle * Math.PI / 180));
            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(-angle * Math.PI / 180));
            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.sin(-angle * Math.PI / 180));
            yvalue2 = stopY;
            LogUtil.showLog("yyy", "drawarc2: " + yvalue1 + "y2" + yvalue2);
            if ((yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(), 13)) | yvalue2 - yvalue1 == 0) {
                yvalue2 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline2);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline2);
            canvas.drawText(percent2 + "%" + "  " + num2, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline2);
        }
        // The gap follows slice 2 at this.angle + angle1 + angle2. It uses radius 1's bounds,
        // which equal slice 2's bounds because all the slice radii are 90.
        if (isIsempty()) {

        } else {
            mRectF12 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1), centryy - ScreenUtil.dip2px(getContext(), redius1), centryx + ScreenUtil.dip2px(getContext(), redius1), centryy + ScreenUtil.dip2px(getContext(), redius1));
            canvas.drawArc(mRectF12, this.angle + angle1 + angle2, 5.4f, true, paintempty);
            angle2 = (float) (angle2 + 5.4);
        }
    }

    /**
     * Same layout as drawarc1 for slice 3, starting after slices 1 and 2 and their gaps. It
     * compares against yvalue2 and stores yvalue3 for drawarc4.
     */
    private void drawarc3(Canvas canvas) {
        float angle;
        mRectF3 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius3), centryy - ScreenUtil.dip2px(getContext(), redius3), centryx + ScreenUtil.dip2px(getContext(), redius3), centryy + ScreenUtil.dip2px(getContext(), redius3));
        canvas.drawArc(mRectF3, this.angle + angle1 + angle2, angle3, true, paintring3);

        // For example, with the start at -90 and widened angle1 = angle2 = 95.4 and angle3 = 60,
        // the mid is 100.8 + 30 = 130.8, which falls in the 90..180 branch with the label on the
        // lower left.
        angle = this.angle + angle1 + angle2 + angle3 / 2;

        if (angle >= 0 && angle < 90) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius3) * Math.cos(angle * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius3) * Math.sin(angle * Math.PI / 180));
            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(angle * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin(angle * Math.PI / 180));
            // yvalue3 is set to this row's y before and inside the check, so drawarc4 always sees
            // the latest slice 3 row when this branch runs.
            yvalue3 = stopY;
            if ((yvalue3 - yvalue2 > 0 && yvalue3 - yvalue2 < ScreenUtil.sp2px(getContext(), 13)) | yvalue3 - yvalue2 == 0) {
                yvalue3 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline3);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline3);
            canvas.drawText(percent3 + "%" + "  " + num3, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline3);
        } else if (angle >= 90 && angle < 180) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius3) * Math.cos((180 - angle) * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius3) * Math.sin((180 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.cos((180 - angle) * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin((180 - angle) * Math.PI / 180));
            yvalue3 = stopY;
            if ((yvalue2 - stopY > 0 && yvalue2 - stopY < ScreenUtil.sp2px(getContext(), 13)) | yvalue2 - yvalue3 == 0) {
                yvalue3 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline3);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline3);
            canvas.drawText(percent3 + "%" + "  " + num3, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline3);
        } else if (angle >= 180 && angle <= 270) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius3) * Math.sin((270 - angle) * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius3) * Math.cos((270 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.sin((270 - angle) * Math.PI / 180));

            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.cos((270 - angle) * Math.PI / 180));
            yvalue3 = stopY;
            LogUtil.showLog("333", "drawarc3: " + yvalue2 + "====" + yvalue3);
            if ((yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(), 13)) | yvalue2 - yvalue3 == 0) {
                yvalue3 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline3);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline3);
            canvas.drawText(percent3 + "%" + "  " + num3, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline3);
        } else if (angle >= -90 && angle < 0) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius3) * Math.cos(-angle * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius3) * Math.sin(-angle * Math.PI / 180));

            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(-angle * Math.PI / 180));

            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.sin(-angle * Math.PI / 180));
            yvalue3 = stopY;
            if ((yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(), 13)) | yvalue2 - yvalue3 == 0) {
                yvalue3 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline3);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline3);
            canvas.drawText(percent3 + "%" + "  " + num3, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline3);
        }
        // With gaps on, the sweep is widened here so that drawarc4 starts after this slice's gap;
        // the end of onDraw takes the 5.4 back off.
        if (isIsempty()) {

        } else {
            mRectF12 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1), centryy - ScreenUtil.dip2px(getContext(), redius1), centryx + ScreenUtil.dip2px(getContext(), redius1), centryy + ScreenUtil.dip2px(getContext(), redius1));
            canvas.drawArc(mRectF12, this.angle + angle1 + angle2 + angle3, 5.4f, true, paintempty);
            angle3 = (float) (angle3 + 5.4);
        }
    }

    /**
     * Last slice: starts after the three earlier slices and gaps, compares its label row with
     * yvalue3, and in one branch also with yvalue2. Its own gap closes the ring back toward the
     * start angle.
     */
    private void drawarc4(Canvas canvas) {
        float angle;
        mRectF4 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius4), centryy - ScreenUtil.dip2px(getContext(), redius4), centryx + ScreenUtil.dip2px(getContext(), redius4), centryy + ScreenUtil.dip2px(getContext(), redius4));
        canvas.drawArc(mRectF4, this.angle + angle1 + angle2 + angle3, angle4, true, paintring4);

        // With the sweeps summing to 360 and gaps on, the mid can pass 270. For example, angle4 =
        // 2 after 358 degrees of earlier slices gives -90 + 358 + 16.2 + 1 = 285.2, which no
        // branch matches, so no label is drawn.
        angle = this.angle + angle1 + angle2 + angle3 + angle4 / 2;

        if (angle >= 0 && angle < 90) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius4) * Math.cos(angle * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius4) * Math.sin(angle * Math.PI / 180));

            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(angle * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin(angle * Math.PI / 180));
            yvalue4 = stopY;
            if (yvalue4 - yvalue3 > 0 && yvalue4 - yvalue3 < ScreenUtil.sp2px(getContext(), 13)) {
                yvalue4 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline4);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline4);
            canvas.drawText(percent4 + "%" + "  " + num4, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline4);
        } else if (angle >= 90 && angle < 180) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius4) * Math.cos((180 - angle) * Math.PI / 180));
            float startY = (float) (centryy + ScreenUtil.dip2px(getContext(), redius4) * Math.sin((180 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.cos((180 - angle) * Math.PI / 180));
            float stopY = (float) (startY + ScreenUtil.dip2px(getContext(), 25) * Math.sin((180 - angle) * Math.PI / 180));
            yvalue4 = stopY;
            if (yvalue3 - stopY > 0 && yvalue3 - stopY < ScreenUtil.sp2px(getContext(), 13)) {
                yvalue4 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline4);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline4);
            canvas.drawText(percent4 + "%" + "  " + num4, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline4);
        } else if (angle >= 180 && angle <= 270) {
            float startX = (float) (centryx - ScreenUtil.dip2px(getContext(), redius4) * Math.sin((270 - angle) * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius4) * Math.cos((270 - angle) * Math.PI / 180));

            float stopX = (float) (startX - ScreenUtil.dip2px(getContext(), 25) * Math.sin((270 - angle) * Math.PI / 180));

            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.cos((270 - angle) * Math.PI / 180));
            yvalue4 = stopY;
            // Recomputes slice 2's mid angle, using the widened angle1, so that slice 2's row is
            // compared only when that slice's label was also on the left-lower side.
            float ang = this.angle + angle1 + angle2 / 2;
            LogUtil.showLog("ly", "drawarc4: " + yvalue2 + "---" + yvalue3 + "---" + yvalue4);
            if (yvalue3 - yvalue4 < ScreenUtil.sp2px(getContext(), 13) | yvalue3 - yvalue4 == 0) {
                LogUtil.showLog("y4", "drawarc4: " + (yvalue3 - yvalue4));
            }
            if (ang >= 180 && ang <= 270) {
                if (yvalue2 - yvalue4 < ScreenUtil.sp2px(getContext(), 13) && yvalue2 - yvalue4 > 0) {
                    yvalue4 = stopY;
                }
            }
            LogUtil.showLog("haha", "drawarc4: " + centryx + "x2" + stopX);
            canvas.drawLine(startX, startY, stopX, stopY, paintline4);
            canvas.drawLine(stopX, stopY, stopX - ScreenUtil.sp2px(getContext(), 91), stopY, paintline4);
            canvas.drawText(percent4 + "%" + "  " + num4, stopX - ScreenUtil.sp2px(getContext(), 91) + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline4);
        } else if (angle >= -90 && angle < 0) {
            float startX = (float) (centryx + ScreenUtil.dip2px(getContext(), redius4) * Math.cos(-angle * Math.PI / 180));
            float startY = (float) (centryy - ScreenUtil.dip2px(getContext(), redius4) * Math.sin(-angle * Math.PI / 180));

            float stopX = (float) (startX + ScreenUtil.dip2px(getContext(), 25) * Math.cos(-angle * Math.PI / 180));

            float stopY = (float) (startY - ScreenUtil.dip2px(getContext(), 25) * Math.sin(-angle * Math.PI / 180));
            // Slice 2's mid angle again, this time tested against the upper-right range -90..0 in
            // the condition below.
            float angll = this.angle + angle1 + angle2 / 2;
            yvalue4 = stopY;
            if (yvalue3 - yvalue4 < ScreenUtil.sp2px(getContext(), 13) | yvalue3 - yvalue4 == 0 | (angll >= -90 && angll < 0)) {
                yvalue4 = stopY;
            }
            canvas.drawLine(startX, startY, stopX, stopY, paintline4);
            canvas.drawLine(stopX, stopY, stopX + ScreenUtil.sp2px(getContext(), 91), stopY, paintline4);
            canvas.drawText(percent4 + "%" + "  " + num4, stopX + ScreenUtil.sp2px(getContext(), 13), stopY - ScreenUtil.sp2px(getContext(), 2), paintline4);
        }
        LogUtil.showLog("piechartview5", "drawarc4: " + isIsempty());
        if (isIsempty()) {

        } else {
            mRectF12 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1), centryy - ScreenUtil.dip2px(getContext(), redius1), centryx + ScreenUtil.dip2px(getContext(), redius1), centryy + ScreenUtil.dip2px(getContext(), redius1));
            canvas.drawArc(mRectF12, this.angle + angle1 + angle2 + angle3 + angle4, 5.4f, true, paintempty);
            // Widened like the other slices so that the subtraction at the end of onDraw leaves
            // angle4 at its set value.
            angle4 = (float) (angle4 + 5.4);
        }
    }

    /**
     * Only logs when focus is gained; it does not trigger a redraw.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            LogUtil.showLog("vis1", "onWindowVisibilityChanged: ");
        }
    }

    /**
     * Logs when the window becomes visible; drawing is still left to the normal invalidate and
     * onDraw cycle.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility==VISIBLE){
            LogUtil.showLog("vis", "onWindowVisibilityChanged: ");
        }
    }
}
