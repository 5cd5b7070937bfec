/*
 * Turns Picasso's success and error callbacks into the optional actions, each receiving the target
 * ImageView; a missing action is skipped.
 */
package com.pelratra.android.core.ui.tooling.widget.image

import android.widget.ImageView
import app.functions.Action1
import com.squareup.picasso.Callback

internal class ImageLoadCallback(
    private val imageView: ImageView,
    private val successAction: Action1<ImageView>?,
    private val failureAction: Action1<ImageView>?,
) : Callback {
    override fun onSuccess() {
        successAction?.call(imageView)
    }

    override fun onError(e: Exception) {
        failureAction?.call(imageView)
    }
}
