package com.pelratra.android.core.map

/**
 * How [AppMap.addCircle] draws a circle; made by [AppMap.createCircleOptions]. The radius is in
 * meters.
 */
interface MapCircleOptions {
    var center: LatLng
    var radius: Double
    var fillColor: Int
    var strokeColor: Int
}
