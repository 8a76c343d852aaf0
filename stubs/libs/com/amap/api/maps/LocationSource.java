/*
 * Stand-in for AMap's LocationSource (part of the map SDK, whose native renderer cannot work
 * here): the map activates a source when its location layer is enabled and receives its fixes
 * through the listener.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
