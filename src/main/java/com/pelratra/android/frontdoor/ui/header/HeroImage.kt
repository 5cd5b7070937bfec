package com.pelratra.android.frontdoor.ui.header

import android.util.Size
import androidx.annotation.DrawableRes

/**
 * The image behind the regionalized front door header: a remote picture or a bundled drawable,
 * with the size it is laid out at and how far it is moved down.
 */
sealed interface HeroImage {
    val size: Size
    val translationY: Int

    data class Url(
        val url: String,
        override val size: Size,
        override val translationY: Int,
    ) : HeroImage

    data class Resource(
        @DrawableRes val drawableRes: Int,
        val changeHeroImagePaddingBottomEnabled: Boolean,
        override val size: Size,
        override val translationY: Int,
    ) : HeroImage
}
