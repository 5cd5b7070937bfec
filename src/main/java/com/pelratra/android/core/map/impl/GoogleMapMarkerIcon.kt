/*
 * Holds a Google Maps BitmapDescriptor as the app's BitmapDescriptor, so GoogleMapMarker.setIcon
 * can unwrap it.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.BitmapDescriptor

internal data class GoogleMapMarkerIcon(
    internal val original: com.google.android.gms.maps.model.BitmapDescriptor
) : BitmapDescriptor
