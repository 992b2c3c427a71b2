/*
 * Draws a four-segment ring chart with leader-line labels, plus a bold total and a caption at the
 * centre. Callers store each segment's sweep in degrees with its count text through setAngle1 to
 * setAngle4, and the total through setVoiceNum. onDraw then rebuilds its paints, draws the centre
 * texts and four 1dp guide circles, and calls drawarc1 to drawarc4 in that fixed order. Each
 * segment sits on its own concentric radius and starts where the previous one ended, so the start
 * angles add up. The label pass shares the yvalue fields: each later segment reads the label
 * height left by an earlier one and moves its own label 25sp away when the two are close.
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
 * Percent labels divide each sweep by 360, so sweeps that add to 360 give percents that add to
 * 100.
 */
public class CiacleChartView extends View {
    /**
     * Sweep of segment one in degrees; it also shifts the start of segments two to four, which
     * begin at angle plus the sweeps before them.
     */
    private float angle1;
    private float angle2;
    private float angle3;
    private float angle4;
    /**
     * Texts shown in the labels and at the centre. They start empty and are concatenated as given,
     * so a null num prints as the word null, while a null voiceNum would throw in onDraw when its
     * length is read.
     */
    private String voiceNum = "", num1 = "", num2 = "", num3 = "", num4 = "";
    /**
     * Start angle of segment one in Canvas degrees, where 0 points right and positive turns
     * clockwise because y grows downward; -90 puts the start at the top.
     */
    private float angle = -90;
    /**
     * Ring radii in dp, each 9 lower than the one outside it: 60, 51, 42 and 33. They are turned
     * into pixels with dip2px at every use, and segment one gets the outermost ring.
     */
    private float redius1 = 60f
            , redius2 = redius1 - 9f, redius3 = redius2 - 9f, redius4 = redius3 - 9f;
    /**
     * Rebuilt on every onDraw. Ring paints stroke the arcs; line paints draw both the leader lines
     * and the label text in the segment's colour.
     */
    private Paint paintring1, paintring2, paintring3, paintring4, paintline1, paintline2
            , paintline3, paintline4, paint1, mPaintText, mPaintTextNum;
    /**
     * Bounds of each ring's arc: a square around the centre whose half-side equals that ring's
     * radius, recreated at each draw.
     */
    private RectF mRectF1, mRectF2, mRectF3, mRectF4;
    /**
     * Centre of the view in pixels. It is set at the start of onDraw and read by all four drawarc
     * methods, which therefore must run after it.
     */
    private float centryx, centryy;
    //存放求出来的y值
    private float yvalue1, yvalue2, yvalue3, yvalue4;

    /**
     * Code-only constructor; like the others it sets nothing up, since all paints and geometry are
     * built in onDraw.
     */
    public CiacleChartView(Context context) {
        super(context);
    }

    public CiacleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CiacleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Changes where segment one starts and so rotates the whole chart, but does not request a
     * redraw. The label branches only handle midpoints from -90 to 270, so a start that pushes a
     * midpoint outside this range leaves that segment without a label.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle1() {
        return angle1;
    }

    /**
     * Stores sweep and count text for segment one. Like the other setters it does not call
     * invalidate, so a caller that sets values on a visible view must trigger a redraw itself.
     */
    public void setAngle1(float angle1, String num1) {
        this.angle1 = angle1;
        this.num1 = num1;
        LogUtil.showLog("angle1-", "setAngle1: " + angle1);
    }

    public float getAngle2() {
        return angle2;
    }

    /**
     * Segment two's sweep also moves the start of segments three and four.
     */
    public void setAngle2(float angle2, String num2) {
        this.angle2 = angle2;
        this.num2 = num2;
    }

    public float getAngle3() {
        return angle3;
    }

    /**
     * Segment three's sweep also moves the start of segment four.
     */
    public void setAngle3(float angle3, String num3) {
        this.angle3 = angle3;
        this.num3 = num3;
    }

    public float getAngle4() {
        return angle4;
    }

    /**
     * Segment four is the last in the sequence; its sweep only affects its own arc and label.
     */
    public void setAngle4(float angle4, String num4) {
        this.angle4 = angle4;
        this.num4 = num4;
    }

    public String getVoiceNum() {
        return voiceNum;
    }

    /**
     * Text drawn bold and centred above the centre point. It must not be null, since onDraw reads
     * its length.
     */
    public void setVoiceNum(String voiceNum) {
        this.voiceNum = voiceNum;
    }

    /**
     * Keeps the default measuring, so the size comes from the layout. Only the centre follows that
     * size; the radii and leader lengths are fixed dp values.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draws back to front: centre texts, then the four guide circles, then the coloured arcs with
     * their labels, so each arc is painted over its guide circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division done before the float conversion, so an odd width
        // drops the half pixel: a width of 401 gives a centre of 200.
        centryx = getWidth() / 2;
        centryy = getHeight() / 2;
        // A fresh Paint per frame means colour resources and dp or sp sizes are read again on
        // every draw; paint1 strokes the guide circles.
        paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.color_f0f4fb));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        // The four ring paints differ only in colour; the 4dp stroke with round caps gives each
        // arc rounded ends.
        paintring1 = new Paint();
        paintring1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4f));
        paintring1.setStyle(Paint.Style.STROKE);
        paintring1.setStrokeCap(Paint.Cap.ROUND);
        paintring1.setAntiAlias(true);
        paintring1.setFilterBitmap(true);
        paintring1.setColor(getResources().getColor(R.color.color_284f83));
        paintring2 = new Paint();
        paintring2.setStyle(Paint.Style.STROKE);
        paintring2.setStrokeCap(Paint.Cap.ROUND);
        paintring2.setAntiAlias(true);
        paintring2.setFilterBitmap(true);
        paintring2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4f));
        paintring2.setColor(getResources().getColor(R.color.color_f9674a));
        paintring3 = new Paint();
        paintring3.setStyle(Paint.Style.STROKE);
        paintring3.setStrokeCap(Paint.Cap.ROUND);
        paintring3.setAntiAlias(true);
        paintring3.setFilterBitmap(true);
        paintring3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4f));
        paintring3.setColor(getResources().getColor(R.color.color_86ae5d));
        paintring4 = new Paint();
        paintring4.setStyle(Paint.Style.STROKE);
        paintring4.setStrokeCap(Paint.Cap.ROUND);
        paintring4.setAntiAlias(true);
        paintring4.setFilterBitmap(true);
        paintring4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 4f));
        paintring4.setColor(getResources().getColor(R.color.color_e9af11));
        // Leader and tick lines use the 1dp stroke, and the 11sp text size set here is what the
        // label text is drawn with.
        paintline1 = new Paint();
        paintline1.setAntiAlias(true);
        paintline1.setFilterBitmap(true);
        paintline1.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        paintline1.setTextSize(ScreenUtil.sp2px(getContext(), 11f));
        paintline1.setColor(getResources().getColor(R.color.color_284f83));
        paintline2 = new Paint();
        paintline2.setAntiAlias(true);
        paintline2.setFilterBitmap(true);
        paintline2.setTextSize(ScreenUtil.sp2px(getContext(), 11f));
        paintline2.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        paintline2.setColor(getResources().getColor(R.color.color_f9674a));
        paintline3 = new Paint();
        paintline3.setAntiAlias(true);
        paintline3.setFilterBitmap(true);
        paintline3.setTextSize(ScreenUtil.sp2px(getContext(), 11f));
        paintline3.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        paintline3.setColor(getResources().getColor(R.color.color_86ae5d));
        paintline4 = new Paint();
        paintline4.setAntiAlias(true);
        paintline4.setFilterBitmap(true);
        paintline4.setTextSize(ScreenUtil.sp2px(getContext(), 11f));
        paintline4.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        paintline4.setColor(getResources().getColor(R.color.color_e9af11));
        // Grey 8sp paint for the caption under the centre.
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setFilterBitmap(true);
        mPaintText.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        mPaintText.setColor(getResources().getColor(R.color.color_b2b2b2));
        mPaintText.setTextSize(ScreenUtil.sp2px(getContext(), 8f));
        // Bold 12sp paint for the total above the centre; setFakeBoldText thickens the glyphs
        // without needing a bold typeface.
        mPaintTextNum = new Paint();
        mPaintTextNum.setAntiAlias(true);
        mPaintTextNum.setFilterBitmap(true);
        mPaintTextNum.setStrokeWidth(ScreenUtil.dip2px(getContext(), 1f));
        mPaintTextNum.setColor(getResources().getColor(R.color.color_346bc5));
        mPaintTextNum.setTextSize(ScreenUtil.sp2px(getContext(), 12f));
        mPaintTextNum.setFakeBoldText(true);
        //绘制“总声量”文字
        Rect mBounds = new Rect();
        // Measures the caption's three characters so it can be centred: its left edge goes half
        // its width to the left of centryx.
        mPaintText.getTextBounds("总声量", 0, 3, mBounds);
        int textwidth = mBounds.width();
        int textheight = mBounds.height();
        // drawText takes the baseline as y, so adding the text height plus 15 pixels puts the
        // caption roughly 15 pixels below the centre line. The total, with its baseline at centryy
        // - 15, sits above, leaving about 30 pixels between them.
        canvas.drawText("总声量", centryx - textwidth / 2, centryy + textheight + 15f, mPaintText);

        Rect mBounds_numtext = new Rect();
        // Bounds are measured for the whole current text on each draw, so a longer total stays
        // centred.
        mPaintTextNum.getTextBounds(voiceNum, 0, voiceNum.length(), mBounds_numtext);
        int textwidth_num = mBounds_numtext.width();
        canvas.drawText(voiceNum, centryx - textwidth_num / 2, centryy - 15f, mPaintTextNum);
        // Full circles at each ring radius, drawn before the arcs. The coloured segments cover
        // them where they exist, and the rest of each ring stays visible as a track.
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius1), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius2), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius3), paint1);
        canvas.drawCircle(centryx, centryy, ScreenUtil.dip2px(getContext(), redius4), paint1);
        // The order matters: drawarc2 reads yvalue1, drawarc3 reads yvalue2, and drawarc4 reads
        // yvalue2 and yvalue3, each set earlier in this same frame. If a segment's midpoint falls
        // outside every branch, its yvalue keeps the value from an earlier frame, or 0 before any.
        drawarc1(canvas);
        drawarc2(canvas);
        drawarc3(canvas);
        drawarc4(canvas);
    }

    /**
     * Draws segment one and its label, in the pattern the other three methods repeat. It finds the
     * midpoint angle and takes the point on the ring there. From that point a straight leader runs
     * outward along the same angle, then an 11sp horizontal tick runs away from the centre. The
     * count line is written above the tick and the percent line below it.
     */
    private void drawarc1(Canvas canvas) {
        mRectF1 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius1)
                , centryy - ScreenUtil.dip2px(getContext(), redius1)
                , centryx + ScreenUtil.dip2px(getContext(), redius1)
                , centryy + ScreenUtil.dip2px(getContext(), redius1));
        //画弧1
        canvas.drawArc(mRectF1, angle, angle1, false, paintring1);
        // Midpoint of the segment. With angle -90 and angle1 90 it is -45, which lands in the last
        // branch.
        float ang = angle + angle1 / 2;
        LogUtil.showLog("angle1", "drawarc1: " + angle1);
        // All four branches compute the same point, the centre plus the radius times cos and sin
        // of ang, with the angle rewritten for their quarter; what differs is whether the tick and
        // text go right or left. The quarters cover -90 up to 270 inclusive. A midpoint stays in
        // that range when angle is -90 and the non-negative sweeps total at most 360; outside it,
        // only the arc is drawn.
        if (ang >= 0 && ang < 90) {
            // Point on the outer ring at the midpoint; for ang 0 it is (centryx + r, centryy),
            // straight to the right.
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius1) * Math.cos(ang * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius1) * Math.sin(ang * Math.PI / 180));
            // Leader end 55dp further out along the same direction, so this leader is radial.
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 55f) * Math.cos(ang * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 55f) * Math.sin(ang * Math.PI / 180));
            // Saved for drawarc2, which compares its own label height with this one. Segment one's
            // label is not moved, as there is no earlier label to avoid.
            yvalue1 = y2;
            canvas.drawLine(x, y, x2, y2, paintline1);
            // The tick runs right because this quarter is the right half of the circle.
            canvas.drawLine(x2, y2, x2 + ScreenUtil.sp2px(getContext(), 11), y2, paintline1);
            // On the right the text starts at the leader end, as the +11sp and -11sp cancel. Its
            // baseline is 2sp above the tick; the percent line's baseline is 10sp below it.
            canvas.drawText("新闻" + num1 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , y2 - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("ang", "drawarc1: "+angle1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 13)
                    , y2 + ScreenUtil.sp2px(getContext(), 10), paintline1);
        } else if (ang >= 90 && ang < 180) {
            // Lower-left quarter. cos(180 - ang) is the share of the radius to the left of the
            // centre and sin(180 - ang) the share below it; for ang 135 both are about 0.707.
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius1) * Math.cos((180 - ang) * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius1) * Math.sin((180 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 55f) * Math.cos((180 - ang) * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 55f) * Math.sin((180 - ang) * Math.PI / 180));
            yvalue1 = y2;
            canvas.drawLine(x, y, x2, y2, paintline1);
            // On the left the tick goes leftward, and the text is shifted a further 50sp left so
            // it ends near the tick instead of starting at it.
            canvas.drawLine(x2, y2, x2 - ScreenUtil.sp2px(getContext(), 11), y2, paintline1);
            canvas.drawText("新闻" + num1 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 50)
                    , y2 - ScreenUtil.sp2px(getContext(), 2), paintline1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 50)
                    , y2 + ScreenUtil.sp2px(getContext(), 10), paintline1);
        } else if (ang >= 180 && ang <= 270) {
            // Upper-left quarter, with angles measured from straight up. sin(270 - ang) gives the
            // leftward part and cos(270 - ang) the upward part; at ang 270 the point is straight
            // above the centre, at 180 straight left.
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius1) * Math.sin((270 - ang) * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius1) * Math.cos((270 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 55f) * Math.sin((270 - ang) * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 55f) * Math.cos((270 - ang) * Math.PI / 180));
            yvalue1 = y2;
            canvas.drawLine(x, y, x2, y2, paintline1);
            canvas.drawLine(x2, y2, x2 - ScreenUtil.sp2px(getContext(), 11), y2, paintline1);
            canvas.drawText("新闻" + num1 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 50)
                    , y2 - ScreenUtil.sp2px(getContext(), 2), paintline1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 50)
                    , y2 + ScreenUtil.sp2px(getContext(), 10), paintline1);
        } else if (ang >= -90 && ang < 0) {
            // Upper-right quarter. Negating ang makes the angle positive, so cos gives the
            // rightward part and sin the rise above the centre; -90, the default start, is
            // straight up.
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius1) * Math.cos(-ang * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius1) * Math.sin(-ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 55f) * Math.cos(-ang * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 55f) * Math.sin(-ang * Math.PI / 180));
            yvalue1 = y2;
            canvas.drawLine(x, y, x2, y2, paintline1);
            canvas.drawLine(x2, y2, x2 + ScreenUtil.sp2px(getContext(), 11), y2, paintline1);
            canvas.drawText("新闻" + num1 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , y2 - ScreenUtil.sp2px(getContext(), 2), paintline1);
            LogUtil.showLog("hom2","drawarc1: "+num1);
            canvas.drawText(" (" + StringUtil.formatTwoDecimals(angle1 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 13)
                    , y2 + ScreenUtil.sp2px(getContext(), 10), paintline1);
        }
    }

    /**
     * Draws segment two on the second ring, starting where segment one ended. Its leader can bend.
     * When this label and segment one's would be closer than 25sp, the end point's height moves
     * away from yvalue1. The end is also pushed out sideways so the labels form a column, and the
     * leader runs straight from the ring to that moved end.
     */
    private void drawarc2(Canvas canvas) {
        mRectF2 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius2)
                , centryy - ScreenUtil.dip2px(getContext(), redius2)
                , centryx + ScreenUtil.dip2px(getContext(), redius2)
                , centryy + ScreenUtil.dip2px(getContext(), redius2));
        //画弧2
        canvas.drawArc(mRectF2, angle + angle1, angle2, false, paintring2);
        // Midpoint of segment two: angle plus angle1 plus half of angle2. With angle -90, angle1
        // 90 and angle2 180 it is 90, which takes the lower-left branch.
        float ang = angle + angle1 + angle2 / 2;
        // Leaders here are 65dp, 10dp longer than segment one's, so from the smaller ring the
        // labels still reach further out.
        if (ang >= 0 && ang < 90) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius2) * Math.cos(ang * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius2) * Math.sin(ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 65f) * Math.cos(ang * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 65f) * Math.sin(ang * Math.PI / 180));
            // This starts as the radial end height and may be replaced below; whatever value it
            // ends with is what drawarc3 compares against.
            yvalue2 = y2;
            //与上一条标注线的高度差在25sp以内时，把这条线的高度错开25sp
            if (yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(), 25))
                yvalue2 = yvalue1 - ScreenUtil.sp2px(getContext(), 25);
            //x2离圆心的水平距离不足180时，固定到180处
            if (x2 - centryx < (redius1 + 65 + 55))
                x2 = centryx + (redius1 + 65 + 55);
            // The leader goes from the ring point to (x2, yvalue2), so after either adjustment it
            // is no longer radial.
            canvas.drawLine(x, y, x2, yvalue2, paintline2);
            canvas.drawLine(x2, yvalue2, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue2, paintline2);
            canvas.drawText("社区" + num2 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue2 - ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle2 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue2 + ScreenUtil.sp2px(getContext(), 10), paintline2);
        } else if (ang >= 90 && ang < 180) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius2) * Math.cos((180 - ang) * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius2) * Math.sin((180 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 65f) * Math.cos((180 - ang) * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 65f) * Math.sin((180 - ang) * Math.PI / 180));
            yvalue2 = y2;
            // Lower-left case: it acts only when this label would sit above segment one's by less
            // than 25sp, and then moves it to 25sp above yvalue1. With 25sp as 50 pixels, yvalue1
            // 300 and yvalue2 260, the gap of 40 is under 50, so yvalue2 becomes 250.
            if (yvalue1 - yvalue2 > 0 && yvalue1 - yvalue2 < ScreenUtil.sp2px(getContext(), 25))
                yvalue2 = yvalue1 - ScreenUtil.sp2px(getContext(), 25);
            // Mirror of the right-side rule: the end moves left to 180 pixels from the centre when
            // it is closer than that, and is left alone when it is further out.
            if (centryx - x2 < (redius1 + 65 + 55))
                x2 = centryx - (redius1 + 65 + 55);
            canvas.drawLine(x, y, x2, yvalue2, paintline2);
            canvas.drawLine(x2, yvalue2, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue2, paintline2);
            // Left-side labels for segments two to four shift 28sp further left, less than segment
            // one's 50sp.
            canvas.drawText("社区" + num2 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue2 - ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle2 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue2 + ScreenUtil.sp2px(getContext(), 10), paintline2);
        } else if (ang >= 180 && ang <= 270) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius2) * Math.sin((270 - ang) * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius2) * Math.cos((270 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 65f) * Math.sin((270 - ang) * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 65f) * Math.cos((270 - ang) * Math.PI / 180));
            yvalue2 = y2;
            // The upper-left case pushes downward instead: a label below yvalue1 by less than
            // 25sp, or exactly level with it, moves to 25sp below yvalue1. && binds tighter than
            // ||, so the equality test stands on its own.
            if (yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(), 25) || yvalue2 - yvalue1 == 0)
                yvalue2 = yvalue1 + ScreenUtil.sp2px(getContext(), 25);
            if (centryx - x2 < (redius1 + 65 + 55))
                x2 = centryx - (redius1 + 65 + 55);
            canvas.drawLine(x, y, x2, yvalue2, paintline2);
            canvas.drawLine(x2, yvalue2, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue2, paintline2);
            canvas.drawText("社区" + num2 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue2 - ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle2 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue2 + ScreenUtil.sp2px(getContext(), 10), paintline2);
        } else if (ang >= -90 && ang < 0) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius2) * Math.cos(-ang * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius2) * Math.sin(-ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 65f) * Math.cos(-ang * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 65f) * Math.sin(-ang * Math.PI / 180));
            yvalue2 = y2;
            LogUtil.showLog("yyy","drawarc2: "+yvalue1+"y2"+yvalue2);
            // Same downward rule as the upper-left case. With 25sp as 50 pixels, yvalue1 100 and
            // yvalue2 100, the equal heights trigger it and yvalue2 becomes 150.
            if (yvalue2 - yvalue1 > 0 && yvalue2 - yvalue1 < ScreenUtil.sp2px(getContext(), 25) || yvalue2 - yvalue1 == 0)
                yvalue2 = yvalue1 + ScreenUtil.sp2px(getContext(), 25);
            if (x2 - centryx < (redius1 + 65 + 55))
                x2 = centryx + (redius1 + 65 + 55);
            canvas.drawLine(x, y, x2, yvalue2, paintline2);
            canvas.drawLine(x2, yvalue2, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue2, paintline2);
            canvas.drawText("社区" + num2 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue2 - ScreenUtil.sp2px(getContext(), 2), paintline2);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle2 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue2 + ScreenUtil.sp2px(getContext(), 10), paintline2);
        }
    }

    /**
     * Draws segment three on the third ring with 75dp leaders. It separates its label only from
     * yvalue2, not from segment one's label, and clamps the end to 180 pixels from the centre.
     */
    private void drawarc3(Canvas canvas) {
        mRectF3 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius3)
                , centryy - ScreenUtil.dip2px(getContext(), redius3)
                , centryx + ScreenUtil.dip2px(getContext(), redius3)
                , centryy + ScreenUtil.dip2px(getContext(), redius3));
        //画弧3
        canvas.drawArc(mRectF3, angle + angle1 + angle2, angle3, false, paintring3);
        // Midpoint of segment three: the start after the first two sweeps plus half of angle3.
        float ang = angle + angle1 + angle2 + angle3 / 2;
        if (ang >= 0 && ang < 90) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius3) * Math.cos(ang * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius3) * Math.sin(ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 75f) * Math.cos(ang * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 75f) * Math.sin(ang * Math.PI / 180));
            yvalue3 = y2;
            // Lower right: a label below yvalue2 by less than 25sp, or level with it, moves to
            // 25sp above yvalue2.
            if (yvalue3 - yvalue2 > 0 && yvalue3 - yvalue2 < ScreenUtil.sp2px(getContext(), 25) || yvalue3 - yvalue2 == 0)
                yvalue3 = yvalue2 - ScreenUtil.sp2px(getContext(), 25);
            // 180 equals the redius1 + 65 + 55 used by segment two, so segments two to four share
            // one label column on each side.
            if (x2 - centryx < 180)
                x2 = centryx + 180;
            canvas.drawLine(x, y, x2, yvalue3, paintline3);
            canvas.drawLine(x2, yvalue3, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue3, paintline3);
            canvas.drawText("微信" + num3 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (ang >= 90 && ang < 180) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius3) * Math.cos((180 - ang) * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius3) * Math.sin((180 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 75f) * Math.cos((180 - ang) * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 75f) * Math.sin((180 - ang) * Math.PI / 180));
            yvalue3 = y2;
            // Lower left: a label above yvalue2 by less than 25sp, or level with it, moves to 25sp
            // above yvalue2.
            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(), 25) || yvalue3 - yvalue2 == 0)
                yvalue3 = yvalue2 - ScreenUtil.sp2px(getContext(), 25);
            if (centryx - x2 < 180)
                x2 = centryx - 180;
            canvas.drawLine(x, y, x2, yvalue3, paintline3);
            canvas.drawLine(x2, yvalue3, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue3, paintline3);
            canvas.drawText("微信" + num3 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (ang >= 180 && ang <= 270) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius3) * Math.sin((270 - ang) * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius3) * Math.cos((270 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 75f) * Math.sin((270 - ang) * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 75f) * Math.cos((270 - ang) * Math.PI / 180));
            yvalue3 = y2;
            LogUtil.showLog("333","drawarc3: "+yvalue2+"===="+yvalue3);
            // Upper left: a label above yvalue2 by less than 25sp, or level with it, moves to 25sp
            // below yvalue2 instead.
            if (yvalue2 - yvalue3 > 0 && yvalue2 - yvalue3 < ScreenUtil.sp2px(getContext(), 25) || yvalue2 - yvalue3 == 0)
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(), 25);
            if (centryx - x2 < 180)
                x2 = centryx - 180;
            canvas.drawLine(x, y, x2, yvalue3, paintline3);
            canvas.drawLine(x2, yvalue3, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue3, paintline3);
            canvas.drawText("微信" + num3 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        } else if (ang >= -90 && ang < 0) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius3) * Math.cos(-ang * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius3) * Math.sin(-ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 75f) * Math.cos(-ang * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 75f) * Math.sin(-ang * Math.PI / 180));
            yvalue3 = y2;
            // Upper right: a label below yvalue2 by less than 25sp, or level with it, moves to
            // 25sp below yvalue2.
            if (yvalue3 - yvalue2 > 0 && yvalue3 - yvalue2 < ScreenUtil.sp2px(getContext(), 25) || yvalue3 - yvalue2 == 0)
                yvalue3 = yvalue2 + ScreenUtil.sp2px(getContext(), 25);
            if (x2 - centryx < 180)
                x2 = centryx + 180;
            if (x2 - centryx < 180)
                x2 = centryx + 180;
            canvas.drawLine(x, y, x2, yvalue3, paintline3);
            canvas.drawLine(x2, yvalue3, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue3, paintline3);
            canvas.drawText("微信" + num3 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue3 - ScreenUtil.sp2px(getContext(), 2), paintline3);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle3 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue3 + ScreenUtil.sp2px(getContext(), 10), paintline3);
        }
    }

    /**
     * Draws segment four, the innermost ring, with 85dp leaders. In the lower quarters it looks
     * only at yvalue3. In the upper quarters it also uses segment two's midpoint, so it can tell
     * when more than two labels share one quarter.
     */
    private void drawarc4(Canvas canvas) {
        mRectF4 = new RectF(centryx - ScreenUtil.dip2px(getContext(), redius4)
                , centryy - ScreenUtil.dip2px(getContext(), redius4)
                , centryx + ScreenUtil.dip2px(getContext(), redius4)
                , centryy + ScreenUtil.dip2px(getContext(), redius4));
        //画弧4
        canvas.drawArc(mRectF4, angle + angle1 + angle2 + angle3, angle4, false, paintring4);
        // Midpoint of segment four: angle plus every earlier sweep, plus half of angle4.
        float ang = angle + angle1 + angle2 + angle3 + angle4 / 2;
        if (ang >= 0 && ang < 90) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius4) * Math.cos(ang * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius4) * Math.sin(ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 85f) * Math.cos(ang * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 85f) * Math.sin(ang * Math.PI / 180));
            yvalue4 = y2;
            // Lower right: a label below yvalue3 by less than 25sp moves to 25sp above yvalue3.
            // Unlike segment three, equal heights are not covered here.
            if (yvalue4 - yvalue3 > 0 && yvalue4 - yvalue3 < ScreenUtil.sp2px(getContext(), 25))
                yvalue4 = yvalue3 - ScreenUtil.sp2px(getContext(), 25);
            if (x2 - centryx < 180)
                x2 = centryx + 180;
            canvas.drawLine(x, y, x2, yvalue4, paintline4);
            canvas.drawLine(x2, yvalue4, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue4, paintline4);
            canvas.drawText("微博 " + num4 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue4 - ScreenUtil.sp2px(getContext(), 2), paintline4);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle4 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue4 + ScreenUtil.sp2px(getContext(), 10), paintline4);
        } else if (ang >= 90 && ang < 180) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius4) * Math.cos((180 - ang) * Math.PI / 180));
            float y = (float) (centryy + ScreenUtil.dip2px(getContext(), redius4) * Math.sin((180 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 85f) * Math.cos((180 - ang) * Math.PI / 180));
            float y2 = (float) (y + ScreenUtil.dip2px(getContext(), 85f) * Math.sin((180 - ang) * Math.PI / 180));
            yvalue4 = y2;
            // Lower left: a label above yvalue3 by less than 25sp moves to 25sp above it.
            if (yvalue3 - yvalue4 > 0 && yvalue3 - yvalue4 < ScreenUtil.sp2px(getContext(), 25))
                yvalue4 = yvalue3 - ScreenUtil.sp2px(getContext(), 25);
            if (centryx - x2 < 180)
                x2 = centryx - 180;
            canvas.drawLine(x, y, x2, yvalue4, paintline4);
            canvas.drawLine(x2, yvalue4, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue4, paintline4);
            canvas.drawText("微博 " + num4 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue4 - ScreenUtil.sp2px(getContext(), 2), paintline4);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle4 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue4 + ScreenUtil.sp2px(getContext(), 10), paintline4);
        } else if (ang >= 180 && ang <= 270) {
            float x = (float) (centryx - ScreenUtil.dip2px(getContext(), redius4) * Math.sin((270 - ang) * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius4) * Math.cos((270 - ang) * Math.PI / 180));
            float x2 = (float) (x - ScreenUtil.dip2px(getContext(), 85f) * Math.sin((270 - ang) * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 85f) * Math.cos((270 - ang) * Math.PI / 180));
            yvalue4 = y2;
            // Midpoint of segment two, recomputed from the angles rather than read from drawarc2.
            float rea = angle + angle1 + angle2 / 2;
            LogUtil.showLog("ly","drawarc4: "+yvalue2+"---"+yvalue3+"---"+yvalue4);
            //y4与y3相距不足25sp、两者相等，或第二段标注也在这一象限时，把y4放到y3下方25sp处
            boolean flag3 = rea >= 180 && rea <= 270;
            // The first test is also true whenever y4 is already below y3, as the difference is
            // then negative. So in this quarter the label ends 25sp below yvalue3 unless it was at
            // least 25sp above it and segment two's label is elsewhere.
            if ((yvalue3 - yvalue4) < ScreenUtil.sp2px(getContext(), 25) || yvalue3 - yvalue4 == 0 || flag3) {
                yvalue4 = yvalue3 + ScreenUtil.sp2px(getContext(), 25);
            }
            // Second pass against segment two: if the new height is above yvalue2 by less than
            // 25sp while segment two's label is in this quarter, it moves to 25sp below yvalue2.
            // With 25sp as 50 pixels, yvalue2 200 and yvalue4 180 give a gap of 20, so yvalue4
            // becomes 250.
            if (rea >= 180 && rea <= 270 && (yvalue2 - yvalue4) < ScreenUtil.sp2px(getContext(), 25) && yvalue2 - yvalue4 > 0)
                yvalue4 = yvalue2 + ScreenUtil.sp2px(getContext(), 25);
            LogUtil.showLog("haha","drawarc4: "+centryx+"x2"+x2);
            // x2 is clamped after both height moves; those change only yvalue4, not the end's
            // horizontal place.
            if (centryx - x2 < 180)
                x2 = centryx - 180;

            canvas.drawLine(x, y, x2, yvalue4, paintline4);
            canvas.drawLine(x2, yvalue4, x2 - ScreenUtil.sp2px(getContext(), 11), yvalue4, paintline4);
            canvas.drawText("微博 " + num4 + "篇",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue4 - ScreenUtil.sp2px(getContext(), 2), paintline4);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle4 / 360 * 100) + "%)",
                    x2 - ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 28)
                    , yvalue4 + ScreenUtil.sp2px(getContext(), 10), paintline4);
        } else if (ang >= -90 && ang < 0) {
            float x = (float) (centryx + ScreenUtil.dip2px(getContext(), redius4) * Math.cos(-ang * Math.PI / 180));
            float y = (float) (centryy - ScreenUtil.dip2px(getContext(), redius4) * Math.sin(-ang * Math.PI / 180));
            float x2 = (float) (x + ScreenUtil.dip2px(getContext(), 85f) * Math.cos(-ang * Math.PI / 180));
            float y2 = (float) (y - ScreenUtil.dip2px(getContext(), 85f) * Math.sin(-ang * Math.PI / 180));
            yvalue4 = y2;
            // Segment two's midpoint again, used to check whether its label is also in the upper
            // right.
            float reang = angle + angle1 + angle2 / 2;
            // Same rule as the upper-left case: the label drops to 25sp below yvalue3 unless it is
            // at least 25sp above it and segment two's midpoint is outside -90 to 0. && binds
            // before ||, so the midpoint range counts as one test. There is no separate pass
            // against yvalue2 here.
            if ((yvalue3 - yvalue4) < ScreenUtil.sp2px(getContext(), 25) || yvalue3 - yvalue4 == 0 || reang >= -90 && reang < 0)
                yvalue4 = yvalue3 + ScreenUtil.sp2px(getContext(), 25);
            // Right-side clamp to the shared 180-pixel column.
            if (x2 - centryx < 180)
                x2 = centryx + 180;
            canvas.drawLine(x, y, x2, yvalue4, paintline4);
            canvas.drawLine(x2, yvalue4, x2 + ScreenUtil.sp2px(getContext(), 11), yvalue4, paintline4);
            canvas.drawText("微博 " + num4 + "篇",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue4 - ScreenUtil.sp2px(getContext(), 2), paintline4);
            canvas.drawText("(" + StringUtil.formatTwoDecimals(angle4 / 360 * 100) + "%)",
                    x2 + ScreenUtil.sp2px(getContext(), 11) - ScreenUtil.sp2px(getContext(), 11)
                    , yvalue4 + ScreenUtil.sp2px(getContext(), 10), paintline4);
        }
    }
}
