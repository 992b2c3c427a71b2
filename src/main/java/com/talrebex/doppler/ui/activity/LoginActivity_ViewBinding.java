/*
 * Binds twelve view fields of a LoginActivity to views looked up by id, and nulls them in unbind
 * so the activity no longer holds them.
 */
package com.talrebex.doppler.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.talrebex.doppler.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Ids and field names do not always match, such as cb for checkBox and login_dialog for
    // spinKitView, so renaming either side means updating this mapping. A missing or differently
    // typed view makes the lookup throw with the quoted field name.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.loginlay = Utils.findRequiredViewAsType(source, R.id.loginlay, "field 'loginlay'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.passd = Utils.findRequiredViewAsType(source, R.id.passd, "field 'passd'", EditText.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.login_dialog, "field 'spinKitView'", SpinKitView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.onelogin = Utils.findRequiredViewAsType(source, R.id.onelogin, "field 'onelogin'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.checkBox = null;
    target.code = null;
    target.kefu = null;
    target.login = null;
    target.loginlay = null;
    target.phone = null;
    target.passd = null;
    target.spinKitView = null;
    target.delete = null;
    target.logo = null;
    target.onelogin = null;
    target.privacy = null;
  }
}
