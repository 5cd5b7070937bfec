package com.pelratra.android.maps.googlestatic

import android.view.View

/** A static map of marked points that all take the same marker image. */
class StaticMapMarkerRequest(mapView: View, zoomLevel: Int) : StaticMapView(mapView, zoomLevel)
