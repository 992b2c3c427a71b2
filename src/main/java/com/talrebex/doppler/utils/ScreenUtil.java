/*
 * Converts between dp, sp and pixels, reads screen and window sizes, and renders views into
 * bitmaps.
 */
package com.talrebex.doppler.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, plus
        // 0.5 is 28.0, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Same rounding as dip2px, but with scaledDensity, so the result follows the user's font
        // size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Activity activity) {
        // Reads from the window's display rather than from the resources, as getScreenWidth does.
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * The view's position on screen: {x, y}.
     */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * The whole content of the scroll view, also what is scrolled out of sight, on white.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;
        // The heights of the children are added up, so content that is scrolled out of view is
        // also counted.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Width and height are at least 1, because createBitmap rejects a size of 0, for example
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so transparent areas do not come out black in a JPEG.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * The screen as shown, without the status bar.
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        // frame.top is where the visible area begins, below the status bar. A negative value is
        // treated as 0.
        int top = Math.max(frame.top, 0);
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight() - top, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the drawing up by the status bar's height, so the part below the bar lands at the
        // top of the bitmap.
        canvas.translate(0, -top);
        view.draw(canvas);
        return bitmap;
    }
}
