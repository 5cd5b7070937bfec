/*
 * Builds a static map marker request for an ImageView at a fixed zoom level, with one marker image
 * URL and one marker position. It then loads whatever the request's map proxy callback yields into
 * that same view with Picasso, all triggered from the layout callback.
 */
package com.pelratra.android.maps.googlestatic

import android.widget.ImageView
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.squareup.picasso.Picasso

class StaticMapMarkerTarget(
    listenedView: ImageView,
    private val markerLatLng: LatLng,
    private val markerUrl: String,
    private val zoomLevel: Int,
) : OnLayoutCallback<ImageView>(listenedView) {

    override fun onLayout() {
        val marker = StaticMapMarkerRequest(listenedView, zoomLevel)
        marker.setMarkerUrl(markerUrl)
        marker.addMarkerLatLng(markerLatLng)
        marker.useMapProxy {
            Picasso.get().load(it).into(listenedView)
        }
    }
}
