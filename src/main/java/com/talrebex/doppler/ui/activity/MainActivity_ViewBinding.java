/*
 * Binds MainActivity's tab RadioGroup field rg to the view with id tabs_rg, and nulls it again in
 * unbind.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Since target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
  }
}
