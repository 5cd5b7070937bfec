/*
 * Draws a painter through Compose's Image with the design system's defaults: content fitted inside
 * its bounds, centred, at full alpha and with no colour filter. Every argument is passed on
 * unchanged, so any of these defaults can be overridden per call.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Draws [painter] as an image of the design system: fitted inside its bounds and centred unless told
 * otherwise.
 */
@Composable
fun BrivelioImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    // A null contentDescription leaves the image with no spoken description, which suits
    // decorative images; pass text for images that carry meaning.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
