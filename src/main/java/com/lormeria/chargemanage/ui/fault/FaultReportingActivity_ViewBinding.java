/*
 * Connects FaultReportingActivity's view fields to views in its layout, and disconnects them
 * again. The one-argument constructor searches the window's decor view, the two-argument
 * constructor searches any root view it is given, and unbind sets every field it assigned back to
 * null. The activity's fields must be visible within the package, because this class assigns them
 * directly.
 */
package com.lormeria.chargemanage.ui.fault;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class FaultReportingActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which treats null here as a sign that bindings were
     * already cleared.
     */
    private FaultReportingActivity target;

    public FaultReportingActivity_ViewBinding(FaultReportingActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FaultReportingActivity_ViewBinding(FaultReportingActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the given class; the quoted field text is used only in that error message.
        target.edit_problem = Utils.findRequiredViewAsType(source, R.id.edit_problem, "field 'edit_problem'", EditText.class);
        target.tv_edit_num = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tv_edit_num'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
        target.linear_charging_station = Utils.findRequiredViewAsType(source, R.id.linear_charging_station, "field 'linear_charging_station'", LinearLayout.class);
        target.linear_charging_pile = Utils.findRequiredViewAsType(source, R.id.linear_charging_pile, "field 'linear_charging_pile'", LinearLayout.class);
        target.linear_type = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linear_type'", LinearLayout.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tv_lot_name'", TextView.class);
        target.tv_device_no = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tv_device_no'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    }

    @Override
    public void unbind() {
        FaultReportingActivity target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer references the activity.
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object itself
        // is still held.
        target.edit_problem = null;
        target.tv_edit_num = null;
        target.mRecyclerView = null;
        target.tv_title = null;
        target.linear_charging_station = null;
        target.linear_charging_pile = null;
        target.linear_type = null;
        target.tv_commit = null;
        target.tv_lot_name=null;
        target.tv_device_no=null;
        target.tv_type=null;
    }
}
