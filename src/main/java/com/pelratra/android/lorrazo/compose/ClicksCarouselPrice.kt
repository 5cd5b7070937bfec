/*
 * Draws a carousel card's price line: the price is placed into a localized string resource,
 * styled, and shown with small padding on the sides and bottom.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.text.setTextStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.dynamic.units.R

@Composable
fun ClicksCarouselPrice(
    modifier: Modifier = Modifier,
    price: CharSequence,
) {
    // No top padding is applied, so the price sits directly under whatever precedes it in the
    // card.
    BrivelioText(
        modifier = modifier.padding(
            start = BrivelioThemeAccessors.gap.small,
            end = BrivelioThemeAccessors.gap.small,
            bottom = BrivelioThemeAccessors.gap.small
        ),
        text = stringResource(
            R.string.CAROUSEL_CLICKS_CARD_PRICE,
            price
        ).setTextStyle(BrivelioThemeAccessors.typography.labelLargeEmphasis),
        color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        style = BrivelioThemeAccessors.typography.bodyMedium,
    )
}
