/*
 * A ButterKnife binding that assigns SensitiveFragment's six @BindView fields from the inflated
 * view and clears them again in unbind.
 */
package com.talrebex.doppler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class SensitiveFragment_ViewBinding implements Unbinder {
  private SensitiveFragment target;

  @UiThread
  public SensitiveFragment_ViewBinding(SensitiveFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id, casts it to the given class, and uses the field
    // description in the error raised when the view is absent.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensitiveFragment target = this.target;
    // Clearing target first means a second unbind call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.load = null;
    target.loadView = null;
  }
}
