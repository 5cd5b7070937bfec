package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.PreviewLightDark
import coil3.ColorImage
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

/**
 * Async image composable backed by Coil 3 and themed with Brivelio tokens.
 *
 * Wraps [AsyncImage][coil3.compose.AsyncImage] so callers can render images from URLs,
 * resources, files, content URIs, or any other Coil model type while applying Brivelio clipping,
 * scale, alignment, alpha, color filters, and optional placeholder, error, or fallback painters.
 *
 * @param model image model accepted by Coil, such as a URL string, URI, [java.io.File], bitmap, drawable, or
 * local resource id.
 * @param modifier modifier applied to the image. Brivelio shape clipping is added to it, both in Preview and when
 * the image is loaded through Coil.
 * @param contentDescription descriptive text used by accessibility services, or `null` when the image is decorative.
 * @param contentScale scaling strategy used when the image bounds do not match the source image bounds.
 * @param alignment alignment used when scaling leaves some image content outside the available bounds.
 * @param colorFilter optional color filter used to tint or transform the image.
 * @param crossfade whether Coil should animate changes between old and new image content.
 * @param alpha opacity used when drawing the image.
 * @param shape Brivelio shape style used to clip the image.
 * @param placeholder optional painter displayed while the image is loading.
 * @param error optional painter displayed when the image request fails.
 * @param imageTag optional memory cache key set on the image request.
 * @param fallback optional painter displayed when the model is `null`. Defaults to [error].
 * @param previewPlaceholder optional painter drawn instead of loading the image when shown in Preview.
 * @param onLoading callback receiving the loading state.
 * @param onSuccess callback receiving the success state with the loaded image.
 * @param onError callback receiving the error state.
 */
@Composable
public fun BrivelioAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    colorFilter: ColorFilter? = null,
    crossfade: Boolean = false,
    alpha: Float = BrivelioSurfaceDefaults.defaultAlpha,
    shape: BrivelioButtonShape = BrivelioSurfaceDefaults.defaultShape,
    placeholder: Painter? = null,
    error: Painter? = null,
    imageTag: String? = null,
    fallback: Painter? = error,
    previewPlaceholder: Painter? = null,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
): Unit {
    // A Kotlin `when` used as a value must cover every subtype, so a new BrivelioButtonShape
    // subtype fails to compile until it is handled here. A RoundedShape with no shape of its own
    // clips to the theme's medium shape. SquareShape adds no clip.
    val finalModifier = when (shape) {
        BrivelioButtonShape.Square -> modifier
        is BrivelioButtonShape.Rounded -> modifier.clip(shape.shape ?: BrivelioTheme.shapes.medium)
        BrivelioButtonShape.Circle -> modifier.clip(CircleShape)
    }

    when {
        // This branch is taken only in Preview and only when a previewPlaceholder is given, so
        // Coil is never called. It receives finalModifier, so the same shape clip is added here.
        // In Preview without a placeholder, the Coil branch below runs.
        LocalInspectionMode.current && previewPlaceholder != null -> BrivelioImage(
            modifier = finalModifier,
            painter = previewPlaceholder,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
        else -> {
            // In Preview, Coil reports a solid-color loading state instead of fetching the model.
            val previewHandler = object : AsyncImagePreviewHandler {
                // The request passed in is the one built below, so its context is the LocalContext
                // of the calling composition.
                override suspend fun handle(
                    imageLoader: ImageLoader,
                    request: ImageRequest,
                ): AsyncImagePainter.State =
                    AsyncImagePainter.State.Loading(ColorImage(0xFF2196F3.toInt()).asPainter(request.context))
            }
            // Coil reads this handler only in inspection mode. Outside Preview the request loads
            // normally and the handler is ignored.
            CompositionLocalProvider(LocalAsyncImagePreviewHandler provides previewHandler) {
                // A null imageTag lets Coil derive its usual memory cache key. A non-null tag is
                // used as the key as given, so two different models that share a tag can share one
                // cache entry. A null model shows the fallback painter, which defaults to the
                // error painter.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(model)
                        .memoryCacheKey(imageTag)
                        .crossfade(crossfade)
                        .build(),
                    contentDescription = contentDescription,
                    modifier = finalModifier,
                    placeholder = placeholder,
                    error = error,
                    fallback = fallback,
                    onLoading = onLoading,
                    onSuccess = onSuccess,
                    onError = onError,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                )
            }
        }
    }
}

/**
 * Circle-shaped Async Image Preview.
 *
 * Previews [BrivelioAsyncImage] with a circular shape, a tinted preview placeholder, and fit scaling.
 */
@PreviewLightDark
@Composable
internal fun BrivelioAsyncImageCirclePreview(): Unit = BrivelioThemePreview {
    // The null model is never requested here, because the previewPlaceholder sends Preview through
    // the BrivelioImage branch.
    BrivelioAsyncImage(
        model = null,
        shape = brivelioButtonShapeCircle(),
        contentScale = ContentScale.Fit,
        crossfade = false,
        previewPlaceholder = ColorPainter(BrivelioTheme.colorScheme.backgroundAltSpecial),
    )
}

/**
 * Rounded-shape Async Image Preview.
 *
 * Previews [BrivelioAsyncImage] with a rounded shape. The full-size modifier makes the image area easy to see.
 */
@PreviewLightDark
@Composable
internal fun BrivelioAsyncImageRoundedPreview(): Unit = BrivelioThemePreview {
    // The fill-size modifier reaches BrivelioImage on the Preview branch, with the shape clip added.
    BrivelioAsyncImage(
        model = null,
        modifier = Modifier.fillMaxSize(),
        shape = brivelioButtonShapeRounded(
            shape = MaterialTheme.shapes.medium,
        ),
        previewPlaceholder = ColorPainter(BrivelioTheme.colorScheme.backgroundAltSpecial),
    )
}

/**
 * Square-shape Async Image Preview.
 *
 * Previews [BrivelioAsyncImage] with the default shape and a tint color filter.
 */
@PreviewLightDark
@Composable
internal fun BrivelioAsyncImageSquarePreview(): Unit = BrivelioThemePreview {
    // The tint is applied on top of the placeholder painter, because colorFilter is also passed to
    // BrivelioImage.
    BrivelioAsyncImage(
        model = null,
        colorFilter = ColorFilter.tint(BrivelioTheme.colorScheme.foregroundNeutralDefault),
        previewPlaceholder = ColorPainter(BrivelioTheme.colorScheme.backgroundAltSpecial),
    )
}
