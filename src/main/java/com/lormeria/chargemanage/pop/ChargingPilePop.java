/*
 * Shows a drop-down list of charger devices just below a given LinearLayout. Each call to
 * showChargingStationPop inflates a new content view and builds a new PopupWindow and a new
 * ChargerManagerDeviceAdapter over the given list. It then replaces the public popWindow and
 * stringAdapter fields, so callers reach only the window and adapter from the latest call.
 */
package com.lormeria.chargemanage.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.ChargerManagerDeviceAdapter;
import com.lormeria.chargemanage.api.ChargerManagerDeviceApi;
import com.lormeria.chargemanage.util.DividerItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;

public class ChargingPilePop {

    private Context context;
    public PopupWindow popWindow;
    public ChargerManagerDeviceAdapter stringAdapter;
    private RecyclerView rcy_site;
    private LinearLayout rcy_site_linear;

    public ChargingPilePop(Context context) {
        this.context = context;
    }

    public void showChargingStationPop(ArrayList<ChargerManagerDeviceApi.Bean> imageItems, LinearLayout linearLayout) {
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_charging_station, null);
        popWindow = new PopupWindow(context);

        // The width fills the parent and the height wraps the list, so the popup's height follows
        // the number of items.
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        popWindow.setContentView(contentView);

        rcy_site_linear = contentView.findViewById(R.id.rcy_site_linear);
        rcy_site = contentView.findViewById(R.id.rcy_site);
        // Gives the list a white background with a translucent black shadow. The 5 and 3 dp sizes
        // are first converted to pixels for the screen's density.
        ShadowDrawable.setShadowDrawable(rcy_site, Color.parseColor("#FFFFFF"), DensityUtil.dip2px(context, 5), Color.parseColor("#66000000"), DensityUtil.dip2px(context, 3), 0, 4);
        rcy_site.setLayoutManager(new LinearLayoutManager(context));
        stringAdapter = new ChargerManagerDeviceAdapter(context, R.layout.pop_item_charging_station, imageItems);
        rcy_site.setAdapter(stringAdapter);
        // The divider is added to the list that was just inflated, so repeated calls never stack
        // dividers on one RecyclerView.
        rcy_site.addItemDecoration(new DividerItemDecoration(1, ContextCompat.getColor(context, R.color.color_dcdcdc), 2));

        //设置各个参数
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // With a background drawable set and outside touches enabled, a tap outside dismisses the
        // popup. Being focusable lets the back key dismiss it as well.
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        // The window drops 10 px below the anchor, centred horizontally, and uses the
        // pop_animation style.
        popWindow.setAnimationStyle(R.style.pop_animation);
        //显示PopupWindow
        popWindow.showAsDropDown(linearLayout, 0, 10, Gravity.CENTER_HORIZONTAL);
    }

}
