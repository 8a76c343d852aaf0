/*
 * Stand-in for AMap's BitmapDescriptorFactory (the real one turns images into textures for a
 * native renderer, which cannot work here).
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
