/*
 * Draws an image span centred on the middle of the text line, computing the vertical offset from
 * the paint's font metrics at draw time.
 */
package com.talrebex.doppler.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // The text middle is the baseline plus half of ascent plus descent. With y 100, ascent -40
        // and descent 10 the middle is 85, so a drawable with bounds bottom 30 is moved to 70.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // centre the drawable vertically on the text line
        int transY = ((y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2) - drawable.getBounds().bottom / 2;
        // Saving and restoring keeps the translation from affecting later drawing on the shared
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
