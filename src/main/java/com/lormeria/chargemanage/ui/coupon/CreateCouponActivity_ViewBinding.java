/*
 * Wires the view fields of CreateCouponActivity to the views in its layout and later clears them
 * again. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type. unbind reverses this by dropping every reference. The binding keeps the activity
 * in target between the two calls, and unbind may run only once per binding.
 */
package com.lormeria.chargemanage.ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class CreateCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set by the constructor and cleared by unbind, so
   * null here marks a binding that has already been released.
   */
  private CreateCouponActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window can be
   * found. The content layout must already be set, or the lookups below throw.
   */
  public CreateCouponActivity_ViewBinding(CreateCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup throws IllegalStateException naming the field
   * if the id is absent under source or the view has another type. A layout missing any of these
   * eighteen ids therefore fails here, not later with a null field.
   */
  public CreateCouponActivity_ViewBinding(CreateCouponActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
    target.linear_charging_station = Utils.findRequiredViewAsType(source, R.id.linear_charging_station, "field 'linear_charging_station'", LinearLayout.class);
    target.linear_state = Utils.findRequiredViewAsType(source, R.id.linear_state, "field 'linear_state'", LinearLayout.class);
    target.edit_problem = Utils.findRequiredViewAsType(source, R.id.edit_problem, "field 'edit_problem'", EditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.linear_lq_start_time = Utils.findRequiredViewAsType(source, R.id.linear_lq_start_time, "field 'linear_lq_start_time'", LinearLayout.class);
    target.linear_lq_end_time = Utils.findRequiredViewAsType(source, R.id.linear_lq_end_time, "field 'linear_lq_end_time'", LinearLayout.class);
    target.linear_ss_start_time = Utils.findRequiredViewAsType(source, R.id.linear_ss_start_time, "field 'linear_ss_start_time'", LinearLayout.class);
    target.linear_ss_end_time = Utils.findRequiredViewAsType(source, R.id.linear_ss_end_time, "field 'linear_ss_end_time'", LinearLayout.class);
    target.tv_lq_start_time = Utils.findRequiredViewAsType(source, R.id.tv_lq_start_time, "field 'tv_lq_start_time'", TextView.class);
    target.tv_lq_end_time = Utils.findRequiredViewAsType(source, R.id.tv_lq_end_time, "field 'tv_lq_end_time'", TextView.class);
    target.tv_ss_start_time = Utils.findRequiredViewAsType(source, R.id.tv_ss_start_time, "field 'tv_ss_start_time'", TextView.class);
    target.tv_ss_end_time = Utils.findRequiredViewAsType(source, R.id.tv_ss_end_time, "field 'tv_ss_end_time'", TextView.class);
    target.tv_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tv_lot_name'", TextView.class);
    target.tv_per_user_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_per_user_limit_num, "field 'tv_per_user_limit_num'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_discount = Utils.findRequiredViewAsType(source, R.id.edit_discount, "field 'edit_discount'", EditText.class);
    target.edit_limit = Utils.findRequiredViewAsType(source, R.id.edit_limit, "field 'edit_limit'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateCouponActivity target = this.target;
    // A second unbind fails loudly instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind sees null and throws, while the
    // local copy is still used below.
    this.target = null;

    // Nulling each field lets the views be released with the activity. Activity code that touches
    // these fields after unbind gets null.
    target.tv_title = null;
    target.linear_charging_station = null;
    target.linear_state = null;
    target.edit_problem = null;
    target.tv_commit = null;
    target.linear_lq_start_time = null;
    target.linear_lq_end_time = null;
    target.linear_ss_start_time = null;
    target.linear_ss_end_time = null;
    target.tv_lq_start_time = null;
    target.tv_lq_end_time = null;
    target.tv_ss_start_time = null;
    target.tv_ss_end_time = null;
    target.tv_lot_name = null;
    target.tv_per_user_limit_num = null;
    target.edit_name = null;
    target.edit_discount = null;
    target.edit_limit = null;
  }
}
