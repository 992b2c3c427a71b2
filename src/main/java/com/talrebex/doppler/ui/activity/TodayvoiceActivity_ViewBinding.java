/*
 * Looks up the four empty-state views of TodayvoiceActivity by id in a source view and stores them
 * in its fields, then clears them on unbind. The one-argument constructor uses the activity
 * window's decor view as the source.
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

public class TodayvoiceActivity_ViewBinding implements Unbinder {
  private TodayvoiceActivity target;

  @UiThread
  public TodayvoiceActivity_ViewBinding(TodayvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayvoiceActivity_ViewBinding(TodayvoiceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes binding fail, and the
    // quoted field name appears in the message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayvoiceActivity target = this.target;
    // target is nulled just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
