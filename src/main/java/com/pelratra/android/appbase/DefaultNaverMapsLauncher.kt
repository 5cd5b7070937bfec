package com.pelratra.android.appbase

import android.content.Context
import android.widget.ImageView
import coil3.imageLoader
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import java.util.Locale

/**
 * Directions go to the device's map app through a labelled geo link (MapIntents); the static map
 * is the map service's picture of the place with a marker on it, loaded by the app's image loader.
 */
class DefaultNaverMapsLauncher : NaverMapsLauncher {

    override fun startNaverMapActivity(context: Context, latLng: LatLng, label: String?) {
        MapIntents.launchMapApplication(context, latLng, label)
    }

    override fun loadStaticMap(context: Context, imageView: ImageView, credentials: Pair<String, String>, latLng: LatLng, placeholder: Int) {
        imageView.setImageResource(placeholder)
        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : OnLayoutCallback<ImageView>(imageView) {
            override fun onLayout() {
                val request = ImageRequest.Builder(context)
                    .data(staticMapUrl(latLng, listenedView.width, listenedView.height))
                    .httpHeaders(
                        NetworkHeaders.Builder()
                            .set(HEADER_CLIENT_ID, credentials.first)
                            .set(HEADER_CLIENT_SECRET, credentials.second)
                            .build(),
                    )
                    .placeholder(placeholder)
                    .error(placeholder)
                    .target(listenedView)
                    .build()
                context.imageLoader.enqueue(request)
            }
        })
    }

    /** The picture's size is the view's (at most [MAX_SIDE] a side), centred on the place at [ZOOM]. */
    private fun staticMapUrl(latLng: LatLng, width: Int, height: Int): String {
        val point = String.format(Locale.US, "%.6f,%.6f", latLng.longitude, latLng.latitude)
        return "$STATIC_MAP_URL?w=${width.coerceIn(1, MAX_SIDE)}&h=${height.coerceIn(1, MAX_SIDE)}" +
            "&center=$point&level=$ZOOM&markers=type:d%7Csize:mid%7Cpos:${point.replace(",", "%20")}"
    }

    private companion object {
        const val STATIC_MAP_URL = "https://naveropenapi.apigw.ntruss.com/map-static/v2/raster"
        const val HEADER_CLIENT_ID = "X-NCP-APIGW-API-KEY-ID"
        const val HEADER_CLIENT_SECRET = "X-NCP-APIGW-API-KEY"
        const val MAX_SIDE = 1024
        const val ZOOM = 16
    }
}
