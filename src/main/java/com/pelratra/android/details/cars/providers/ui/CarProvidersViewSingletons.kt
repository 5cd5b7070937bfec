/*
 * Builds one sample highlighted-provider state and renders it through CarProvidersView inside a
 * Column with small padding. The feature list, button style and localised button label are
 * assembled first. They are then passed together in a CarHighlightedProviderUiState, with both
 * click callbacks left empty.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cars.CarHighlightedProviderUiState
import app.cars.Feature
import app.cars.PriceType
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import resources.R
import androidx.compose.ui.res.stringResource

/**
 * Holds the lambda as one shared instance, created when the object is first used.
 */
object CarProvidersViewSingletons {

    /**
     * Each Feature pairs a label with either the check or the warning drawable. The button label
     * comes from stringResource, so it is resolved from the app's string resources when this
     * lambda composes, while every other sample value is fixed text.
     */
    val previewLambda: @Composable () -> Unit = {
        val bestDealFeatures = listOf(
            Feature("Free cancellation (48h)", R.drawable.ic_brivelio_check),
            Feature("Liability coverage", R.drawable.ic_brivelio_warning),
            Feature("Fair fuel policy: same to same", R.drawable.ic_brivelio_check),
            Feature("Security deposit: 500€", R.drawable.ic_brivelio_check),
            Feature("Unlimited kilometres", R.drawable.ic_brivelio_check),
            Feature("Collision damage waiver", R.drawable.ic_brivelio_warning),
            Feature("Theft coverage", R.drawable.ic_brivelio_check),
            Feature("Fuel policy: full-to-full", R.drawable.ic_brivelio_warning),
            Feature("Kaboom: This is a new feature", R.drawable.ic_brivelio_check),
        )
        val ctaStyle = BrivelioButtonStyle.Solid.Progress
        val ctaText = stringResource(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_BOOK_BUTTON_LABEL)
        Column(
            modifier = Modifier
                .padding(BrivelioThemeAccessors.gap.small),
        ) {
            // The null fills the second positional parameter of CarProvidersView. The two click
            // handlers follow it as named arguments, and both do nothing.
            CarProvidersView(
                highlightedProvider = CarHighlightedProviderUiState(
                    isVisible = true,
                    providerLogo = "https://cdn.example/logos/provider-logo.png",
                    paymentType = "Pay now",
                    price = "$25",
                    priceType = PriceType.CHEAPEST,
                    pricingModelLabel = "per day",
                    buttonLabel = ctaText,
                    buttonVariant = ctaStyle,
                    isRatingInfoVisible = true,
                    rating = "4.5",
                    ratingDescription = "Excellent",
                    carFeatures = bestDealFeatures,
                ),
                null,
                onButtonClick = {
                },
                onInfoButtonClick = {
                },
            )
        }
    }
}
