/*
 * Holds defaults for a Brivelio progress indicator: a shimmer theme, a preferred height, a body
 * text style, and the icon and label for the completed state. The composable members read
 * resources or the theme, so they must be called during composition.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerTheme
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.R as BrivelioStrings
import brivelio.icons.BrivelioIcons

object BrivelioProgressIndicatorDefaults {

    /**
     * Each cycle waits 1000 ms, then sweeps linearly for 800 ms and restarts; DstIn keeps the
     * content scaled by the gradient's alpha, so the middle of the band dims to a quarter.
     */
    val progressShimmerTheme = ShimmerTheme(
        infiniteRepeatable(
            tween(
                800,
                1000,
                LinearEasing,
            ),
            RepeatMode.Restart
        ),
        BlendMode.DstIn,
        15f,
        listOf(
            Color.White.copy(alpha = 1f),
            Color.White.copy(alpha = 0.25f),
            Color.White.copy(alpha = 1f),
        ),
        listOf(0f, 0.5f, 1f),
        48.dp,
    )

    val preferredHeight = 44.dp

    @Composable
    fun completedIcon(): IconPainter {
        // The content description uses the same string as completedText, so the icon and the label
        // announce the same state.
        return IconPainter(
            painter = BrivelioIcons.Utilities.check,
            contentDescription = stringResource(BrivelioStrings.string.BRIVELIO_PROGRESS_INDICATOR_COMPLETE_STATE_LABEL),
        )
    }

    @Composable
    fun completedText(): String {
        return stringResource(BrivelioStrings.string.BRIVELIO_PROGRESS_INDICATOR_COMPLETE_STATE_LABEL)
    }

    val textStyle: TextStyle
        @Composable get() = BrivelioTheme.typography.bodyMedium

}
