/*
 * Fills the four empty-view fields of MineVoiceActivity by looking up their ids in a source view,
 * and nulls them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each lookup requires the view to exist with the stated type.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class MineVoiceActivity_ViewBinding implements Unbinder {
    private MineVoiceActivity target;

    @UiThread
    public MineVoiceActivity_ViewBinding(MineVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineVoiceActivity_ViewBinding(MineVoiceActivity target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView2, "field 'emptyView'", RelativeLayout.class);
        target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon2, "field 'empryView_icon'", ImageView.class);
        target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv12, "field 'empryView_tv1'", TextView.class);
        target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv22, "field 'empryView_tv2'", TextView.class);
    }

    /**
     * The target is cleared first, so a second unbind throws IllegalStateException instead of
     * clearing the fields twice.
     */
    @Override
    public void unbind() {
        MineVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.empryView_icon = null;
        target.empryView_tv1 = null;
        target.empryView_tv2 = null;
    }
}
