/*
 * Draws an origin-to-destination line on a Google map as two geodesic polylines with round caps, a
 * wider outer one and a narrower inner one, each with its own colour. The drawn polylines are kept
 * in a list so a later drawCurve or removeCurve can take them off the map. One instance therefore
 * shows at most one such pair at a time.
 */
package com.pelratra.android.explore

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

class PolylineCurveDrawer(
    private val polylineInnerColour: Int,
    private val polylineInnerWidth: Float,
    private val polylineOuterColour: Int,
    private val polylineOuterWidth: Float,
) {

    /**
     * Holds only the polylines of the curve currently drawn by this instance.
     */
    private val singleCurvePolyLines: MutableList<Polyline> = mutableListOf()

    private fun addCurve(
        googleMap: GoogleMap,
        points: List<LatLng>,
        width: Float,
        color: Int,
    ): Polyline {
        val options = PolylineOptions()
            .width(width)
            .color(color)
            .geodesic(true)
            .startCap(RoundCap())
            .endCap(RoundCap())

        points.forEach { options.add(it) }

        return googleMap.addPolyline(options)
    }

    fun drawCurve(googleMap: GoogleMap, origin: LatLng, destination: LatLng) {
        val list = listOf(origin, destination)

        //Clean the old curve if exists
        removeCurve()

        // Outer and inner polylines connecting origin and destination
        singleCurvePolyLines.add(addCurve(googleMap, list, width = polylineOuterWidth, polylineOuterColour))
        singleCurvePolyLines.add(addCurve(googleMap, list, width = polylineInnerWidth, polylineInnerColour))
    }

    fun removeCurve() {
        singleCurvePolyLines.forEach { it.remove() }
        // Clearing after removal means a second removeCurve call does nothing.
        singleCurvePolyLines.clear()
    }

}
