/*
 * Binds HometablistActivity's six annotated views. The constructor looks each id up in the given
 * root, or the window's decor view by default, and assigns it to the matching field, failing when
 * an id is missing or has another type. unbind nulls those fields and may run only once.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class HometablistActivity_ViewBinding implements Unbinder {
  private HometablistActivity target;

  @UiThread
  public HometablistActivity_ViewBinding(HometablistActivity target) {
    // With no root given, the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HometablistActivity_ViewBinding(HometablistActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView2, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon2, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv12, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv22, "field 'empryView_tv2'", TextView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HometablistActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.load = null;
    target.loadView = null;
  }
}
