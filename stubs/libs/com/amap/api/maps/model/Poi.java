/*
 * Stand-in for AMap's Poi (part of the map SDK, whose native renderer cannot work here): a named
 * place with its id.
 */
package com.amap.api.maps.model;

public class Poi {

    private final String name;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }
}
