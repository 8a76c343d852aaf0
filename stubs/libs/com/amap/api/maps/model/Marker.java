/*
 * Stand-in for AMap's Marker (markers are drawn by the map's native renderer, which cannot work
 * here): it keeps its options' position, period and icons, and the object attached to it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class Marker {

    private final LatLng position;
    private final int period;
    private final ArrayList<BitmapDescriptor> icons;
    private Object object;

    public Marker(MarkerOptions options) {
        position = options.position;
        period = options.period;
        icons = new ArrayList<>(options.icons);
    }

    public int getPeriod() {
        return period;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
