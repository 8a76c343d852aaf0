/*
 * Stand-in for AMap's CameraPosition (the real map's camera lives in a native renderer, which
 * cannot work here): where the camera looks.
 */
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
