// Plain stand-in for AMap's LocationSource, written from the app's callers: the map activates it when
// my-location is enabled and hands it a listener for the positions it finds.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
