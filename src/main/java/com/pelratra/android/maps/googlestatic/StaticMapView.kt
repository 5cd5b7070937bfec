package com.pelratra.android.maps.googlestatic

import android.view.View
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.maps.api.MapsSigningApi
import com.pelratra.android.maps.api.SignedUrlRequest
import com.pelratra.android.maps.api.SignedUrlResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import locator.ServiceLocator
import schedulers.SchedulersProvider
import java.util.Locale

/**
 * A static map picture for [mapView]: markers at the given points, sized to the view, at
 * [zoomLevel] when it shows a single point. The map URL is signed by the app's server
 * ([MapsSigningApi]) before it can be loaded.
 */
open class StaticMapView(
    @JvmField protected val mapView: View,
    private val zoomLevel: Int,
) {

    @JvmField
    protected val markerLatLngs: MutableList<LatLng> = mutableListOf()

    @JvmField
    protected val pathLatLngs: MutableList<LatLng> = mutableListOf()

    private var markerUrl: String? = null

    fun addMarkerLatLng(latLng: LatLng) {
        markerLatLngs.add(latLng)
    }

    fun addPathLatLng(latLng: LatLng) {
        pathLatLngs.add(latLng)
    }

    /** An image URL used as the icon of every marker instead of the default pin. */
    fun setMarkerUrl(markerUrl: String?) {
        this.markerUrl = markerUrl
    }

    /**
     * The query of the static map: the view's size (halved at scale 2, at most 640 a side), the
     * zoom when there is one point only, the markers and the route line through the path points.
     */
    protected open fun buildQuery(): StringBuilder {
        var width = mapView.width
        var height = mapView.height
        if (width > MAX_SIDE * 2 || height > MAX_SIDE * 2) {
            val factor = MAX_SIDE * 2f / maxOf(width, height)
            width = (width * factor).toInt()
            height = (height * factor).toInt()
        }
        val query = StringBuilder()
        query.append("size=").append(maxOf(width / 2, 1)).append('x').append(maxOf(height / 2, 1))
        query.append("&scale=2")
        if ((markerLatLngs + pathLatLngs).map { it.latitude to it.longitude }.distinct().size <= 1) {
            query.append("&zoom=").append(zoomLevel)
        }
        if (markerLatLngs.isNotEmpty()) {
            query.append("&markers=")
            markerUrl?.let { query.append("icon:").append(it).append('|') }
            query.append(markerLatLngs.joinToString("|") { it.toQueryValue() })
        }
        if (pathLatLngs.size > 1) {
            query.append("&path=geodesic:true|").append(pathLatLngs.joinToString("|") { it.toQueryValue() })
        }
        return query
    }

    protected open fun getUrl(): Single<SignedUrlResponse> {
        val api = ServiceLocator.get(ApiServicesFactory::class.java).newService(MapsSigningApi::class)
        return api.getSignedUrl(SignedUrlRequest(STATIC_MAP_PATH, buildQuery()))
    }

    /**
     * Gets the signed map URL off the main thread and hands it to [onUrl] on the main thread;
     * a failure is logged and [onUrl] is not called. Returns the subscription, for the caller to
     * end with its screen.
     */
    fun useMapProxy(onUrl: Consumer<String>): Disposable {
        val schedulers = ServiceLocator.get(SchedulersProvider::class.java)
        return getUrl()
            .map { it.getSignedUrl() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(onUrl, RxErrorHandlers.rx3LogExceptions())
    }

    private fun LatLng.toQueryValue(): String = String.format(Locale.US, "%.6f,%.6f", latitude, longitude)

    private companion object {
        const val STATIC_MAP_PATH = "/maps/api/staticmap"
        const val MAX_SIDE = 640
    }
}
