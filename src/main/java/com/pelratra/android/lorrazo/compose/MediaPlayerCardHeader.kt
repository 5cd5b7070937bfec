/*
 * Draws a rounded inline card whose header row holds a small badge and split text with a play
 * icon, followed by content supplied by the caller. MediaPlayerCardHeader reads all three strings
 * from MediaPlayerHeaderState. It passes badgeText to the private MediaPlayerHeader badge and
 * gives the prefix, the suffix and the icon to SplitIconText. Two preview functions build the same
 * sample state, one under the default preview theme and one under a given ThemeItem.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacing
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText

/**
 * The expression body returns whatever BrivelioCard returns; the outer Row is padded by the large
 * gap and spaces the badge group from content by the medium gap.
 */
@Composable
fun MediaPlayerCardHeader(
    modifier: Modifier = Modifier,
    state: MediaPlayerHeaderState,
    content: @Composable () -> Unit,
) = BrivelioCard(
    modifier = modifier,
    style = BrivelioStyle.Base.Inline,
    shape = CornerShape.RoundedShape.XXXLarge
) {
    Row(
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.large),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner row keeps the badge and the split text close together at verySmall spacing,
        // so they read as one group apart from content.
        Row(
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MediaPlayerHeader(text = state.badgeText)
            SplitIconText(
                prefix = state.splitStringPrefix,
                suffix = state.splitStringSuffix,
                style = BrivelioThemeAccessors.typography.bodyMediumEmphasis
            ) {
                // A null contentDescription makes accessibility services skip the icon.
                Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
        // content goes last in the outer row, after the badge group, and gets none of the state.
        content()
    }
}

/**
 * The caller's modifier is chained after clip and background through then, so those two always
 * apply and any padding the caller adds sits inside the coloured shape.
 */
@Composable
private fun MediaPlayerHeader(text: String, modifier: Modifier = Modifier) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .clip(BrivelioThemeAccessors.shapes.small)
            .background(BrivelioThemeAccessors.colorScheme.chartPositive)
            .then(modifier)
    ) {
        // The text draws in backgroundPositiveContent on the chartPositive fill, and its vertical
        // padding comes from BrivelioSpacing rather than a theme gap.
        BrivelioText(
            text = text,
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.verySmall,
                vertical = BrivelioSpacing.verticalPadding
            ),
            style = BrivelioThemeAccessors.typography.labelXsmallEmphasis,
            color = BrivelioThemeAccessors.colorScheme.backgroundPositiveContent
        )
    }
}

/**
 * This preview uses the default preview theme, and the sample prefix carries its own trailing
 * space.
 */
@BrivelioPreview
@Composable
fun MediaPlayerBadgeCardPreviewFont() {
    BrivelioThemePreview {
        MediaPlayerCardHeader(
            state = MediaPlayerHeaderState(
                badgeText = "3 min",
                splitStringPrefix = "Up ",
                splitStringSuffix = "short film"
            )
        ) {
            BrivelioText("Blah")
        }
    }
}

/**
 * It uses the same sample as the preview above but has no preview annotation, so a caller must
 * supply the ThemeItem.
 */
@Composable
fun MediaPlayerBadgeCardPreviewTheme(theme: ThemeItem) {
    BrivelioThemePreview(theme) {
        MediaPlayerCardHeader(
            state = MediaPlayerHeaderState(
                badgeText = "3 min",
                splitStringPrefix = "Up ",
                splitStringSuffix = "short film"
            ),
        ) {
            BrivelioText("Blah")
        }
    }
}
