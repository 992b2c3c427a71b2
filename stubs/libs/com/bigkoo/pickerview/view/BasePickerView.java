// Stand-in for Android-PickerView's picker base (library not served): hosts the caller's layout and the
// wheels either in a Dialog (isDialog) or as an overlay on the decor view (setDecorView, else the
// activity's content view).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private Dialog dialog;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
        } else {
            // Dimmed backdrop; a tap on it closes the picker only while back/outside cancel is allowed.
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.cancelable) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Inflates the caller's layout, puts the wheels into its view with id {@code wheelsId} (when it
     * has a ViewGroup of that name) or else below it, then hands the layout to the CustomListener.
     */
    protected void initViews(String wheelsId, View wheels) {
        View custom = null;
        ViewGroup holder = contentContainer;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelsId, "id", context.getPackageName());
            View found = id == 0 ? null : custom.findViewById(id);
            if (found instanceof ViewGroup) {
                holder = (ViewGroup) found;
            }
        }
        holder.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options.customListener != null) {
            options.customListener.customLayout(custom);
        }
    }

    protected void setCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            decorView().addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** @param v the view that opened the picker; it is handed back with the picked data. */
    public void show(View v, boolean withAnim) {
        // This stub ignores withAnim. The library slides the panel in on show and out on dismiss
        // when it is true.
        clickView = v;
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The Dialog hosting the picker; null unless built with isDialog(true). */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the caller's layout and the wheels (child of a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private ViewGroup decorView() {
        if (options.decorView != null) {
            return options.decorView;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (ViewGroup) ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
