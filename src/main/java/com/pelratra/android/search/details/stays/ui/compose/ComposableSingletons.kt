/*
 * Holds two fixed composable lambdas as fields of a singleton object. Each lambda is created once
 * and reused on every call. Each lambda renders RenbeZaPriceOptionPickerComposeView from a
 * hard-coded uiState: one uses LocalPriceOptionsUiState built from StaysPriceDisplay modes, and
 * the other uses RemotePriceOptionsUiState built from plain label strings. Together they cover
 * both state types, both isBestMatch values and both expansion states.
 */
package com.pelratra.android.search.details.stays.ui.compose

import androidx.compose.runtime.Composable
import com.pelratra.android.search.details.stays.ui.model.LocalPriceOptionsUiState
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsUiState
import com.pelratra.android.search.stays.common.StaysPriceDisplay

object ComposableSingletons {
    /**
     * Collapsed local picker: selectedIndex = 1 selects PRICE_DISPLAY_NIGHTLY_TAXES, the second of
     * the three modes, and isBestMatch is false.
     */
    internal val lambda2119431954: @Composable () -> Unit = @Composable {
        RenbeZaPriceOptionPickerComposeView(
            uiState = LocalPriceOptionsUiState(
                options = listOf(
                    StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_BASE,
                    StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_NIGHTLY_TAXES,
                    StaysPriceDisplay.PriceDisplayMode.PRICE_DISPLAY_TOTAL_STAY_TAXES
                ),
                selectedIndex = 1,
                isBestMatch = false
            ),
            isExpanded = false
        )
    }

    /**
     * Expanded remote picker: selectedIndex = 2 selects the third label, the total-stay option,
     * and isBestMatch is true.
     */
    internal val lambda2041763630: @Composable () -> Unit = @Composable {
        RenbeZaPriceOptionPickerComposeView(
            uiState = RemotePriceOptionsUiState(
                options = listOf(
                    "[Network] Nightly base price",
                    "[Network] Nightly + local taxes & fees",
                    "[Network] Total stay + local taxes & fees"
                ),
                selectedIndex = 2,
                isBestMatch = true
            ),
            isExpanded = true
        )
    }
}
