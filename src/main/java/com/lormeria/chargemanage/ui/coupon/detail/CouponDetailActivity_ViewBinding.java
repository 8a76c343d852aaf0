/*
 * Connects CouponDetailActivity's fourteen TextView fields to the views of its layout and releases
 * them on unbind. ButterKnife.bind in the activity's initView creates this binding. It finds each
 * view by id under the window's decor view and casts it to TextView. The activity is held in
 * target until unbind clears it together with every field.
 */
package com.lormeria.chargemanage.ui.coupon.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared.
   */
  private CouponDetailActivity target;

  /**
   * Searches from the decor view, so activity_coupon_detail must already be the content view when
   * bind runs.
   */
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing or the view is
   * not a TextView. The detail screen therefore fails at bind time rather than inside onSucceed.
   */
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target,
      View source) {
    this.target = target;

    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.tv_cdz_name = Utils.findRequiredViewAsType(source, R.id.tv_cdz_name, "field 'tv_cdz_name'", TextView.class);
    target.tv_coupon_type = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tv_coupon_type'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_lq_start_time = Utils.findRequiredViewAsType(source, R.id.tv_lq_start_time, "field 'tv_lq_start_time'", TextView.class);
    target.tv_lq_end_time = Utils.findRequiredViewAsType(source, R.id.tv_lq_end_time, "field 'tv_lq_end_time'", TextView.class);
    target.tv_ss_start_time = Utils.findRequiredViewAsType(source, R.id.tv_ss_start_time, "field 'tv_ss_start_time'", TextView.class);
    target.tv_ss_end_time = Utils.findRequiredViewAsType(source, R.id.tv_ss_end_time, "field 'tv_ss_end_time'", TextView.class);
    target.tv_coupon_status = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tv_coupon_status'", TextView.class);
    target.tv_lq_num = Utils.findRequiredViewAsType(source, R.id.tv_lq_num, "field 'tv_lq_num'", TextView.class);
    target.tv_sylq_num = Utils.findRequiredViewAsType(source, R.id.tv_sylq_num, "field 'tv_sylq_num'", TextView.class);
    target.tv_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tv_limit_num'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields are null, and activity code must not write to them.
    target.tv_coupon_name = null;
    target.tv_cdz_name = null;
    target.tv_coupon_type = null;
    target.tv_coupon_money = null;
    target.tv_lq_start_time = null;
    target.tv_lq_end_time = null;
    target.tv_ss_start_time = null;
    target.tv_ss_end_time = null;
    target.tv_coupon_status = null;
    target.tv_lq_num = null;
    target.tv_sylq_num = null;
    target.tv_limit_num = null;
    target.tv_create_time = null;
    target.tv_remark = null;
  }
}
