/*
 * Declares the single-method callbacks that an AppMap reports camera, click and marker events
 * through, as fun interfaces so callers can pass lambdas.
 */
package com.pelratra.android.core.map

fun interface OnCameraIdleListener {
    fun onCameraIdle()
}

fun interface OnCameraMoveCanceledListener {
    fun onCameraMoveCanceled()
}

fun interface OnCameraMoveStartedListener {
    fun onCameraMoveStarted(reason: CameraMoveReason)
}

fun interface OnMapClickListener {
    fun onMapClick(latLng: LatLng)
}

/**
 * Returns true when it consumed the click.
 */
fun interface MapMarkerListener {
    fun onMarkerClick(marker: MapMarker): Boolean
}
