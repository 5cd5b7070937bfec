package com.pelratra.android.appbase

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.pelratra.android.core.map.LatLng

/**
 * The Korean map service, used for places in Korea where the country allows it: its app for
 * directions and its static map pictures.
 */
interface NaverMapsLauncher {

    /** Opens a map app at [latLng], labelled [label]. */
    fun startNaverMapActivity(context: Context, latLng: LatLng, label: String?)

    /**
     * Loads a static map of [latLng] into [imageView], sized to the view once it is laid out;
     * [credentials] are the map service's client id and secret. [placeholder] shows while it loads
     * and stays when it fails.
     */
    fun loadStaticMap(context: Context, imageView: ImageView, credentials: Pair<String, String>, latLng: LatLng, @DrawableRes placeholder: Int)
}
