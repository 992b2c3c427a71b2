/*
 * Shows a loading overlay with a frame animation over an activity's window, through one shared
 * instance. showDialog looks for a view with id dialog_view and inflates and attaches the loading
 * layout only when none is found; otherwise it just makes that view visible again. dismissDialog
 * hides it and stops a running animation. isShow checks the activity last passed to showDialog,
 * which is held weakly so it can still be garbage-collected.
 */
package com.talrebex.doppler.wapi;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrebex.doppler.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 连接对话框
 */

public class ConnectDialog implements ILoadinDialog {
    /**
     * volatile makes sure a thread that sees a non-null value also sees a fully constructed
     * instance, which the double-checked locking below depends on.
     */
    private static volatile ConnectDialog dialog;
    /**
     * Set only by showDialog(activity, msg). After the activity is collected, get() returns null
     * and isShow reports false.
     */
    private Reference<Activity> mActivityRef;

    private ConnectDialog() {
    }
    /**
     * 获得实例化dialog
     */
    public static ConnectDialog getInstanceDialog() {
        if (dialog == null) {
            synchronized (ConnectDialog.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (dialog == null) dialog = new ConnectDialog();
            }
        }
        return dialog;
    }

    @Override
    public void dismissDialog(Activity activity) {
        // dismissDialog works on the activity passed in, not the one remembered in mActivityRef,
        // and leaves that reference unchanged.
        if (activity == null) return;
        View dialogView = activity.findViewById(R.id.dialog_view);
        if (dialogView == null) return;
        dialogView.setVisibility(View.GONE);
        ImageView image = (ImageView) dialogView.findViewById(R.id.iv_refresh_header);
        if (image != null && image.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) image.getDrawable();
            if (anim.isRunning()) {
                anim.stop();
            }
        }
    }

    @Override
    public boolean isShow() {
        if (mActivityRef != null && mActivityRef.get() != null) {
            View dialogView = mActivityRef.get().findViewById(R.id.dialog_view);
            if (dialogView != null && dialogView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showDialog(Activity activity) {
        if (activity == null) return;
        showDialog(activity, null);
    }

    @Override
    public void showDialog(Activity activity, String msg) {
        if (activity == null) return;
        // Stored before any lookup, so a later isShow checks this activity.
        mActivityRef = new WeakReference<>(activity);
        View dialogView = activity.findViewById(R.id.dialog_view);
        // Reuse depends on the inflated layout having a view with id dialog_view; without one,
        // each call would attach a new overlay.
        if (dialogView == null) {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
            // Returning true consumes every touch on the overlay, so views under it get no input
            // while it is visible.
            dialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            dialogView.setVisibility(View.VISIBLE);
            // peekDecorView returns null until the window's decor view exists, so this path needs
            // an activity whose window has already been set up.
            ViewGroup rootView = (ViewGroup) activity.getWindow().peekDecorView();
            rootView.addView(dialogView);
            rootView.invalidate();
        } else {
            dialogView.setVisibility(View.VISIBLE);
        }

        ImageView image = (ImageView) dialogView.findViewById(R.id.iv_refresh_header);
        // The animation resource is set again on each show, and the cast below assumes it is an
        // AnimationDrawable.
        image.setImageResource(R.drawable.anim_refreshing);
        AnimationDrawable anim = (AnimationDrawable) image.getDrawable();
        anim.start();
    }
}
