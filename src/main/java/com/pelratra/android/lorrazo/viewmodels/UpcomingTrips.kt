/*
 * Lays out the upcoming-trips unit as a vertical stack: a large header title, the media player
 * built from state.mediaPlayerState, and a full-width tappable row holding the link text and a
 * forward chevron. Outer padding depends on the window size class read from the caller's theme.
 * Compact windows use theme gaps, and other windows use expandedPadding and 56.dp. Colors and text
 * styles come from BrivelioThemeAccessors inside this function's own BrivelioTheme, so the unit is
 * themed even when it is composed without UpComingTripsMediaPlayerView.
 */
package com.pelratra.android.lorrazo.viewmodels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.feed.expandedPadding
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.isCompact
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.compose.MediaPlayer
import androidx.compose.ui.unit.dp

@Composable
fun UpcomingTrips(
    modifier: Modifier = Modifier,
    state: UpcomingTripsState,
    ) {
    // Read before the inner BrivelioTheme, so the size class comes from the caller's composition.
    val windowSizeClass = BrivelioThemeAccessors.windowSizeClass
    BrivelioTheme {
        // hPadding and vPadding both resolve to gap.large, so the column's start and end insets
        // are equal.
        val hPadding = BrivelioThemeAccessors.gap.large
        val vPadding = BrivelioThemeAccessors.gap.large
        // Top inset is gap.veryExtraLarge on compact windows and expandedPadding for any other
        // size class.
        val topPadding = if (windowSizeClass.isCompact) BrivelioThemeAccessors.gap.veryExtraLarge else expandedPadding
        // Bottom inset is gap.extraLarge on compact windows and a fixed 56.dp otherwise.
        val botPadding = if (windowSizeClass.isCompact) BrivelioThemeAccessors.gap.extraLarge else 56.dp
        // Children are start-aligned and stacked from the top, with a VeryLarge spacer after the
        // title and a Large spacer before the link row.
        Column(
            modifier = modifier.padding(start = hPadding, top = topPadding, bottom = botPadding, end = vPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrivelioText(
                text = state.title,
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                style = BrivelioThemeAccessors.typography.headerLarge
            )
            BrivelioSpacer(size = SpacerSize.VeryLarge)
            // The nested state is passed as is; before the first bind it is the view's placeholder
            // with empty pages.
            MediaPlayer(
                mediaPlayerState = state.mediaPlayerState
            )
            BrivelioSpacer(size = SpacerSize.Large)
            // The row fills the width, which makes the whole strip the touch target, with the
            // brivelio ripple as press feedback and a small vertical inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = rememberInteractionSource(),
                        indication = brivelioRipple(),
                        onClick = { }
                    )
                    .padding(vertical = BrivelioThemeAccessors.gap.verySmall),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BrivelioText(
                    text = state.linkText,
                    color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis
                )
                // With a null content description, accessibility services announce only the link
                // text for this row.
                BrivelioIcon(
                    painter = painterResource(id = R.drawable.ic_brivelio_chevron_forward_small),
                    contentDescription = null,
                    tint = BrivelioThemeAccessors.colorScheme.elevationAppContent
                )
            }
        }
    }
}
