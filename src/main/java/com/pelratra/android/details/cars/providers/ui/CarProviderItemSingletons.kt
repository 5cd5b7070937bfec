package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.cars.CarProviderItemUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

/**
 * Sample composable lambda for previewing provider rows.
 */
internal object CarProviderItemSingletons {
    // Sample content showing a provider item in progress state and one with an action button
    val carProviderItemsSample: @Composable () -> Unit = {
        Column {
            // Both items share every field except the button text and style, so Progress and
            // Action differ only in the call-to-action button.
            CarProviderItem(
                carProviderItemUiState = CarProviderItemUiState(
                    partnerName = "KAYAK",
                    rating = null,
                    showRating = false,
                    freeCancellationSection = "Free Cancellation",
                    price = "$100",
                    rentalDuration = "per day",
                    texts = "Book",
                    style = BrivelioButtonStyle.Solid.Progress
                ),
                onCtaButtonClick = {})

            // Rating is null and hidden here too; the click handler does nothing.
            CarProviderItem(
                carProviderItemUiState = CarProviderItemUiState(
                    partnerName = "KAYAK",
                    rating = null,
                    showRating = false,
                    freeCancellationSection = "Free Cancellation",
                    price = "$100",
                    rentalDuration = "per day",
                    texts = "View deal",
                    style = BrivelioButtonStyle.Solid.Action,
                ),
                onCtaButtonClick = {})
        }
    }
}
