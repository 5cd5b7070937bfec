/*
 * Draws one row of a car rental provider list from a single CarProviderItemUiState. The row has
 * three parts: a left column with the provider logo or name over a feature label, a middle column
 * with the price and pricing label, and a fixed-width deal button on the right. The composable
 * holds no state of its own, and its only event is the button click, which it passes straight to
 * the caller. A preview shows it with sample values.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.cars.CarProviderItemUiState
import app.cars.PriceType
import app.resources.R
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

/**
 * onButtonClick takes no arguments, so the caller must bind which provider this row stands for
 * before passing it in.
 */
@Composable
fun CarProviderItem(uiState: CarProviderItemUiState, onButtonClick: () -> Unit) {
    // The first column is weighted, so it absorbs all leftover width and SpaceBetween only matters
    // when that column is empty; the price and button stay against the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(BrivelioThemeAccessors.gap.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because of weight(1f), long names or feature labels shrink this column instead of
        // pushing the price or button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            // The logo is used only when the flag is on and the URL is neither null nor empty. For
            // example, isImageEnabled = true with providerLogoUrl = "" falls back to the name
            // text.
            if (uiState.isImageEnabled && !uiState.providerLogoUrl.isNullOrEmpty()) {
                // sizeIn caps the logo at 94 by 18 dp and FillWidth scales it to the available
                // width; the transparent placeholder leaves the slot blank while the image loads.
                BrivelioAsyncImage(
                    model = uiState.providerLogoUrl,
                    modifier = Modifier.sizeIn(maxWidth = 94.dp, maxHeight = 18.dp),
                    contentDescription = stringResource(R.string.ACCESSIBILITY_CAR_PROVIDER_LOGO),
                    contentScale = ContentScale.FillWidth,
                    placeholder = ColorPainter(Color.Transparent),
                )
            } else {
                // A single line keeps the name text from growing taller than the one-line slot the
                // logo would fill.
                BrivelioText(
                    text = uiState.providerName,
                    color = BrivelioThemeAccessors.colorScheme.elevationOneContent,
                    style = BrivelioThemeAccessors.typography.bodyMediumEmphasis,
                    maxLines = 1,
                )
            }
            BrivelioVerticalSpacer(size = SpacerSize.VerySmall)
            BrivelioText(
                text = uiState.featureLabel,
                style = BrivelioThemeAccessors.typography.bodySmall,
                color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            // Used as an expression without an else, this when needs a branch for every PriceType
            // value. The resulting colour tints both the price and its pricing label.
            val textColor = when (uiState.priceType) {
                PriceType.CHEAPEST -> BrivelioThemeAccessors.colorScheme.foregroundPositiveDefault
                PriceType.MOBILE_RATE -> BrivelioThemeAccessors.colorScheme.foregroundSpecialDefault
                PriceType.DEFAULT -> BrivelioThemeAccessors.colorScheme.elevationOneContent
            }
            BrivelioText(
                text = uiState.price,
                style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                color = textColor,
            )
            BrivelioText(
                text = uiState.pricingModelLabel,
                style = BrivelioThemeAccessors.typography.bodySmall,
                color = textColor,
            )
        }
        // This spacer separates the price column from the button.
        BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
        // The tag joins the prefix with the index, so index 0 gives "ProviderDealButton0". Tags
        // are distinct only if indexes are unique in the list. The fixed 120 dp width keeps
        // buttons aligned across rows, and maxLines = 2 lets longer labels wrap.
        BrivelioButton(
            modifier = Modifier.testTag("ProviderDealButton" + uiState.index),
            text = uiState.buttonLabel,
            style = uiState.buttonVariant,
            width = BrivelioWidth.Fixed(width = 120.dp),
            maxLines = 2,
            onClick = onButtonClick,
        )
    }
}

@Preview
@Composable
private fun CarProviderItemPreview(themeItem: ThemeItem) = BrivelioThemePreview(themeItem) {
    // With isImageEnabled true and a non-empty URL the logo branch is taken, and PriceType.DEFAULT
    // gives the elevationOneContent text colour.
    CarProviderItem(
        uiState = CarProviderItemUiState(
            providerLogoUrl = "https://images.example/car-logo.svg",
            isImageEnabled = true,
            providerName = "Sample Rentals",
            price = "$353",
            pricingModelLabel = "total",
            featureLabel = "Bonus points included",
            priceType = PriceType.DEFAULT,
            index = 0,
            buttonLabel = "Go to deal",
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
        ),
        onButtonClick = {},
    )
}
