package com.pelratra.android.core.map

/**
 * The app's points as the Google map's, for Java callers.
 */
object LatLngMapper {

    @JvmStatic
    fun toGoogleLatLng(latLng: LatLng): com.google.android.gms.maps.model.LatLng = latLng.toGoogleLatLng()
}
