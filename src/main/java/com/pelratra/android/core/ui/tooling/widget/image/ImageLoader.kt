package com.pelratra.android.core.ui.tooling.widget.image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes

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
}
