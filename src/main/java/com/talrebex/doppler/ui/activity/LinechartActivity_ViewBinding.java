/*
 * Binds the eight view fields of a LinechartActivity to views found by id in a source view, and
 * clears them again in unbind.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;
import com.talrebex.doppler.view.BarGraphNewView;

public class LinechartActivity_ViewBinding implements Unbinder {
  private LinechartActivity target;

  public LinechartActivity_ViewBinding(LinechartActivity target) {
    // With no source given, lookups start at the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LinechartActivity_ViewBinding(LinechartActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so the layout must contain all eight.
    target.barGraphView = Utils.findRequiredViewAsType(source, R.id.bargraphview, "field 'barGraphView'", BarGraphNewView.class);
    target.rgp = Utils.findRequiredViewAsType(source, R.id.rgp, "field 'rgp'", RadioGroup.class);
    target.baocun = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'baocun'", TextView.class);
    target.out = Utils.findRequiredViewAsType(source, R.id.out, "field 'out'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    LinechartActivity target = this.target;
    // unbind works only once: target is nulled before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barGraphView = null;
    target.rgp = null;
    target.baocun = null;
    target.out = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
