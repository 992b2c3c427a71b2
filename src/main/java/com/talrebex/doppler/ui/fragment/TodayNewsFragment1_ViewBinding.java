/*
 * Fills and clears the annotated view fields of TodayNewsFragment1. The constructor looks up each
 * view by id under the given root and casts it, failing at once if a required view is missing or
 * of another type. unbind sets every field and its own target reference to null, so the fragment
 * must not touch those views afterwards. A second unbind throws.
 */
package com.talrebex.doppler.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class TodayNewsFragment1_ViewBinding implements Unbinder {
  private TodayNewsFragment1 target;

  public TodayNewsFragment1_ViewBinding(TodayNewsFragment1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.empryviewscroll = Utils.findRequiredViewAsType(source, R.id.empty_scroll, "field 'empryviewscroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TodayNewsFragment1 target = this.target;
    // The target is nulled on the first call, so this guard makes repeated unbinding fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.empryviewscroll = null;
  }
}
