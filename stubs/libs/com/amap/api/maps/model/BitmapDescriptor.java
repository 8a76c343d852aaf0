/*
 * Stand-in for AMap's BitmapDescriptor (the real one is an image handed to a native renderer,
 * which cannot work here): nothing draws it here, so it holds nothing.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
