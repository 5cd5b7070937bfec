/*
 * Declares the camera moves a map provider builds: to a point, to a point with a zoom, to fit a
 * rectangle, or back to a saved position.
 */
package com.pelratra.android.core.map

/**
 * Makes the [CameraUpdate]s of one map provider.
 */
interface CameraUpdateFactory {
    fun newLatLng(latLng: LatLng): CameraUpdate
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate
    /**
     * The padding is kept clear on every side of the fitted bounds.
     */
    fun newLatLngBounds(bounds: LatLngBounds, paddingInPixels: Int): CameraUpdate
    fun newCameraPosition(position: CameraPosition): CameraUpdate
}
