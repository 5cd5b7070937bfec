package com.pelratra.android.core.map

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

/**
 * A map, independent of its provider: the fragment that shows it, and its markers, shapes,
 * camera and listeners.
 */
interface AppMap {
    val fragment: Fragment
    val markerIconFactory: MarkerIconFactory
    val cameraUpdateFactory: CameraUpdateFactory
    val cameraPosition: CameraPosition
    val isInitialized: Boolean
    var isIndoorEnabled: Boolean

    /**
     * The bounds of the area the map shows.
     */
    val projection: LatLngBounds
    val visibleRegion: VisibleRegion

    /**
     * Calls [listener] once the map is ready.
     */
    fun getMap(listener: (AppMap) -> Unit)
    fun addCircle(opts: MapCircleOptions): MapCircle
    fun addMarker(opts: MapMarkerOptions): MapMarker
    fun addPolygon(opts: PolygonOptions): Polygon
    fun addOnCameraIdleListener(listener: OnCameraIdleListener)
    fun removeOnCameraIdleListener(listener: OnCameraIdleListener)
    fun addOnMarkerClickListener(listener: MapMarkerListener)
    fun removeOnMarkerClickListener(listener: MapMarkerListener)
    fun animateCamera(cameraUpdate: CameraUpdate)
    fun moveCamera(cameraUpdate: CameraUpdate)
    fun createCircleOptions(): MapCircleOptions
    fun createMarkerOptions(): MapMarkerOptions
    fun createPolygonOptions(): PolygonOptions

    /**
     * Messages about the camera, in debug mode.
     */
    fun debugLog(): Observable<String>
    fun initMapUIWithoutZoom()
    fun initMapUIWithoutZoomAndLayerGroups()
    fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?)
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?)
    fun setOnMapClickListener(listener: OnMapClickListener?)
    fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int)
}
