/*
 * Finds five views of a FocusTodayActivity by id and assigns them to its fields, searching either
 * the window's decor view or a given root. unbind sets those fields to null and throws
 * IllegalStateException if it is called again. initView uses emptyView, so this binding must run
 * before initView.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class FocusTodayActivity_ViewBinding implements Unbinder {
  private FocusTodayActivity target;

  public FocusTodayActivity_ViewBinding(FocusTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusTodayActivity_ViewBinding(FocusTodayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails and reports the quoted field name when the id is missing or the
    // view has the wrong type.
    target.top = Utils.findRequiredViewAsType(source, R.id.topheight, "field 'top'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusTodayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
