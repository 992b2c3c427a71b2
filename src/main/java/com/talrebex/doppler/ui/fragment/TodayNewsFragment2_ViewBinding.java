/*
 * Fills and clears the annotated view fields of TodayNewsFragment2. The constructor finds each
 * view by id under the root view and casts it, failing immediately when a required view is absent
 * or of a different type. unbind nulls every field and the stored target, after which the fragment
 * must not use those views. Calling unbind twice throws.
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

public class TodayNewsFragment2_ViewBinding implements Unbinder {
  private TodayNewsFragment2 target;

  public TodayNewsFragment2_ViewBinding(TodayNewsFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryviewscroll = Utils.findRequiredViewAsType(source, R.id.empty_scroll, "field 'empryviewscroll'", NestedScrollView.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayNewsFragment2 target = this.target;
    // The target reference is cleared on the first unbind, so a repeated call fails here rather
    // than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.empryviewscroll = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
  }
}
