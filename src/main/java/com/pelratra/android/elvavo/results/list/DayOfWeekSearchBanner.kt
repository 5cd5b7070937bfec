/*
 * Compose version of the day-of-week search promo. It draws a full-width, bordered, clickable card
 * with a calendar icon and a label that includes the given city or airport. Spacing, colors and
 * type come from BrivelioThemeAccessors, and a tap anywhere on the card calls onClick.
 */
package com.pelratra.android.elvavo.results.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons

/**
 * Holds no state: the caller passes in the name to show and decides what a tap does.
 */
@Composable
fun DayOfWeekSearchBanner(cityNameOrAirport: String, onClick: () -> Unit) {
    // The two padding calls add small insets on the left, right and bottom but none on top.
    // Because they come before fillMaxWidth, the card fills only the width left inside those
    // insets.
    BrivelioCard(
        modifier = Modifier
            .padding(horizontal = BrivelioThemeAccessors.gap.small)
            .padding(bottom = BrivelioThemeAccessors.gap.small)
            .fillMaxWidth(),
        style = BrivelioStyle.Base.SolidWithBorder,
        shape = CornerShape.RoundedShape.Small,
        onClick = onClick
    ) {
        // The Row centers the icon and label vertically, so a label that wraps stays aligned with
        // the middle of the icon.
        Row(
            modifier = Modifier.padding(horizontal = BrivelioThemeAccessors.gap.medium, vertical = BrivelioThemeAccessors.gap.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrivelioIcon(
                BrivelioIcons.Utilities.calendarTime,
                contentDescription = stringResource(id = R.string.DAY_OF_WEEK_SEARCH_BANNER_ICON_CONTENT_DESCRIPTION_FRP),
                tint = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault
            )
            BrivelioHorizontalSpacer(SpacerSize.Medium)
            BrivelioText(
                text = stringResource(id = R.string.DAY_OF_WEEK_SEARCH_BANNER_LABEL_FRP, cityNameOrAirport),
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
            )
        }
    }
}

/**
 * Spacing, colors and type come from BrivelioThemeAccessors, so the preview wraps the banner in
 * BrivelioThemePreview with a no-op click.
 */
@Composable
fun DayOfWeekSearchBannerPreview() {
    BrivelioThemePreview {
        DayOfWeekSearchBanner(cityNameOrAirport = "NYC") {}
    }
}
