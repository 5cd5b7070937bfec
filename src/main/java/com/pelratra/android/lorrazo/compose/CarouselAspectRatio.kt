package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.compose.ui.Modifier

private const val EIGHTY_PERCENT = 0.8f

private const val TWENTY_FIVE_PERCENT = 0.25f

private const val FORTY_PERCENT = 0.4f

private const val RATIO = 0.85f

/**
 * Sets an aspect ratio using fillParentMaxWidth based on the width size class.
 */
internal fun Modifier.carouselAspectRatio(
    scope: LazyItemScope,
    windowWidthSizeClass: WindowWidthSizeClass,
    ratio: Float = RATIO,
): Modifier =
    with(scope) {
        // Width is a fraction of the parent: 0.8 for compact, 0.25 for expanded, and 0.4 otherwise.
        // aspectRatio then sets height as width / ratio, e.g. a 1000px parent gives 400px wide and
        // about 470px tall at 0.85. This only works inside a lazy list item.
        fillParentMaxWidth(
            fraction = when {
                windowWidthSizeClass == WindowWidthSizeClass.COMPACT -> EIGHTY_PERCENT
                windowWidthSizeClass == WindowWidthSizeClass.EXPANDED -> TWENTY_FIVE_PERCENT
                else -> FORTY_PERCENT
            },
        )
    }.aspectRatio(ratio)
