/*
 * Binds the top bar and empty-state views of an OpinionChartlistActivity layout to its fields
 * through ButterKnife's Unbinder contract. The constructor finds each view in a source view, and
 * unbind drops those references once.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class OpinionChartlistActivity_ViewBinding implements Unbinder {
  private OpinionChartlistActivity target;

  /**
   * Searches the activity's whole window by using the decor view as the root.
   */
  public OpinionChartlistActivity_ViewBinding(OpinionChartlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required: a missing id or the wrong view class throws here, naming the field.
   */
  public OpinionChartlistActivity_ViewBinding(OpinionChartlistActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.topheight, "field 'top'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws.
    OpinionChartlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
