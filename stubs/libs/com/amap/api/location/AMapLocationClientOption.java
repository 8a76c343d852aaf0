/*
 * Stand-in for AMap's AMapLocationClientOption (AMap's location needs the device and AMap's
 * network service, which cannot work here): the location mode asked for. The stand-in client
 * reads the device's last known location whatever the mode.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
