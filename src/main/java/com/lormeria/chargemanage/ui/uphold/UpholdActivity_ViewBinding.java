/*
 * Looks up the activity's four annotated views by id and stores them in its fields; each
 * required-view lookup raises an error naming the field if its id is missing. unbind clears those
 * four fields and the stored target, so a second call throws IllegalStateException.
 */
package com.lormeria.chargemanage.ui.uphold;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.view.WaveSideBar;
import com.hjq.bar.TitleBar;

public class UpholdActivity_ViewBinding implements Unbinder {
  private UpholdActivity target;

  public UpholdActivity_ViewBinding(UpholdActivity target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpholdActivity_ViewBinding(UpholdActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    UpholdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.view_top = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
  }
}
