/*
 * Binds HomealltabActivity's recyclerView field to the view with id rv and clears it on unbind.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class HomealltabActivity_ViewBinding implements Unbinder {
  private HomealltabActivity target;

  @UiThread
  public HomealltabActivity_ViewBinding(HomealltabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomealltabActivity_ViewBinding(HomealltabActivity target, View source) {
    this.target = target;

    // Throws when rv is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomealltabActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
