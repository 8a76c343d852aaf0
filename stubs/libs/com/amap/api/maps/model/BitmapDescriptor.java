/*
 * Stand-in for AMap's BitmapDescriptor (the real one is an image handed to a native renderer,
 * which cannot work here): it keeps what the image was made from, a resource or a view.
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
