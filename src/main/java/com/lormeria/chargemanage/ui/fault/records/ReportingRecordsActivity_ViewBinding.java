/*
 * Connects the three view fields of ReportingRecordsActivity to their views in the layout, and
 * sets them back to null on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.lormeria.chargemanage.ui.fault.records;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportingRecordsActivity_ViewBinding implements Unbinder {
    private ReportingRecordsActivity target;

    public ReportingRecordsActivity_ViewBinding(ReportingRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportingRecordsActivity_ViewBinding(ReportingRecordsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing under source or the view is of another
        // class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
        target.recycle_records = Utils.findRequiredViewAsType(source, R.id.recycle_records, "field 'recycle_records'", RecyclerView.class);
        target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReportingRecordsActivity target = this.target;
        // Calling unbind twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding drops its activity reference before the fields are nulled.
        this.target = null;

        target.tv_title = null;
        target.recycle_records = null;
        target.sl_refresh = null;
    }
}
