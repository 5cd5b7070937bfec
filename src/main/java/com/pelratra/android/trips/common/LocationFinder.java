package com.pelratra.android.trips.common;

/**
 * Asked by an event's directions row for the device's location; the screen answers through its
 * event details layout (showLoadingLocation, onLocationFetched, hideLoadingLocation).
 */
public interface LocationFinder {

    void onRequestLocation();
}
