/*
 * Converts coordinates and bounds between the app's LatLng and LatLngBounds types and the Google
 * Maps types by copying latitude and longitude one value at a time.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.google.android.gms.maps.model.LatLng as LatLngType
import com.google.android.gms.maps.model.LatLngBounds as LatLngBoundsType

internal fun LatLng.toGoogleMaps(): LatLngType {
    return LatLngType(latitude, longitude)
}

internal fun LatLngBounds.toGoogleMaps(): LatLngBoundsType {
    // Each corner keeps its role: southwest maps to southwest and northeast to northeast, in the
    // order the bounds constructors expect.
    return LatLngBoundsType(southwest.toGoogleMaps(), northeast.toGoogleMaps())
}

internal fun LatLngType.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

internal fun LatLngBoundsType.toLatLngBounds(): LatLngBounds {
    return LatLngBounds(southwest.toLatLng(), northeast.toLatLng())
}
