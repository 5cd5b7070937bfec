/*
 * Wraps the Material 3 linear progress indicator with theme-based default colours, and picks
 * determinate or indeterminate mode from whether a progress value is given. The preview places a
 * variant label above a 30% filled bar, inside a themed surface set to the preferred indicator
 * height.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * The track defaults to transparent, so unless the caller overrides it only the filled part, in
 * the theme's progress colour, is visible.
 */
@Composable
fun BrivelioLinearProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = BrivelioThemeAccessors.colorScheme.backgroundProgressEndDefault,
    trackColor: Color = Color.Transparent,
    progress: Float? = null,
) {
    // A non-null progress selects the determinate overload, and null falls through to the other
    // branch.
    if (progress != null) {
        // Progress is read through a lambda and is expected in the 0 to 1 range, so 0.3f fills
        // about 30% of the width.
        LinearProgressIndicator(
            progress = { progress },
            modifier = modifier,
            color = color,
            trackColor = trackColor,
        )
    } else {
        // Without a progress value the indicator is indeterminate
        LinearProgressIndicator(
            modifier = modifier,
            color = color,
            trackColor = trackColor,
        )
    }
}

@Composable
private fun BrivelioLinearProgressIndicatorPreview(
    item: ThemeItem,
) {
    BrivelioThemePreview(item) {
        // The box is fixed to the preferred indicator height, so the label at the top and the bar
        // at the bottom share that one strip.
        Box(
            modifier = Modifier
                .height(BrivelioProgressIndicatorDefaults.preferredHeight)
                .background(BrivelioThemeAccessors.colorScheme.elevationAppSurface),
            contentAlignment = Alignment.TopStart,
        ) {
            BrivelioText(
                text = item.variant.name,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(BrivelioThemeAccessors.gap.tiny),
            )
            BrivelioLinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                progress = 0.3f,
            )
        }
    }
}
