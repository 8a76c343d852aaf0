/*
 * Connects ChargeStationActivity to its layout by looking up the recycle_charge view and storing
 * it in recycleCharge, then clearing that field again on unbind.
 */
package com.lormeria.chargemanage.ui.station;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;

public class ChargeStationActivity_ViewBinding implements Unbinder {
    private ChargeStationActivity target;

    public ChargeStationActivity_ViewBinding(ChargeStationActivity target) {
        // Without an explicit root view, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeStationActivity_ViewBinding(ChargeStationActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the view is absent or not a RecyclerView.
        target.recycleCharge = Utils.findRequiredViewAsType(source, R.id.recycle_charge, "field 'recycleCharge'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChargeStationActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleCharge = null;
    }
}
