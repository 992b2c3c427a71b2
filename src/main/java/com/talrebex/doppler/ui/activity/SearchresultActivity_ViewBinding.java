/*
 * Fills SearchresultActivity's annotated view fields for ButterKnife: each field is looked up by
 * its id in a source view and cast to its declared type, and unbind clears them all again. The
 * one-argument constructor searches the activity window's decor view, so it only finds views once
 * the layout has been set. A view that is missing or of another type makes findRequiredViewAsType
 * throw, naming the field in its message. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;
import com.talrebex.doppler.view.MySmartRefreshLayout;

public class SearchresultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as cleared.
   */
  private SearchresultActivity target;

  @UiThread
  public SearchresultActivity_ViewBinding(SearchresultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchresultActivity_ViewBinding(SearchresultActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source, so every id listed here must
    // exist in the layout the activity sets.
    target.hozirecycleview = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'hozirecycleview'", RecyclerView.class);
    target.verrecyclerView = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'verrecyclerView'", RecyclerView.class);
    target.smartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'smartRefreshLayout1'", MySmartRefreshLayout.class);
    target.smartRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'smartRefreshLayout2'", MySmartRefreshLayout.class);
    target.newssum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'newssum'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.emptyView1 = Utils.findRequiredViewAsType(source, R.id.emptyView1, "field 'emptyView1'", RelativeLayout.class);
    target.empryView_icon1 = Utils.findRequiredViewAsType(source, R.id.emptyView_icon1, "field 'empryView_icon1'", ImageView.class);
    target.empryView_tv11 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv11, "field 'empryView_tv11'", TextView.class);
    target.empryView_tv21 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv21, "field 'empryView_tv21'", TextView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated call throws instead of touching the activity.
    SearchresultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, dropping the activity's references to its views; the activity must
    // not use them afterwards.
    target.hozirecycleview = null;
    target.verrecyclerView = null;
    target.smartRefreshLayout1 = null;
    target.smartRefreshLayout2 = null;
    target.newssum = null;
    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.emptyView1 = null;
    target.empryView_icon1 = null;
    target.empryView_tv11 = null;
    target.empryView_tv21 = null;
    target.load = null;
  }
}
