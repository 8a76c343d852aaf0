/*
 * Stand-in for AMap's LatLng (part of the map SDK, whose native renderer cannot work here): a
 * point on the map in GCJ-02 degrees.
 */
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
