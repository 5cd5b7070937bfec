/*
 * Draws the highlighted rate card of a stay's details from a ready-made
 * RenbeZaHighlightedProviderUiState, holding no state of its own. A row puts the provider's logo
 * and name at the start, and the price with its optional price-mode label at the end, both price
 * texts sharing one colour. A stretched button below sends its click to one of the two callbacks,
 * depending on whether the private rate is locked. The theme variant flag only picks the button's
 * style.
 */
package com.pelratra.android.search.details.stays.ui.compose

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAsyncImage
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.details.stays.ui.model.RenbeZaHighlightedProviderUiState

/**
 * The stays details page's highlighted rate: the site's logo and name, the price with its price
 * mode, and the booking button. A locked private rate's button asks for sign-in instead. Nothing is
 * drawn while the state is hidden.
 */
@Composable
fun HighlightedProviderComposeView(
    uiState: RenbeZaHighlightedProviderUiState,
    isAlternateThemeVariant: Boolean,
    onButtonClick: () -> Unit,
    onLockedButtonClick: () -> Unit,
) {
    // Returning before any layout means a hidden state takes no space and adds no padding.
    if (!uiState.isVisible) {
        return
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(all = BrivelioThemeAccessors.gap.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                // The logo fits within 94 by 18 dp and keeps its aspect ratio, a transparent
                // placeholder leaves the slot blank while it loads, and the provider name serves
                // as its content description.
                BrivelioAsyncImage(
                    model = uiState.providerLogo,
                    modifier = Modifier.sizeIn(maxWidth = 94.dp, maxHeight = 18.dp),
                    contentDescription = uiState.providerName,
                    contentScale = ContentScale.Fit,
                    placeholder = ColorPainter(Color.Transparent),
                )
                BrivelioText(
                    text = uiState.providerName,
                    color = BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault,
                    style = BrivelioThemeAccessors.typography.bodySmall,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                // Private and mobile rates take the special colour, the cheapest rate the positive one.
                val priceColor = when {
                    // The first matching branch wins, so a private or mobile rate that is also the
                    // cheapest still takes the special colour.
                    uiState.isPrivate || uiState.isMobileRate -> BrivelioThemeAccessors.colorScheme.foregroundSpecialDefault
                    uiState.isCheapest -> BrivelioThemeAccessors.colorScheme.foregroundPositiveDefault
                    else -> BrivelioThemeAccessors.colorScheme.elevationOneContent
                }
                BrivelioText(
                    text = uiState.price,
                    color = priceColor,
                    style = BrivelioThemeAccessors.typography.headerXsmall,
                )
                // priceModeLabel is a string resource id, and when it is null no label line is
                // drawn and the price stands alone.
                uiState.priceModeLabel?.let {
                    BrivelioText(
                        text = stringResource(it),
                        color = priceColor,
                        style = BrivelioThemeAccessors.typography.bodySmall,
                    )
                }
            }
        }
        BrivelioVerticalSpacer(SpacerSize.Small)
        // Only the callback changes for a locked rate; the text is uiState.buttonLabel in both
        // cases, so the state supplies the wording for the locked case too.
        BrivelioButton(
            onClick = if (uiState.isPrivateLocked) onLockedButtonClick else onButtonClick,
            text = uiState.buttonLabel,
            width = BrivelioWidth.Stretched,
            style = if (isAlternateThemeVariant) BrivelioButtonStyle.Solid.Action else BrivelioButtonStyle.Solid.Progress,
        )
    }
}
