/*
 * Connects OrderDetailsActivity's view fields to views in a layout, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root view. Each field is filled through
 * Utils.findRequiredViewAsType by its resource id, and the quoted field name identifies it if the
 * view is missing or has the wrong type. unbind nulls the same twelve fields and can succeed only
 * once per binding.
 */
package com.lormeria.chargemanage.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; it is set to null by unbind, and that null
     * marks the bindings as cleared.
     */
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // The decor view is the root of the whole window, so every view the activity's layout
        // added can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated class under source; the string only labels
        // the field in a failure.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
        target.tv_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tv_lot_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_gun_number = Utils.findRequiredViewAsType(source, R.id.tv_gun_number, "field 'tv_gun_number'", TextView.class);
        target.tv_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tv_charge_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.linear_end_time = Utils.findRequiredViewAsType(source, R.id.linear_end_time, "field 'linear_end_time'", LinearLayout.class);
        target.tv_quantity_of_electricity = Utils.findRequiredViewAsType(source, R.id.tv_quantity_of_electricity, "field 'tv_quantity_of_electricity'", TextView.class);
        target.linear_quantity_of_electricity = Utils.findRequiredViewAsType(source, R.id.linear_quantity_of_electricity, "field 'linear_quantity_of_electricity'", LinearLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.linear_amount = Utils.findRequiredViewAsType(source, R.id.linear_amount, "field 'linear_amount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind throws here, because the first call nulled target before it cleared the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the guard above trips even if
        // clearing a field fails partway.
        this.target = null;

        // These are the same twelve fields the constructor assigned, so the activity keeps no view
        // references after unbind.
        target.tv_title = null;
        target.tv_lot_name = null;
        target.tv_phone = null;
        target.tv_gun_number = null;
        target.tv_charge_time = null;
        target.tv_end_time = null;
        target.linear_end_time = null;
        target.tv_quantity_of_electricity = null;
        target.linear_quantity_of_electricity = null;
        target.tv_status = null;
        target.tv_amount = null;
        target.linear_amount = null;
    }
}
