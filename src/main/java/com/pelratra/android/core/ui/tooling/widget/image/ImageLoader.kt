package com.pelratra.android.core.ui.tooling.widget.image

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Static image loading for Java views: loads a remote image into an ImageView in the background,
 * through the same Picasso requests as the Kotlin image extensions.
 */
object ImageLoader {

    /** Loads [imageUrl] into [imageView]; a null or empty url leaves the view as it is. */
    @JvmStatic
    fun loadImageAsync(context: Context, imageView: ImageView, imageUrl: String?) {
        loadImageAsync(context, imageView, 0, imageUrl)
    }

    /**
     * Loads [imageUrl] into [imageView], showing [fallbackResId] while it loads, when it fails and
     * when there is no url.
     */
    @JvmStatic
    fun loadImageAsync(context: Context, imageView: ImageView, @DrawableRes fallbackResId: Int, imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            if (fallbackResId > 0) {
                imageView.setImageResource(fallbackResId)
            }
            return
        }
        imageView.loadImageFromUrl(imageUrl, fallbackResId, fallbackResId, null, null, null)
    }

    /** A mutated copy of the drawable [drawableResId], tinted with the colour [colorResId]. */
    @JvmStatic
    fun getTintedDrawable(context: Context, @DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableResId) ?: return null
        return DrawableCompat.wrap(drawable.mutate()).also {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, colorResId))
        }
    }

    /** The drawable drawn at its own size (at least one pixel each way) into a bitmap. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap =
        drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))

    /** Colours for a view's states: [activeColorResId] while pressed or selected, [colorResId] otherwise. */
    @JvmStatic
    fun createColorStateList(context: Context, @ColorRes activeColorResId: Int, @ColorRes colorResId: Int): ColorStateList {
        val active = ContextCompat.getColor(context, activeColorResId)
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(active, active, ContextCompat.getColor(context, colorResId))
        )
    }
}
