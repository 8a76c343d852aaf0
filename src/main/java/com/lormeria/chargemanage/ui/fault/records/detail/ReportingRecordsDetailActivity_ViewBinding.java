/*
 * Connects the views of ReportingRecordsDetailActivity to its annotated fields and releases them
 * again. Both constructors look up each view by id under a root view and assign it to the matching
 * field. unbind later clears those fields and drops the held activity.
 */
package com.lormeria.chargemanage.ui.fault.records.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class ReportingRecordsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a second call is detected.
   */
  private ReportingRecordsDetailActivity target;

  @UiThread
  public ReportingRecordsDetailActivity_ViewBinding(ReportingRecordsDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingRecordsDetailActivity_ViewBinding(ReportingRecordsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    target.recyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recyclePic'", RecyclerView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_lot_name = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tv_lot_name'", TextView.class);
    target.tv_lot_device_no = Utils.findRequiredViewAsType(source, R.id.tv_lot_device_no, "field 'tv_lot_device_no'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_opt_name = Utils.findRequiredViewAsType(source, R.id.tv_opt_name, "field 'tv_opt_name'", TextView.class);
    target.tv_picture_name = Utils.findRequiredViewAsType(source, R.id.tv_picture_name, "field 'tv_picture_name'", TextView.class);
    target.linear_handle = Utils.findRequiredViewAsType(source, R.id.linear_handle, "field 'linear_handle'", LinearLayout.class);
    target.tv_handle_opt_name = Utils.findRequiredViewAsType(source, R.id.tv_handle_opt_name, "field 'tv_handle_opt_name'", TextView.class);
    target.tv_handle_time = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tv_handle_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingRecordsDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.tvTitle = null;
    target.recyclePic = null;
    target.tv_commit = null;
    target.tv_lot_name = null;
    target.tv_lot_device_no = null;
    target.tv_type = null;
    target.tv_describe = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_opt_name = null;
    target.tv_picture_name = null;
    target.linear_handle = null;
    target.tv_handle_opt_name = null;
    target.tv_handle_time = null;
  }
}
