/*
 * Draws a Compose card that promotes nearby airports for a savings item. It shows an icon, an
 * optional title and description, and one transparent button. When isSuggestionApplied is true,
 * the button's label becomes an undo string. Clicks go straight to the caller's onClick, so the
 * caller decides what to do in either state. The preview renders a sample item in the theme.
 */
package com.pelratra.android.elvavo.results.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.elvavo.results.list.flight.SavingsBannerItem
import brivelio.icons.BrivelioIcons

@Composable
fun NearbyAirportsBanner(item: SavingsBannerItem, isSuggestionApplied: Boolean, onClick: () -> Unit) {
    // Theme values are read once per composition and shared by the card, the row, the icon and the
    // text styles below.
    val colors = BrivelioThemeAccessors.colorScheme
    val gap = BrivelioThemeAccessors.gap
    val typography = BrivelioThemeAccessors.typography
    // The card has horizontal and bottom padding but no top padding, so stacked banners are spaced
    // only by the gap below each one.
    BrivelioCard(
        modifier = Modifier
            .padding(horizontal = gap.small)
            .padding(bottom = gap.small)
            .fillMaxWidth(),
        style = BrivelioStyle.Base.SolidWithBorder,
        shape = CornerShape.RoundedShape.Small,
    ) {
        // The row is padded only vertically and at the start; the end edge relies on the button's
        // own spacing.
        Row(
            modifier = Modifier
                .padding(vertical = gap.small)
                .padding(start = gap.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A nonstop item gets the stopsNone icon and any other item gets the controlTower
            // icon. This mirrors SavingsBannerViewHolder.getIconResId for the view-based banner.
            val iconResId = if (item.isNonstop) {
                BrivelioIcons.Utilities.stopsNone
            } else {
                BrivelioIcons.Utilities.controlTower
            }
            // The content description is the same string whichever icon is chosen.
            BrivelioIcon(
                painter = iconResId,
                modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.x2Large),
                contentDescription = stringResource(R.string.NEARBY_AIRPORT_ICON_CONTENT_DESCRIPTION_FRP),
                tint = colors.foregroundNeutralDefault
            )
            BrivelioHorizontalSpacer(SpacerSize.Medium)
            // Weight 1f lets the text column take all the width the icon and button leave, which
            // pushes the button to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // A null title or description adds no text at all, so a banner with both null
                // shows only the icon and the button.
                item.title?.let {
                    BrivelioText(
                        text = it,
                        color = colors.elevationOneContent,
                        style = typography.bodyMediumEmphasis
                    )
                }
                item.description?.let {
                    BrivelioText(
                        text = it,
                        color = colors.elevationOneContent,
                        style = typography.bodyMedium
                    )
                }
            }
            // The label is the undo string when the suggestion is applied; otherwise it is
            // item.buttonText, or an empty string if that is null. The same onClick runs in both
            // states.
            BrivelioButton(
                text = if (isSuggestionApplied) {
                    stringResource(R.string.NEARBY_AIRPORTS_FILTER_UNDO)
                } else {
                    item.buttonText.orEmpty()
                },
                onClick = onClick,
                style = BrivelioButtonStyle.TransparentStyle.Base
            )
        }
    }
}

/**
 * Renders a sample item inside BrivelioThemePreview with a no-op click. With isSuggestionApplied
 * false, the button shows the item's own text.
 */
@Composable
fun NearbyAirportsBannerPreview() {
    BrivelioThemePreview {
        NearbyAirportsBanner(
            isSuggestionApplied = false,
            item = SavingsBannerItem(
                title = "Save $ 150 per person",
                description = stringResource(R.string.NEARBY_AIRPORTS_BANNER_CASH_SAVINGS_MESSAGE),
                buttonText = stringResource(R.string.FISHERMANS_WHARF_VIEW_FLIGHTS),
                savingsInfoId = null,
                filterSelections = emptyList(),
                isNonstop = false,
            ),
            onClick = {},
        )
    }
}
