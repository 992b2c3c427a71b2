/*
 * Binds six views of SensitiveActivity from a root view to its fields and clears them again on
 * unbind. Utils.findRequiredViewAsType looks each one up by id and checks its type, using the
 * quoted field name in its error. The one-argument constructor uses the activity's window decor
 * view as the root.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class SensitiveActivity_ViewBinding implements Unbinder {
  private SensitiveActivity target;

  public SensitiveActivity_ViewBinding(SensitiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensitiveActivity_ViewBinding(SensitiveActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SensitiveActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds these views after unbinding.
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.load = null;
    target.loadView = null;
  }
}
