package com.pelratra.android.core.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A rectangle on the earth from its south-west to its north-east corner. When the west longitude
 * is greater than the east one, the rectangle crosses the 180th meridian.
 */
@Parcelize
data class LatLngBounds(
    val southwest: LatLng,
    val northeast: LatLng
) : Parcelable {

    fun isWithinBounds(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude && containsLongitude(point.longitude)

    /**
     * True when [bounds] lies wholly inside these bounds.
     */
    fun isWithinBounds(bounds: LatLngBounds): Boolean =
        isWithinBounds(bounds.southwest) && isWithinBounds(bounds.northeast)

    private fun containsLongitude(longitude: Double): Boolean =
        if (southwest.longitude <= northeast.longitude) {
            longitude in southwest.longitude..northeast.longitude
        } else {
            longitude >= southwest.longitude || longitude <= northeast.longitude
        }
}
