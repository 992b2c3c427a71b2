/*
 * Binds three fields of SetActivity to views. The views are found by id in the given view, or in
 * the window's decor view by default. unbind clears those fields again; it works only once.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        target.xy = Utils.findRequiredViewAsType(source, R.id.xy, "field 'xy'", TextView.class);
        target.ys = Utils.findRequiredViewAsType(source, R.id.ys, "field 'ys'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // A second call to unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xy = null;
        target.ys = null;
        target.account = null;
    }
}
