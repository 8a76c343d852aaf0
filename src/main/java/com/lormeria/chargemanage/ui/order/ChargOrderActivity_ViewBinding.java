/*
 * Connects ChargOrderActivity's @BindView fields to the views in its layout and clears them again.
 * ButterKnife.bind(this) in the activity's initView builds this class with the window's decor view
 * as the root. Every lookup is required, so a missing id or a view of the wrong type fails the
 * bind instead of leaving a null field. unbind drops the target and nulls each field, and a second
 * call throws.
 */
package com.lormeria.chargemanage.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 充电订单
 */
public class ChargOrderActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ChargOrderActivity target;

  public ChargOrderActivity_ViewBinding(ChargOrderActivity target) {
    // The decor view is the root, so ids are searched across everything the activity's window
    // holds.
    this(target, target.getWindow().getDecorView());
  }

  public ChargOrderActivity_ViewBinding(ChargOrderActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
    // View-typed fields use findRequiredView, which needs no cast.
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    target.view_charging = Utils.findRequiredView(source, R.id.view_charging, "field 'view_charging'");
    target.linear_charging = Utils.findRequiredViewAsType(source, R.id.linear_charging, "field 'linear_charging'", LinearLayout.class);
    target.view_end_charging = Utils.findRequiredView(source, R.id.view_end_charging, "field 'view_end_charging'");
    target.linear_end_charging = Utils.findRequiredViewAsType(source, R.id.linear_end_charging, "field 'linear_end_charging'", LinearLayout.class);
    target.tv_ss = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tv_ss'", EditText.class);
    target.linear_search_for = Utils.findRequiredViewAsType(source, R.id.linear_search_for, "field 'linear_search_for'", LinearLayout.class);
    target.linear_ss = Utils.findRequiredViewAsType(source, R.id.linear_ss, "field 'linear_ss'", LinearLayout.class);
    target.recycle_records = Utils.findRequiredViewAsType(source, R.id.recycle_records, "field 'recycle_records'", RecyclerView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SmartRefreshLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_charging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tv_charging'", TextView.class);
    target.tv_end_charging = Utils.findRequiredViewAsType(source, R.id.tv_end_charging, "field 'tv_end_charging'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargOrderActivity target = this.target;
    // A second unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.view_all = null;
    target.linear_all = null;
    target.view_charging = null;
    target.linear_charging = null;
    target.view_end_charging = null;
    target.linear_end_charging = null;
    target.tv_ss = null;
    target.linear_search_for = null;
    target.linear_ss = null;
    target.recycle_records = null;
    target.sl_refresh = null;
    target.tv_all = null;
    target.tv_charging = null;
    target.tv_end_charging = null;
  }
}
