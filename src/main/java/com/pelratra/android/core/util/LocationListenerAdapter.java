package com.pelratra.android.core.util;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A {@link LocationListener} that ignores provider status changes, so a subclass only handles
 * the locations it is given.
 */
public abstract class LocationListenerAdapter implements LocationListener {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Status changes are of no interest here.
    }

    @Override
    public void onProviderEnabled(String provider) {
        // A provider coming back needs no action here.
    }

    @Override
    public void onProviderDisabled(String provider) {
        // A provider going away needs no action here.
    }
}
