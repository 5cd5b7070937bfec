/*
 * Turns provider-independent camera and icon requests into Google Maps ones. Each camera update
 * wraps a Google CameraUpdate in CameraUpdateImpl, with every LatLng or bounds converted by
 * toGoogleMaps. Each icon is drawn into an ARGB_8888 bitmap and wrapped in GoogleMapMarkerIcon,
 * the icon type that MarkerOptionsImpl accepts.
 */
package com.pelratra.android.core.map.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.pelratra.android.core.map.BitmapDescriptor
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.CameraUpdateFactory
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.MarkerIconFactory

internal object GoogleMapCameraUpdateFactory : CameraUpdateFactory {

    override fun newLatLng(latLng: LatLng): CameraUpdate =
        CameraUpdateImpl(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng.toGoogleMaps()))

    override fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdateImpl(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.toGoogleMaps(), zoom))

    override fun newLatLngBounds(bounds: LatLngBounds, paddingInPixels: Int): CameraUpdate =
        CameraUpdateImpl(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.toGoogleMaps(), paddingInPixels))

    /**
     * A position made by this provider reuses its wrapped Google position, so any bearing or tilt
     * in it is kept. Any other position is rebuilt from its target and zoom alone, which drops the
     * rest.
     */
    override fun newCameraPosition(position: CameraPosition): CameraUpdate {
        val original = if (position is GoogleMapCameraPosition) {
            position.original
        } else {
            com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(position.target.toGoogleMaps(), position.zoom)
        }
        return CameraUpdateImpl(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(original))
    }
}

/**
 * Draws a drawable into a bitmap at its intrinsic size and makes a Google Maps icon of it.
 */
internal object GoogleMapIconMarkerFactory : MarkerIconFactory {

    override fun generateMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // the floor gives a 1×1 bitmap instead.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds match the bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return GoogleMapMarkerIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    override fun generateMarkerIconFromVectorDrawableResource(context: Context, resId: Int): BitmapDescriptor {
        // A missing drawable fails here, with the resource id in the message, rather than later
        // while drawing.
        val drawable = requireNotNull(ContextCompat.getDrawable(context, resId)) { "No drawable for $resId" }
        return generateMarkerIconFromDrawable(drawable)
    }
}
