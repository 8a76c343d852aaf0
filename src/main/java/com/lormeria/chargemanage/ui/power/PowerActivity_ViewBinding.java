/*
 * Connects PowerActivity's five view fields to views under a root view, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as that root. Each field is looked up
 * by id with a required type, and unbind nulls the same fields.
 */
package com.lormeria.chargemanage.ui.power;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;

public class PowerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PowerActivity target;

    public PowerActivity_ViewBinding(PowerActivity target) {
        // Searching from the decor view reaches every view the activity's layout added.
        this(target, target.getWindow().getDecorView());
    }

    public PowerActivity_ViewBinding(PowerActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given class, and the quoted name labels the field if
        // it does not.
        target.linear_weizhi = Utils.findRequiredViewAsType(source, R.id.linear_weizhi, "field 'linear_weizhi'", LinearLayout.class);
        target.linear_storage = Utils.findRequiredViewAsType(source, R.id.linear_storage, "field 'linear_storage'", LinearLayout.class);
        target.linear_camera = Utils.findRequiredViewAsType(source, R.id.linear_camera, "field 'linear_camera'", LinearLayout.class);
        target.linear_phone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linear_phone'", LinearLayout.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    }

    @Override
    public void unbind() {
        PowerActivity target = this.target;
        // A repeated unbind throws because target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_weizhi = null;
        target.linear_storage = null;
        target.linear_camera = null;
        target.linear_phone = null;
        target.tv_setting = null;
    }
}
