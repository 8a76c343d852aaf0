/*
 * Stand-in for AMap's MarkerOptions (markers are drawn by the map's native renderer, which cannot
 * work here): what a marker is made with.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {

    LatLng position;
    int period;
    ArrayList<BitmapDescriptor> icons = new ArrayList<>();

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    /** A marker with one icon: the icon list becomes just this one. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
        return this;
    }
}
