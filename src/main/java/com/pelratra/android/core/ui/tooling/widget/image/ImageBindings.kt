/*
 * Data binding adapters that put drawables, resources, colors, Lottie assets and remote images
 * onto views. Most adapters pass their value straight to the view, and a null value usually leaves
 * the view unchanged. The multi-attribute setImageUrl adapter picks one image source in a fixed
 * order: URL, then resource id, then Uri, then resize path. A resize path needs the view's
 * measured size. If the view has not been laid out yet, loading waits for a
 * ResizingImageLayoutListener that fires after layout. Every load goes through the ImageLoaders
 * helpers, and the resize servlet comes from Koin.
 */
package com.pelratra.android.core.ui.tooling.widget.image

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import app.functions.Action1
import com.airbnb.lottie.LottieAnimationView
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.squareup.picasso.Transformation
import java.io.IOException
import runtime.SerializerAnnotation

/**
 * Contains image related data bindings.
 */
object ImageBindings : KoinComponent {

    @JvmStatic
    fun animateRotation(view: ImageView, rotation: Float, duration: Long) {
        // The animation starts from the view's current rotation rather than zero. A view sitting
        // at 90 that is asked for 180 turns by only 90 degrees, even if an earlier animation
        // stopped partway.
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, rotation)
        animator.duration = duration
        animator.start()
    }

    private fun setImageViewResource(@DrawableRes resId: Int?, imageView: ImageView) {
        // A null id leaves the current image in place instead of clearing it.
        resId?.let { imageView.setImageResource(it) }
    }

    private fun assetExists(context: Context, path: String): Boolean {
        return try {
            // Opening and closing the stream is only a check that the asset exists. None of its
            // content is read.
            context.assets.open(path).close()
            true
        } catch (e: IOException) {
            // A missing asset is logged and treated as absent, so the caller falls back instead of
            // failing.
            Logger.crashlytics(e)
            false
        }
    }

    @SerializerAnnotation
    @JvmStatic
    @BindingAdapter("android:src")
    fun setAndroidImageSource(imageView: ImageView, @DrawableRes resId: Int?) {
        // Shares its null handling with setImageBindingSource through setImageViewResource.
        setImageViewResource(resId, imageView)
    }

    @JvmStatic
    @BindingAdapter("imageDrawable")
    fun setImageDrawable(imageView: ImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("imageResource")
    fun setImageBindingSource(imageView: ImageView, @DrawableRes resId: Int?) {
        setImageViewResource(resId, imageView)
    }

    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setIntColorBackground(view: View, @ColorInt color: Int?) {
        // The value is used as a packed ARGB color, not a resource id.
        color?.let { view.setBackgroundColor(it) }
    }

    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setIntColorResBackground(view: View, @ColorRes color: Int?) {
        // The same value is read as a color resource id through setBackgroundResource, unlike
        // setIntColorBackground, which applies it as a literal color.
        color?.let { view.setBackgroundResource(it) }
    }

    @JvmStatic
    @BindingAdapter("drawable")
    fun setDrawableRes(view: View, @DrawableRes drawableRes: Int) {
        // The id is non-null here, so every bound value is applied as a background resource.
        view.setBackgroundResource(drawableRes)
    }

    @JvmStatic
    @BindingAdapter("lottieAssetPath")
    fun setLottieAsset(animationView: LottieAnimationView, path: String?) {
        when {
            // A null or empty path clears the view's animation instead of loading anything.
            path.isNullOrEmpty() -> animationView.clearAnimation()
            // A path with no matching asset is handled like an empty path, so setAnimation is
            // never called for an asset that failed the check.
            !assetExists(animationView.context, path) -> animationView.clearAnimation()
            else -> animationView.setAnimation(path)
        }
    }

    @JvmStatic
    @BindingAdapter("backgroundDrawable")
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImageFromUrl(view: ImageView, url: String?) {
        // The url goes to Picasso as given, null included, with no placeholder, error image or
        // callback.
        Picasso.get()
            .load(url)
            .into(view)
    }

    /**
     * Tints the image with the given color resource, or clears the tint when none is given.
     */
    @JvmStatic
    fun setImageTint(imageView: ImageView, @ColorRes colorResId: Int?) {
        // Zero counts as "no resource" just like null. With colorResId = 0 the tint list is set to
        // null.
        if (colorResId != null && colorResId != 0) {
            ImageViewCompat.setImageTintList(imageView, ContextCompat.getColorStateList(imageView.context, colorResId))
        } else {
            ImageViewCompat.setImageTintList(imageView, null)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["imageUrl", "sizePath", "placeholderResource", "shouldCrop", "errorResource", "transformation", "successAction", "failureAction", "imagePath", "imageUri"],
        requireAll = false,
    )
    /**
     * Because requireAll is false, layouts may bind any subset of these attributes, and unbound
     * ones arrive as null. The first matching branch wins, so imageUrl overrides imagePath,
     * imageUri and sizePath.
     */
    fun ImageView.setImageUrl(
        imageUrl: String? = null,
        fitAndLoadToSizePath: String? = null,
        placeholderResource: Int? = null,
        shouldCrop: Boolean? = null,
        errorResource: Int? = null,
        transformation: Transformation? = null,
        successAction: Action1<ImageView>? = null,
        failureAction: Action1<ImageView>? = null,
        imagePath: Int? = null,
        imageUri: Uri? = null,
    ) {
        when {
            !imageUrl.isNullOrBlank() -> {
                loadImageFromUrl(
                    imageUrl,
                    placeholderResource,
                    errorResource,
                    transformation,
                    successAction,
                    failureAction
                )
            }
            imagePath != null -> {
                loadImageFromPath(
                    imagePath,
                    placeholderResource,
                    errorResource,
                    transformation,
                    successAction,
                    failureAction
                )
            }
            imageUri != null -> {
                loadImageFromUri(
                    imageUri,
                    placeholderResource,
                    errorResource,
                    transformation,
                    successAction,
                    failureAction
                )
            }
            // A positive measured width means layout has already happened, so the resize URL can
            // use real dimensions. A dead tree observer also loads at once, even at width 0.
            !fitAndLoadToSizePath.isNullOrBlank() && (measuredWidth > 0 || !viewTreeObserver.isAlive) -> {
                val resizeServlet: ResizeServlet = get()
                // shouldCrop defaults to true when the attribute is unbound.
                val imageResizeUrl = resizeServlet.getImageResizeUrl(fitAndLoadToSizePath, measuredWidth, measuredHeight, shouldCrop ?: true)
                loadImageFromUrl(
                    imageResizeUrl,
                    placeholderResource,
                    errorResource,
                    transformation,
                    successAction,
                    failureAction,
                )
            }
            // Reached when the view is unmeasured and its observer is alive, for example
            // measuredWidth = 0 before first layout. Loading is then postponed until the view's
            // next layout pass.
            !fitAndLoadToSizePath.isNullOrBlank() -> {
                val sendToGlideResizeServletListener = ResizingImageLayoutListener(
                    fitAndLoadToSizePath,
                    placeholderResource,
                    errorResource,
                    transformation,
                    shouldCrop ?: true,
                    successAction,
                    failureAction,
                )
                // The listener removes itself on its first callback, so it loads once.
                addOnLayoutChangeListener(sendToGlideResizeServletListener)
            }
            // With no usable source, a positive errorResource is shown directly. Otherwise the
            // view keeps whatever it had.
            errorResource != null && errorResource > 0 -> setImageResource(errorResource)
        }
    }
}
