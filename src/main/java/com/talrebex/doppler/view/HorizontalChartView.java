/*
 * Draws a horizontal bar chart with value labels. Each onDraw first runs init, which rebuilds the
 * paints and derives the origin (xPoint, yPoint) and the per-label steps (xScale, yScale) from the
 * current size and the label arrays. It then draws the axes, the tick labels and one bar per row,
 * and these steps share those fields. Values run on a 0–100 scale, which toX maps onto the x axis.
 */
package com.talrebex.doppler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.talrebex.doppler.R;

import java.util.List;

public class HorizontalChartView extends View {
    private int height;
    private int width;
    private int marginX = 30;
    private int margin = 20;
    /**
     * xPoint/yPoint are the chart origin in pixels and xScale/yScale the pixel step between
     * neighbouring labels; init recomputes all four before every draw.
     */
    private int yPoint, xPoint, xScale, yScale;
    private String[] transverse;
    private String[] news;
    private String[] vertical;
    private List<Integer> colors;
    /**
     * Bar values on a 0–100 scale; row i reads index i-1 for the bar length and prints the same
     * value as its label.
     */
    private int[] high;
    private Paint paintAxes;
    private Paint paintCoordinate;
    private Paint paintRectF;
    private Paint paintnews;
    private Paint paintnewsnum;

    public HorizontalChartView(Context context) {
        super(context);
    }

    public HorizontalChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only constructor that supplies the labels, colors, values and names that init and the
     * draw methods read.
     */
    public HorizontalChartView(Context context, String[] transverse, String[] vertical, List<Integer> colors, int[] high, String[] news) {
        super(context);
        this.transverse = transverse;
        this.vertical = vertical;
        this.colors = colors;
        this.high = high;
        this.news = news;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Running init inside onDraw keeps the scales in step with the size the view has now.
        init();
        drawAxesLine(canvas, paintAxes);
        drawCoordinate(canvas, paintCoordinate);
        drawColumn(canvas, paintRectF, high);
    }

    public void init() {
        xPoint = margin + marginX;
        yPoint = getHeight() - margin;
        // Example: width 1000 and five x labels give (1000-40-30)/4 = 232 after integer division;
        // height 800 and seven y labels give 760/6 = 126. Each array needs at least two entries,
        // since a single entry divides by zero.
        xScale = (getWidth() - margin * 2 - marginX) / (transverse.length - 1);
        yScale = (getHeight() - margin * 2) / (vertical.length - 1);

        //坐标轴画笔
        paintAxes = new Paint();
        paintAxes.setStyle(Paint.Style.STROKE);
        paintAxes.setAntiAlias(true);
        paintAxes.setDither(true);
        // colors holds color resource ids and must have at least indices 0 and 2.
        paintAxes.setColor(ContextCompat.getColor(getContext(), colors.get(0)));
        paintAxes.setStrokeWidth(1);

        //坐标轴刻度文字画笔
        paintCoordinate = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCoordinate.setColor(ContextCompat.getColor(getContext(), R.color.black));
        paintCoordinate.setTextSize(33f);

        //小矩形画笔
        paintRectF = new Paint();
        // This base bar color only shows for rows above 6, since drawColumn replaces it for rows
        // 1–6.
        paintRectF.setColor(ContextCompat.getColor(getContext(), colors.get(2)));
        paintRectF.setStyle(Paint.Style.FILL);
        paintRectF.setDither(true);
        paintRectF.setAntiAlias(true);

        //名称画笔
        paintnews = new Paint();
        paintnews.setTextSize(45f);
        paintnews.setColor(ContextCompat.getColor(getContext(), R.color.color_89898a));

        paintnewsnum = new Paint();
        paintnewsnum.setTextSize(33f);
        paintnewsnum.setColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    //绘制出XY坐标轴
    private void drawAxesLine(Canvas canvas, Paint paint) {
        //画x轴
        canvas.drawLine(xPoint + 20, yPoint - 20, getWidth() - margin / 6 + 20, yPoint - 20, paint);
        //画y轴
        canvas.drawLine(xPoint + 20, yPoint - 20, xPoint + 20, margin / 6 - 20, paint);
    }

    //绘制坐标轴上的点
    private void drawCoordinate(Canvas canvas, Paint paint) {

        for (int i = 0; i <= transverse.length - 1; i++) {
            paint.setTextAlign(Paint.Align.CENTER);
            int x = xPoint + xScale * i;
            // Labels are centred 10 px left of each step, on a baseline margin/6 = 3 px above the
            // bottom edge.
            canvas.drawText(transverse[i], x - 10, getHeight() - margin / 6, paint);
        }

        for (int i = 0; i <= vertical.length - 1; i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            int y = yPoint - yScale * i;

            //对齐和文字的长度有关
            int length = vertical[i].length();
            int scaleX = 0;
            // Shorter labels are pushed further right so their right ends line up: with margin/4 =
            // 5, a one-character label starts at 5+28-20 = 13, a four-character one at -10, and
            // longer ones at -15.
            switch (length) {
                case 1:
                    scaleX = 28;
                    break;
                case 2:
                    scaleX = 20;
                    break;
                case 3:
                    scaleX = 12;
                    break;
                case 4:
                    scaleX = 5;
                    break;
            }

            int scaleY = 0;
            if (i == 0) {
                scaleY = 0;
            } else {
                // Labels above the bottom one move down margin/5 = 4 px; the bottom label keeps
                // the origin's baseline.
                scaleY = margin / 5;
            }
            canvas.drawText(vertical[i], margin / 4 + scaleX - 20, y + scaleY - 5, paint);
        }
    }

    //绘制矩形，坐标角等
    private void drawColumn(Canvas canvas, Paint paint, int[] mTotal) {
        // Row 0 is the bottom label, so bars start at row 1 and fill the band between two
        // gridlines; news and high need at least vertical.length-1 entries.
        for (int i = 1; i <= vertical.length - 1; i++) {
            // Example: height 800 gives yPoint 780 and yScale 126, so row 1 has y = 780-20-126+63
            // = 697 and a bar from 667 to 707.
            int y = yPoint - 20 - yScale * i + (yScale / 2);
            RectF rectF = new RectF(xPoint + 20, y - 30, toX(mTotal[i - 1]), y + 10);
            // Rows 1–6 each get their own shade; a later row keeps whatever color the paint last
            // had.
            if (i == 1) {
                paint.setColor(getResources().getColor(R.color.color_346dca));
            }
            if (i == 2) {
                paint.setColor(getResources().getColor(R.color.color_3168c2));
            }
            if (i == 3) {
                paint.setColor(getResources().getColor(R.color.color_3063b8));
            }
            if (i == 4) {
                paint.setColor(getResources().getColor(R.color.color_2f61b4));
            }
            if (i == 5) {
                paint.setColor(getResources().getColor(R.color.color_2b5cad));
            }
            if (i == 6) {
                paint.setColor(getResources().getColor(R.color.color_26529b));
            }

            //画出小矩形
            canvas.drawRect(rectF, paint);
            //画名称
            canvas.drawText(news[i - 1], xPoint + 20, y + 60, paintnews);
            //画所占百分比
            canvas.drawText(high[i - 1] + "", toX(mTotal[i - 1] - 5), y + 7, paintnewsnum);
        }

    }

    //将值转为x轴上的坐标
    private float toX(int x) {
        // Maps 0–100 onto xPoint up to width-3: with width 1000 and xPoint 50, a value of 40 gives
        // 50 + 0.4*947 = 428.8.
        float p = (x / 100f);
        float a = 0;
        try {
            a = xPoint + p * ((getWidth() - margin / 6) - xPoint);
        } catch (Exception e) {
            return 0;
        }
        return a;
    }

}
