/*
 * Binds views from a layout to MainActivity's fields and clears them again. Either constructor
 * looks up 31 view ids under a source view, casts each result and stores it in the matching
 * MainActivity field. unbind later sets those same 31 fields to null and drops the reference to
 * the activity. The binder holds its target between the two steps, so unbind succeeds only once.
 */
package com.lormeria.chargemanage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.view.MyTextView;

/**
 * Implementing Unbinder lets whoever holds this object release the activity's views later through
 * unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window, and the
   * lookups fail if the layout holding them is not yet in the window.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredViewAsType call finds the view by id under source and casts it to the
   * given class. It throws IllegalStateException, with the quoted field text in the message, when
   * the id is absent or the view has another type. A layout change that drops or retypes any of
   * these views therefore stops the activity at binding time.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must not be private in MainActivity; the order of
    // lookups only decides which missing view is reported first.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mdrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.leftRelativeLayout = Utils.findRequiredViewAsType(source, R.id.leftRelativeLayout, "field 'leftRelativeLayout'", RelativeLayout.class);
    target.img_tx = Utils.findRequiredViewAsType(source, R.id.img_tx, "field 'img_tx'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.linear_name_or_date = Utils.findRequiredViewAsType(source, R.id.linear_name_or_date, "field 'linear_name_or_date'", LinearLayout.class);
    target.card_device = Utils.findRequiredViewAsType(source, R.id.card_device, "field 'card_device'", CardView.class);
    // This field and the next three use MyTextView, so the layout must declare these views as
    // MyTextView or a subclass of it.
    target.tv_ss_money = Utils.findRequiredViewAsType(source, R.id.tv_ss_money, "field 'tv_ss_money'", MyTextView.class);
    target.tv_yh_money = Utils.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tv_yh_money'", MyTextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", MyTextView.class);
    target.tv_charge_electricity = Utils.findRequiredViewAsType(source, R.id.tv_charge_electricity, "field 'tv_charge_electricity'", MyTextView.class);
    target.card_today = Utils.findRequiredViewAsType(source, R.id.card_today, "field 'card_today'", CardView.class);
    target.img_draw_tx = Utils.findRequiredViewAsType(source, R.id.img_draw_tx, "field 'img_draw_tx'", ImageView.class);
    target.tv_draw_name = Utils.findRequiredViewAsType(source, R.id.tv_draw_name, "field 'tv_draw_name'", MyTextView.class);
    target.linear_upd_pwd = Utils.findRequiredViewAsType(source, R.id.linear_upd_pwd, "field 'linear_upd_pwd'", LinearLayout.class);
    target.linear_statistical_report = Utils.findRequiredViewAsType(source, R.id.linear_statistical_report, "field 'linear_statistical_report'", LinearLayout.class);
    target.linear_xy = Utils.findRequiredViewAsType(source, R.id.linear_xy, "field 'linear_xy'", LinearLayout.class);
    target.linear_xq = Utils.findRequiredViewAsType(source, R.id.linear_xq, "field 'linear_xq'", LinearLayout.class);
    target.linear_version = Utils.findRequiredViewAsType(source, R.id.linear_version, "field 'linear_version'", LinearLayout.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.linear_failure_reporting = Utils.findRequiredViewAsType(source, R.id.linear_failure_reporting, "field 'linear_failure_reporting'", LinearLayout.class);
    target.linear_charging_map = Utils.findRequiredViewAsType(source, R.id.linear_charging_map, "field 'linear_charging_map'", LinearLayout.class);
    target.linear_site_uphold = Utils.findRequiredViewAsType(source, R.id.linear_site_uphold, "field 'linear_site_uphold'", LinearLayout.class);
    target.linear_coupon = Utils.findRequiredViewAsType(source, R.id.linear_coupon, "field 'linear_coupon'", LinearLayout.class);
    target.tv_stand_num = Utils.findRequiredViewAsType(source, R.id.tv_stand_num, "field 'tv_stand_num'", TextView.class);
    target.tv_pile_num = Utils.findRequiredViewAsType(source, R.id.tv_pile_num, "field 'tv_pile_num'", TextView.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_man_num = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tv_man_num'", TextView.class);
    target.tv_kuai_num = Utils.findRequiredViewAsType(source, R.id.tv_kuai_num, "field 'tv_kuai_num'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.linear_charging_order = Utils.findRequiredViewAsType(source, R.id.linear_charging_order, "field 'linear_charging_order'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer keeps the activity reachable.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; code that
    // reads these fields after unbind gets null.
    target.mDrawerLayout = null;
    target.leftRelativeLayout = null;
    target.img_tx = null;
    target.tv_name = null;
    target.linear_name_or_date = null;
    target.card_device = null;
    target.tv_ss_money = null;
    target.tv_yh_money = null;
    target.tv_order_num = null;
    target.tv_charge_electricity = null;
    target.card_today = null;
    target.img_draw_tx = null;
    target.tv_draw_name = null;
    target.linear_upd_pwd = null;
    target.linear_statistical_report = null;
    target.linear_xy = null;
    target.linear_xq = null;
    target.linear_version = null;
    target.tv_logout = null;
    target.linear_failure_reporting = null;
    target.linear_charging_map = null;
    target.linear_site_uphold = null;
    target.linear_coupon = null;
    target.tv_stand_num = null;
    target.tv_pile_num = null;
    target.tv_device_num = null;
    target.tv_man_num = null;
    target.tv_kuai_num = null;
    target.tv_version = null;
    target.tv_time = null;
    target.linear_charging_order = null;
  }
}
