/*
 * Asynchronous map access: callers pass a MapCallback that later receives the GoogleMap.
 */
package com.pelratra.android.flighttracker.detail;

import com.google.android.gms.maps.GoogleMap;

public interface MapProvider {

    void getMap(MapCallback callback);

    interface MapCallback {

        void onMapAvailable(GoogleMap map);
    }
}
