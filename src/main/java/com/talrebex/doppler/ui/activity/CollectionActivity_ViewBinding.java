/*
 * ButterKnife binding for CollectionActivity: it looks up six views by id in a source view and
 * stores them in the activity's fields, and unbind sets those fields back to null. Binding happens
 * once, in a constructor, and unbind may run only once afterwards.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
    target.empryView_icon = Utils.findRequiredViewAsType(source, R.id.emptyView_icon, "field 'empryView_icon'", ImageView.class);
    target.empryView_tv1 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv1, "field 'empryView_tv1'", TextView.class);
    target.empryView_tv2 = Utils.findRequiredViewAsType(source, R.id.emptyView_tv2, "field 'empryView_tv2'", TextView.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.empryView_icon = null;
    target.empryView_tv1 = null;
    target.empryView_tv2 = null;
    target.load = null;
    target.loadView = null;
  }
}
