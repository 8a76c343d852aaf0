/*
 * Finds the RecyclerView and TitleBar of ChargeStationDetailsActivity by id and stores them in its
 * fields. unbind later nulls both fields and allows only one call.
 */
package com.lormeria.chargemanage.ui.station.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class ChargeStationDetailsActivity_ViewBinding implements Unbinder {
  private ChargeStationDetailsActivity target;

  public ChargeStationDetailsActivity_ViewBinding(ChargeStationDetailsActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeStationDetailsActivity_ViewBinding(ChargeStationDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted field name appears in
    // that error.
    target.recycleChargeDetails = Utils.findRequiredViewAsType(source, R.id.recycle_charge_details, "field 'recycleChargeDetails'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ChargeStationDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleChargeDetails = null;
    target.tv_title = null;
  }
}
