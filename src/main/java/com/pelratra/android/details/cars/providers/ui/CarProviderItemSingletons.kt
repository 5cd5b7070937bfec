/*
 * Holds a composable lambda that draws two CarProviderItem rows in a Column as sample content.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.cars.CarProviderItemUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle

internal object CarProviderItemSingletons {
    // Sample content showing a provider item in progress state and one with an action button
    val carProviderItemsSample: @Composable () -> Unit = {
        Column {
            // Both items share the same provider name, feature, price and pricing label and differ
            // only in button label and variant, so the sample sets the Progress and Action button
            // styles one above the other for comparison.
            CarProviderItem(
                uiState = CarProviderItemUiState(
                    providerName = "Sample Rentals",
                    featureLabel = "Free Cancellation",
                    price = "$100",
                    pricingModelLabel = "per day",
                    buttonLabel = "Book",
                    buttonVariant = BrivelioButtonStyle.Solid.Progress
                ),
                onButtonClick = {})

            // The click handler does nothing.
            CarProviderItem(
                uiState = CarProviderItemUiState(
                    providerName = "Sample Rentals",
                    featureLabel = "Free Cancellation",
                    price = "$100",
                    pricingModelLabel = "per day",
                    buttonLabel = "View deal",
                    buttonVariant = BrivelioButtonStyle.Solid.Action,
                ),
                onButtonClick = {})
        }
    }
}
