/*
 * Builds Picasso requests from a resource id, a Uri or a URL. Each one goes through loadImage,
 * which adds the optional error image, placeholder and transformation. loadImage then starts the
 * load with an ImageLoadCallback so the caller's success or failure action gets the view. The file
 * also holds a scaleType binding adapter that ignores null.
 */
package com.pelratra.android.core.ui.tooling.widget.image

import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.functions.Action1
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

@BindingAdapter("scaleType")
fun setScaleType(
    imageView: ImageView,
    scaleType: ImageView.ScaleType?,
) {
    scaleType?.let {
        imageView.scaleType = it
    }
}

@Suppress("LongParameterList")
private fun loadImage(
    imageView: ImageView,
    loader: RequestCreator,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?,
) {
    // Each run step returns the request unchanged when its option is absent, and ids of zero or
    // less count as absent. For example, errorResource = 0 with a valid placeholderResource
    // applies only the placeholder.
    val imageRequestCreator = loader
        .run { if (errorResource != null && errorResource > 0) error(errorResource) else this }
        .run { if (placeholderResource != null && placeholderResource > 0) placeholder(placeholderResource) else this }
        .run { transformation?.let { transform(it) } ?: this }

    // The callback wraps the same view, so success and failure actions act on the view that was
    // loaded into.
    imageRequestCreator.into(imageView, ImageLoadCallback(imageView, successAction, failureAction))
}

@Suppress("LongParameterList")
internal fun ImageView.loadImageFromPath(
    imagePath: Int,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?,
) {
    // imagePath goes to Picasso's load(Int), which treats it as a drawable resource id.
    val loader = Picasso.get().load(imagePath)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}

@Suppress("LongParameterList")
internal fun ImageView.loadImageFromUri(
    imageUri: Uri,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?,
) {
    val loader = Picasso.get().load(imageUri)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}

@Suppress("LongParameterList")
internal fun ImageView.loadImageFromUrl(
    imageUrl: String?,
    placeholderResource: Int?,
    errorResource: Int?,
    transformation: Transformation?,
    successAction: Action1<ImageView>?,
    failureAction: Action1<ImageView>?,
) {
    // The URL is nullable here. Callers in ImageBindings pass a non-blank URL or a servlet-built
    // one.
    val loader = Picasso.get().load(imageUrl)
    loadImage(this, loader, placeholderResource, errorResource, transformation, successAction, failureAction)
}
