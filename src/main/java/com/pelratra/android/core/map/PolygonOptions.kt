package com.pelratra.android.core.map

/**
 * How [AppMap.addPolygon] draws a polygon; made by [AppMap.createPolygonOptions].
 */
interface PolygonOptions {
    val points: List<LatLng>
    val strokeColor: Int
    fun addPoints(vararg points: LatLng)
    fun setStrokeColor(color: Int)
}
