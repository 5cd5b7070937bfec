/*
 * True only for a lat/lon id at exactly 0.0, 0.0. A null location or any other id type gives
 * false.
 */
package com.pelratra.android.search.hotels.model

val StaysSearchRequestLocation?.isCurrentLocation: Boolean
    get() = this?.locationID.let {
        (it as? StaysSearchRequestLocationIDLatLon)?.coordinates?.let { lat -> lat.latitude == 0.0 && lat.longitude == 0.0 }
            ?: false
    }
