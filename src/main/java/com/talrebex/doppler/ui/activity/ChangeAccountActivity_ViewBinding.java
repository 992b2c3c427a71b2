/*
 * Looks up the account screen's list, the name and avatar views for the current and login
 * accounts, and the login-account row, and stores them in ChangeAccountActivity's package-private
 * fields; unbind sets them back to null. The activity's initView and response handling dereference
 * these fields, so the binding must run before them.
 */
package com.talrebex.doppler.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrebex.doppler.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
    this.target = target;

    // Field names differ from the ids they come from, for example rv from changeaccount and tv2
    // from loginaccount; a missing or wrongly typed view throws, and the message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.changeaccount, "field 'rv'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.nowacount, "field 'tv1'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head1, "field 'head1'", RoundedImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.loginaccount, "field 'tv2'", TextView.class);
    target.head2 = Utils.findRequiredViewAsType(source, R.id.head2, "field 'head2'", RoundedImageView.class);
    target.relativeLayoutlogin = Utils.findRequiredViewAsType(source, R.id.loginaccountret, "field 'relativeLayoutlogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv1 = null;
    target.head1 = null;
    target.tv2 = null;
    target.head2 = null;
    target.relativeLayoutlogin = null;
  }
}
