/*
 * Fills the four @BindView fields of PieChartActivity from a view tree and clears them again. Each
 * constructor stores the target and assigns each field from its id; unbind nulls them, and a
 * second unbind is rejected.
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

public class PieChartActivity_ViewBinding implements Unbinder {
  private PieChartActivity target;

  @UiThread
  public PieChartActivity_ViewBinding(PieChartActivity target) {
    // With no view given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PieChartActivity_ViewBinding(PieChartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it to the class given; the quoted
    // field name identifies the field when the view is missing or of the wrong type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    PieChartActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
