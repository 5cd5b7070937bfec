package com.pelratra.android.core.map

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * Makes the marker icons of one map provider.
 */
interface MarkerIconFactory {
    fun generateMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor
    fun generateMarkerIconFromVectorDrawableResource(context: Context, @DrawableRes resId: Int): BitmapDescriptor
}
