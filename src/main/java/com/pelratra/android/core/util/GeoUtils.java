package com.pelratra.android.core.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * Great-circle arithmetic on map points.
 */
public final class GeoUtils {

    private GeoUtils() {
    }

    /**
     * The heading from {@code from} to {@code to}, in degrees clockwise from north (-180 to 180).
     */
    public static double measure(LatLng from, LatLng to) {
        return SphericalUtil.computeHeading(from, to);
    }

    /**
     * The point {@code distanceMeters} away from {@code from} along {@code heading} (degrees
     * clockwise from north).
     */
    public static LatLng interpolate(LatLng from, double distanceMeters, double heading) {
        return SphericalUtil.computeOffset(from, distanceMeters, heading);
    }
}
