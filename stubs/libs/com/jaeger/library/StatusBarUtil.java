// Stand-in for StatusBarUtil (com.jaeger.library): colours the status bar of a screen.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar of a screen whose root is a DrawerLayout. statusBarAlpha (0 to 255)
     * darkens the colour: 0 keeps it, 255 makes it black.
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color,
                                               int statusBarAlpha) {
        float keep = 1 - statusBarAlpha / 255f;
        int shaded = Color.rgb((int) (Color.red(color) * keep + 0.5f), (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
        // Below Lollipop nothing is tinted here, while the library also tints KitKat status bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(shaded);
        }
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(shaded);
        }
    }
}
