package com.pelratra.android.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Draws map marker icons from pin layouts: each registered layout is inflated once, given a pin's
 * text and drawn into an icon; icons are kept per layout and text until [flush].
 */
class PinCache(private val context: Context, private val map: AppMap) {

    private val pinViews = HashMap<Int, View>()
    private val pinSizes = HashMap<Int, Rect>()
    private val icons = HashMap<Pair<Int, String>, BitmapDescriptor>()

    /**
     * Registers the layout [resId] of a pin, its root a TextView; with a non-empty [size] the pin is
     * drawn at that size, otherwise at its text's.
     */
    fun registerPinView(@LayoutRes resId: Int, size: Rect? = null) {
        pinViews[resId] = LayoutInflater.from(context).inflate(resId, null)
        if (size != null && !size.isEmpty) {
            pinSizes[resId] = size
        } else {
            pinSizes.remove(resId)
        }
    }

    /**
     * The icon of the registered pin [resId] showing [text]; [skipCache] draws it again.
     */
    fun generateIcon(@LayoutRes resId: Int, text: String, skipCache: Boolean = false): BitmapDescriptor {
        val key = resId to text
        if (!skipCache) {
            icons[key]?.let { return it }
        }
        val view = pinViews[resId] ?: throw IllegalArgumentException("Pin view not registered")
        (view as TextView).text = text
        val size = pinSizes[resId]
        val widthSpec = size?.let { View.MeasureSpec.makeMeasureSpec(it.width(), View.MeasureSpec.EXACTLY) }
            ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = size?.let { View.MeasureSpec.makeMeasureSpec(it.height(), View.MeasureSpec.EXACTLY) }
            ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val icon = map.markerIconFactory.generateMarkerIconFromDrawable(BitmapDrawable(context.resources, bitmap))
        icons[key] = icon
        return icon
    }

    /**
     * Forgets the icons drawn so far.
     */
    fun flush() {
        icons.clear()
    }
}
