package com.lormeria.chargemanage.ui.map;

import android.view.View;

import com.lormeria.chargemanage.aop.SingleClick;
import com.lormeria.chargemanage.api.ChargerManagerMapListApi;
import com.lormeria.chargemanage.util.GcjAndWgsLatLonUtils;

/**
 * 导航到充电站
 */
class StationNavigationClickListener implements View.OnClickListener {

    private final MapActivity mapActivity;
    private final ChargerManagerMapListApi.Bean site;

    StationNavigationClickListener(MapActivity mapActivity, ChargerManagerMapListApi.Bean site) {
        this.mapActivity = mapActivity;
        this.site = site;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Station coordinates are WGS-84 and are converted to GCJ-02 before navigation. The result
        // is {lng, lat}, so index 1 is the latitude.
        double[] ize = GcjAndWgsLatLonUtils.wgs84togcj02(site.getLng(), site.getLat());
        double lat = ize[1];
        double lng = ize[0];
        mapActivity.showGaodeBaiduMap(mapActivity, "", lat, lng, site.getName(), "");
    }
}
