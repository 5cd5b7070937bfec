package com.pelratra.android.flighttracker.detail;

import maps.MapController;

/**
 * Supplies a map asynchronously; callers receive it through MapCallback.
 */
public interface MapProvider {

    void getMap(MapCallback callback);

    interface MapCallback {

        void onMapAvailable(MapController map);
    }
}
