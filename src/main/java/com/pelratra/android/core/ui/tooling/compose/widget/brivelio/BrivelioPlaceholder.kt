package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreviewThemes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Each call remembers its own shimmer by default. Pass one shared instance to keep several
 * placeholders in sync.
 */
@Composable
fun BrivelioPlaceholder(
    modifier: Modifier = Modifier,
    shimmer: Shimmer = rememberBrivelioShimmer(),
    shape: Shape = RectangleShape,
    background: Color = BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
    width: Dp,
    height: Dp
) {
    // Size is applied first, so a size in the caller's modifier cannot override width and height.
    // The background follows the shimmer so the shimmer animates the painted shape.
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .shimmer(shimmer)
            .background(background, shape)
            .then(modifier)
    )
}

@BrivelioPreviewThemes
@Composable
private fun BrivelioPlaceholderPreview(brivelioTheme: ThemeItem) {
    BrivelioThemePreview(themeItem = brivelioTheme) {
        BrivelioPlaceholder(
            modifier = Modifier.align(Alignment.CenterStart),
            width = 250.dp,
            height = 250.dp,
            background = Color.Gray
        )
    }
}

@Composable
fun rememberBrivelioShimmer(config: ShimmerTheme = LocalShimmerTheme.current): Shimmer {
    // Window bounds measure the sweep across the whole window, so separate placeholders show one
    // continuous shimmer.
    return rememberShimmer(shimmerBounds = ShimmerBounds.Window, theme = config)
}
