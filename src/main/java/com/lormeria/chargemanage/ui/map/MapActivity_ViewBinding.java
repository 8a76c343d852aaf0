/*
 * Binds the views of a MapActivity layout into that activity's fields and releases them again. The
 * one-argument constructor searches the whole window, and the two-argument constructor looks up
 * each id under the given root and casts it to the field's type. A missing id or a wrong view type
 * makes the lookup throw, so binding either fills all seven fields or fails. The unbind method
 * then nulls the same fields and the stored activity.
 */
package com.lormeria.chargemanage.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lormeria.chargemanage.R;
import com.hjq.bar.TitleBar;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is the root of the whole window, so this form only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, which Butter Knife uses in its error message
    // when the view is absent.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TitleBar.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linear_ss = Utils.findRequiredViewAsType(source, R.id.linear_ss, "field 'linear_ss'", LinearLayout.class);
    target.tv_ss = Utils.findRequiredViewAsType(source, R.id.tv_ss, "field 'tv_ss'", TextView.class);
    target.linear_search_for = Utils.findRequiredViewAsType(source, R.id.linear_search_for, "field 'linear_search_for'", LinearLayout.class);
    target.img_current_location = Utils.findRequiredViewAsType(source, R.id.img_current_location, "field 'img_current_location'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.mMapView = null;
    target.tv_title = null;
    target.linear = null;
    target.linear_ss = null;
    target.tv_ss = null;
    target.linear_search_for = null;
    target.img_current_location = null;
  }
}
