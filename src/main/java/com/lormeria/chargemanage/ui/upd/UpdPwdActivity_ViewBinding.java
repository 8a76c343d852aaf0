/*
 * Finds the three PasswordEditText fields and the commit TextView of UpdPwdActivity by id and
 * stores them in its fields. unbind nulls all four fields and may be called only once.
 */
package com.lormeria.chargemanage.ui.upd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.view.PasswordEditText;

public class UpdPwdActivity_ViewBinding implements Unbinder {
  private UpdPwdActivity target;

  public UpdPwdActivity_ViewBinding(UpdPwdActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpdPwdActivity_ViewBinding(UpdPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the expected type, naming the
    // field in the message. A layout without all four views therefore fails at bind time, not at
    // first use.
    target.edit_old_pwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'edit_old_pwd'", PasswordEditText.class);
    target.edit_new_pwd1 = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd1, "field 'edit_new_pwd1'", PasswordEditText.class);
    target.edit_new_pwd2 = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd2, "field 'edit_new_pwd2'", PasswordEditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdPwdActivity target = this.target;
    // The target is cleared before the fields, and a repeated call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old_pwd = null;
    target.edit_new_pwd1 = null;
    target.edit_new_pwd2 = null;
    target.tv_commit = null;
  }
}
