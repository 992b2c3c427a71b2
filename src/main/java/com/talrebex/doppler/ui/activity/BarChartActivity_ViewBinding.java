/*
 * Binds the four empty-state views of BarChartActivity (the container, its icon and two text
 * lines) into the activity's fields, and unbind releases them. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. unbind
 * may run only once per binding.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class BarChartActivity_ViewBinding implements Unbinder {
  private BarChartActivity target;

  public BarChartActivity_ViewBinding(BarChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarChartActivity_ViewBinding(BarChartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view has another type,
    // and the message names the field.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    BarChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
