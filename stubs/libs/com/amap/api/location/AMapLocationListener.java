/*
 * Stand-in for AMap's location listener (AMap's location needs the device and AMap's network
 * service, which cannot work here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
