/*
 * Stand-in for AMap's UiSettings (the real map's on-screen controls are drawn by a native renderer,
 * which cannot work here): no controls are drawn, so the settings change nothing.
 */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
