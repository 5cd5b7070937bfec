package com.pelratra.android.core.map

import android.os.Parcelable

/**
 * Where a map's camera points, and how far it is zoomed in; kept in a screen's saved state.
 */
interface CameraPosition : Parcelable {
    val target: LatLng
    val zoom: Float
}
