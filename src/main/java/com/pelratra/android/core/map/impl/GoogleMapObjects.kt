/*
 * Wraps Google Maps objects behind the provider-independent map interfaces, each keeping the
 * Google object as original so the Google code can unwrap it. Marker and circle options read and
 * write straight through to the wrapped Google options. PolygonOptionsImpl instead holds its
 * points and stroke colour itself. A marker icon that is not a Google one is refused with
 * UnsupportedMapObjectException.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.BitmapDescriptor
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapCircle
import com.pelratra.android.core.map.MapCircleOptions
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.Polygon
import com.pelratra.android.core.map.PolygonOptions
import com.pelratra.android.core.map.UnsupportedMapObjectException
import kotlinx.parcelize.Parcelize

/**
 * The Google Maps objects behind the provider-independent map types.
 */
internal data class CameraUpdateImpl(
    internal val original: com.google.android.gms.maps.CameraUpdate
) : CameraUpdate

/**
 * Parcelize lets the position travel in a Bundle, since the Google CameraPosition inside is itself
 * Parcelable.
 */
@Parcelize
internal data class GoogleMapCameraPosition(
    internal val original: com.google.android.gms.maps.model.CameraPosition
) : CameraPosition {
    override val target: LatLng
        get() = original.target.toLatLng()
    override val zoom: Float
        get() = original.zoom
}

internal data class CircleImpl(internal val original: Circle) : MapCircle {
    override fun remove() {
        original.remove()
    }
}

internal data class PolygonImpl(internal val original: com.google.android.gms.maps.model.Polygon) : Polygon {
    override fun remove() {
        original.remove()
    }
}

/**
 * Reads and writes the wrapped [MarkerOptions]; the anchor is kept as its two parts.
 */
internal class MarkerOptionsImpl(internal val original: MarkerOptions) : MapMarkerOptions {

    override var position: LatLng?
        get() = original.position?.toLatLng()
        set(value) {
            // A null position leaves the position already set unchanged.
            if (value != null) original.position(value.toGoogleMaps())
        }

    /**
     * The icon given is kept in the field so the getter returns it. The Google options receive
     * only its unwrapped descriptor.
     */
    override var icon: BitmapDescriptor? = null
        set(value) {
            field = value
            original.icon(
                if (value == null) {
                    null
                } else {
                    // An icon from another provider has no Google descriptor to pass, so it throws
                    // instead.
                    if (value !is GoogleMapMarkerIcon) throw UnsupportedMapObjectException()
                    value.original
                }
            )
        }

    override var anchorU: Float
        get() = original.anchorU
        set(value) {
            // The Google options set both anchor parts in one call, so the other part is read back
            // to keep it. For example, anchorU = 0.5 with anchorV at 1.0 calls anchor(0.5, 1.0).
            original.anchor(value, original.anchorV)
        }

    override var anchorV: Float
        get() = original.anchorV
        set(value) {
            original.anchor(original.anchorU, value)
        }

    override var zIndex: Float
        get() = original.zIndex
        set(value) {
            original.zIndex(value)
        }

    override var title: String?
        get() = original.title
        set(value) {
            original.title(value)
        }

    override var snippet: String?
        get() = original.snippet
        set(value) {
            original.snippet(value)
        }
}

internal class CircleOptionsImpl(internal val original: CircleOptions) : MapCircleOptions {

    /**
     * Reading the centre before one is set fails with "No center set" instead of returning null.
     */
    override var center: LatLng
        get() = requireNotNull(original.center) { "No center set" }.toLatLng()
        set(value) {
            original.center(value.toGoogleMaps())
        }

    override var radius: Double
        get() = original.radius
        set(value) {
            original.radius(value)
        }

    override var fillColor: Int
        get() = original.fillColor
        set(value) {
            original.fillColor(value)
        }

    override var strokeColor: Int
        get() = original.strokeColor
        set(value) {
            original.strokeColor(value)
        }
}

internal class PolygonOptionsImpl : PolygonOptions {

    private val pointList = mutableListOf<LatLng>()

    /**
     * A copy is returned, so callers cannot change the stored points through it.
     */
    override val points: List<LatLng>
        get() = pointList.toList()

    /**
     * The stroke stays black until setStrokeColor is called.
     */
    private var stroke: Int = android.graphics.Color.BLACK

    override val strokeColor: Int
        get() = stroke

    override fun addPoints(vararg points: LatLng) {
        pointList.addAll(points)
    }

    override fun setStrokeColor(color: Int) {
        stroke = color
    }
}
