/*
 * Renders a full-width card that lets the user turn price alerts on or off. A tinted icon tile, a
 * banner message and a switch sit in one vertically centred row. The view keeps no state of its
 * own. The caller supplies the checked and enabled flags and receives toggle requests through a
 * callback. The card's colours come from a theme-dependent style getter at the end of the file.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSwitch
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.pricealerts.R
import brivelio.icons.BrivelioIcons

/**
 * Tag attached to the switch, so that tests can find it independently of its text or position.
 */
const val PRICE_ALERT_TOGGLE_TAG = "PRICE_ALERT_TOGGLE_TAG"

@Composable
fun PriceAlertComposeView(
    checked: Boolean,
    enabled: Boolean,
    onPriceAlertToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, and full width is then added on top of it.
    BrivelioCard(
        modifier = modifier.fillMaxWidth(),
        style = brivelioCardVariantAllBrands
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.medium,
                vertical = BrivelioThemeAccessors.gap.small
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed-size square tile with a rounded background. Its centred arrangement and
            // alignment keep the smaller base-size icon in the middle of the x2Large tile.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .size(BrivelioThemeAccessors.iconSizes.x2Large)
                    .background(
                        color = BrivelioThemeAccessors.colorScheme.backgroundAltAction,
                        shape = RoundedCornerShape(BrivelioThemeAccessors.cornerRadius.xsmall)
                    )
            ) {
                BrivelioIcon(
                    painter = BrivelioIcons.Products.priceAlertAlt,
                    modifier = Modifier.size(size = BrivelioThemeAccessors.iconSizes.base),
                    tint = BrivelioThemeAccessors.colorScheme.backgroundAltActionContent
                )
            }
            BrivelioHorizontalSpacer(size = SpacerSize.Medium)
            // The text is given weight 1f, so it takes whatever width the tile, the spacers and
            // the switch leave over. A long message wraps to at most three lines instead of
            // pushing the switch out of the row.
            BrivelioText(
                text = stringResource(R.string.INLINE_PRICE_ALERT_BANNER_TEXT)
                    .setTextStyle(BrivelioThemeAccessors.typography.labelMediumEmphasis),
                modifier = Modifier.weight(1f),
                color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                style = BrivelioThemeAccessors.typography.bodyMedium,
                maxLines = 3,
            )
            BrivelioHorizontalSpacer(size = SpacerSize.Medium)
            // The string is resolved here in composable scope because the semantics block below is
            // not a composable context. Only the already-resolved value can be used inside it.
            val toggleDescription = stringResource(id = R.string.ACCESSIBILITY_TOGGLE_PRICE_ALERT)
            // The value the switch reports is ignored. The callback always receives the negation
            // of the current checked input, so a checked card requests false.
            BrivelioSwitch(
                checked = checked,
                onCheckedChange = { onPriceAlertToggle(!checked) },
                enabled = enabled,
                modifier = Modifier
                    .semantics {
                        contentDescription = toggleDescription
                    }
                    .testTag(PRICE_ALERT_TOGGLE_TAG)
            )
        }
    }
}

/**
 * Shows the card checked and enabled under the given theme item, with a callback that does
 * nothing.
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun PriceTrackingToggleCardPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        PriceAlertComposeView(
            checked = true,
            enabled = true,
            onPriceAlertToggle = {}
        )
    }
}

/**
 * Declared as a composable getter because it reads theme accessors. A fresh style is therefore
 * built on every read, matching the active theme.
 */
private val brivelioCardVariantAllBrands: BrivelioStyle
    /**
     * The last two arguments are passed by position: the default border colour and zero dp.
     */
    @Composable get() = BrivelioStyle.Custom(
        backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        BrivelioThemeAccessors.colorScheme.borderDefault,
        0.dp
    )
