/*
 * Binds the @BindView fields of FollowActivity to their views: each field is looked up by id under
 * a source view and cast to its declared type, and unbind sets them all back to null. The
 * one-argument constructor uses the activity window's decor view as that source.
 */
package com.talrebex.doppler.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class FollowActivity_ViewBinding implements Unbinder {
    private FollowActivity target;

    public FollowActivity_ViewBinding(FollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted field name goes into that error message.
        target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.media, "field 'linearLayout'", LinearLayout.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'recyclerView2'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
        target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
        target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FollowActivity target = this.target;
        // unbind works only once: the first call drops the target reference, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manage = null;
        target.linearLayout = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.emptyView = null;
        target.empryView_icon = null;
        target.empryView_tv1 = null;
        target.empryView_tv2 = null;
        target.bg = null;
        target.tabView = null;
    }
}
