/*
 * Converts the app's points to and from the platform location and Google Maps model types, copying
 * each field as it is.
 */
package com.pelratra.android.core.map

import android.location.Location

/**
 * The point of a platform [Location].
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toGoogleLatLng(): com.google.android.gms.maps.model.LatLng =
    com.google.android.gms.maps.model.LatLng(latitude, longitude)

/**
 * Each corner converts separately and goes to Google's constructor in south-west, north-east
 * order.
 */
fun LatLngBounds.toGoogleLatLngBounds(): com.google.android.gms.maps.model.LatLngBounds =
    com.google.android.gms.maps.model.LatLngBounds(southwest.toGoogleLatLng(), northeast.toGoogleLatLng())
