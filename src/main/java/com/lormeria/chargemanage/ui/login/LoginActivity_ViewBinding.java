/*
 * Links LoginActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * looks up each id under the given root and assigns it to the matching field. Each lookup is
 * required and carries the field's name for its error message. unbind first clears the stored
 * target and then nulls every field, and calling it a second time throws IllegalStateException.
 */
package com.lormeria.chargemanage.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.view.ClearEditText;
import com.lormeria.chargemanage.view.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top-level view, so the lookups can reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and its message includes the quoted field description.
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", ClearEditText.class);
    target.login_pw = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'login_pw'", PasswordEditText.class);
    target.img_pw = Utils.findRequiredViewAsType(source, R.id.img_pw, "field 'img_pw'", ImageView.class);
    target.tv_pw = Utils.findRequiredViewAsType(source, R.id.tv_pw, "field 'tv_pw'", TextView.class);
    target.login_pw_linear = Utils.findRequiredViewAsType(source, R.id.login_pw_linear, "field 'login_pw_linear'", LinearLayout.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_forgot_password = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    target.tv_user_pri = Utils.findRequiredViewAsType(source, R.id.tv_user_pri, "field 'tv_user_pri'", TextView.class);
    target.tv_pri = Utils.findRequiredViewAsType(source, R.id.tv_pri, "field 'tv_pri'", TextView.class);
    target.login_xieyi_linear = Utils.findRequiredViewAsType(source, R.id.login_xieyi_linear, "field 'login_xieyi_linear'", LinearLayout.class);
    target.login_img_xieyi = Utils.findRequiredViewAsType(source, R.id.login_img_xieyi, "field 'login_img_xieyi'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.login_name = null;
    target.login_pw = null;
    target.img_pw = null;
    target.tv_pw = null;
    target.login_pw_linear = null;
    target.tv_login = null;
    target.tv_forgot_password = null;
    target.tv_user_pri = null;
    target.tv_pri = null;
    target.login_xieyi_linear = null;
    target.login_img_xieyi = null;
  }
}
