package com.pelratra.android.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.pelratra.android.databinding.ExplorePricePinSelectedBinding

/**
 * Draws map marker icons from pin layouts: each registered layout is inflated once, given a pin's
 * text and drawn into an icon; icons are kept per layout and text until [flush]. Without a map, the
 * icons are the Google map's own (the explore map's pins: a price text, a restriction dot and a
 * wishlist mark).
 */
class PinCache @JvmOverloads constructor(private val context: Context, private val map: AppMap? = null) {

    private val pinViews = HashMap<Int, View>()
    private val pinSizes = HashMap<Int, Rect>()
    private val icons = HashMap<Pair<Int, String>, BitmapDescriptor>()
    private val googleIcons = HashMap<List<Any?>, com.google.android.gms.maps.model.BitmapDescriptor>()

    /**
     * Registers the layout [resId] of a pin, its root a TextView; with a non-empty [size] the pin is
     * drawn at that size, otherwise at its text's.
     */
    @JvmOverloads
    fun registerPinView(@LayoutRes resId: Int, size: Rect? = null) {
        // Inflated with no parent, the pin gets no layout params, which a TextView's next text reads.
        pinViews[resId] = LayoutInflater.from(context).inflate(resId, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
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
        val icon = requireNotNull(map) { "No map to make icons for" }.markerIconFactory
            .generateMarkerIconFromDrawable(BitmapDrawable(context.resources, draw(resId, view)))
        icons[key] = icon
        return icon
    }

    /**
     * The Google map icon of the registered pin [resId] (an explore price pin) showing [text], with
     * a dot in the colour [restrictionInfoColorResId] when given and the wishlist mark when
     * [addedToWishlist]; [skipCache] draws it again.
     */
    fun generateIcon(
        @LayoutRes resId: Int,
        text: CharSequence,
        skipCache: Boolean,
        @ColorRes restrictionInfoColorResId: Int?,
        addedToWishlist: Boolean,
    ): com.google.android.gms.maps.model.BitmapDescriptor {
        val key = listOf(resId, text.toString(), restrictionInfoColorResId, addedToWishlist)
        if (!skipCache) {
            googleIcons[key]?.let { return it }
        }
        val view = pinViews[resId] ?: throw IllegalArgumentException("Pin view not registered")
        val pin = ExplorePricePinSelectedBinding.bind(view)
        pin.text.text = text
        pin.icon.visibility = if (restrictionInfoColorResId != null) View.VISIBLE else View.GONE
        restrictionInfoColorResId?.let { pin.icon.setColorFilter(ContextCompat.getColor(context, it)) }
        pin.wishlistIcon.visibility = if (addedToWishlist) View.VISIBLE else View.GONE
        val icon = BitmapDescriptorFactory.fromBitmap(draw(resId, view))
        googleIcons[key] = icon
        return icon
    }

    private fun draw(resId: Int, view: View): Bitmap {
        val size = pinSizes[resId]
        val widthSpec = size?.let { View.MeasureSpec.makeMeasureSpec(it.width(), View.MeasureSpec.EXACTLY) }
            ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = size?.let { View.MeasureSpec.makeMeasureSpec(it.height(), View.MeasureSpec.EXACTLY) }
            ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Forgets the icons drawn so far.
     */
    fun flush() {
        icons.clear()
        googleIcons.clear()
    }
}
