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

    /**
     * The middle of the rectangle; across the 180th meridian the longitude is taken eastward
     * from the west edge.
     */
    val center: LatLng
        get() {
            val latitude = (southwest.latitude + northeast.latitude) / 2
            val east = if (southwest.longitude <= northeast.longitude) northeast.longitude else northeast.longitude + 360
            val longitude = (southwest.longitude + east) / 2
            return LatLng(latitude, if (longitude > 180) longitude - 360 else longitude)
        }

    /**
     * How many degrees of latitude the rectangle spans.
     */
    val verticalSizeInDegrees: Double
        get() = northeast.latitude - southwest.latitude

    /**
     * Half the rectangle's shorter side, measured through its centre: the radius of the largest
     * circle around the centre that stays inside.
     */
    val smallerRadiusInMeters: Double
        get() {
            val c = center
            val height = LatLng(southwest.latitude, c.longitude).distanceInMetersTo(LatLng(northeast.latitude, c.longitude))
            val width = LatLng(c.latitude, southwest.longitude).distanceInMetersTo(LatLng(c.latitude, c.longitude)) * 2
            return minOf(height, width) / 2
        }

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
