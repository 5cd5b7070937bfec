/*
 * Provides one composable lambda that draws ClicksCarouselStartNewSearch in a box sized to its
 * content and filled with the theme's first elevation surface color.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object ClicksCarouselStartNewSearchSingletons {
    internal val contentLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(BrivelioThemeAccessors.colorScheme.elevationOneSurface),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box applies wrapContentSize before background, so the color covers only the size
            // the content measures.
            ClicksCarouselStartNewSearch()
        }
    }
}
