/*
 * Assigns the activity's annotated view fields from views found by id, and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails when a view is missing or of
 * another type and names the field in its message. A binding can be unbound only once.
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

public class SensitiveTodayActivity_ViewBinding implements Unbinder {
  private SensitiveTodayActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SensitiveTodayActivity_ViewBinding(SensitiveTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensitiveTodayActivity_ViewBinding(SensitiveTodayActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.topheight, "field 'top'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensitiveTodayActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.top = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
