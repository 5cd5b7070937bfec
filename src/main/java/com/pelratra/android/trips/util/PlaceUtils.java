package com.pelratra.android.trips.util;

import androidx.annotation.Nullable;

import com.pelratra.android.trips.models.details.events.Place;

/**
 * Location checks on the places of trip events.
 */
public final class PlaceUtils {

    private PlaceUtils() {
    }

    /** The place has both coordinates. */
    public static boolean hasLatLng(@Nullable Place place) {
        return place != null && place.getLatitude() != null && place.getLongitude() != null;
    }

    /**
     * The place can be put on a map: it has both coordinates, and they are not the 0,0 that the
     * service gives for a place it could not locate.
     */
    public static boolean isMappable(@Nullable Place place) {
        return hasLatLng(place) && !(place.getLatitude() == 0d && place.getLongitude() == 0d);
    }
}
