package com.lormeria.chargemanage.ui.map;

import android.content.Intent;
import android.view.View;

import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerMapListApi;
import com.lormeria.chargemanage.ui.station.details.ChargeStationDetailsActivity;

/**
 * 进入充电站详情，维护中或已下线时只做提示
 */
class StationDetailsClickListener implements View.OnClickListener {

    private final MapActivity mapActivity;
    private final ChargerManagerMapListApi.Bean site;

    StationDetailsClickListener(MapActivity mapActivity, ChargerManagerMapListApi.Bean site) {
        this.mapActivity = mapActivity;
        this.site = site;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Only status 1 opens the details screen, passing the id and name as LOTID and LOTNAME.
        // Status 2 toasts maintenance, and every other value, including 3, toasts offline.
        if (site.getStatus() == 1) {
            Intent intent = new Intent(mapActivity, ChargeStationDetailsActivity.class);
            intent.putExtra("LOTID", site.getId());
            intent.putExtra("LOTNAME", site.getName());
            mapActivity.startActivity(intent);
        } else {
            String status = "";
            if (site.getStatus() == 2) {
                status = "维护中";
            } else {
                status = "已下线";
            }
            mapActivity.toast("充电站" + status);
        }
    }
}
