/*
 * Binds AgreementActivity's two row fields from a source view and clears them in unbind, following
 * the same pattern as MainActivity_ViewBinding.
 */
package com.lormeria.chargemanage.ui.agreement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // If either id is missing or is not a LinearLayout, the lookup throws IllegalStateException
    // naming that field.
    target.linear_xy = Utils.findRequiredViewAsType(source, R.id.linear_xy, "field 'linear_xy'", LinearLayout.class);
    target.linear_ys = Utils.findRequiredViewAsType(source, R.id.linear_ys, "field 'linear_ys'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // Throws on a repeated call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_xy = null;
    target.linear_ys = null;
  }
}
