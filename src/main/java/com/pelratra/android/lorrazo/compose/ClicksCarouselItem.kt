/*
 * Renders one search carousel as a themed card, choosing the card body from the SearchCarousel
 * subtype. The when over carouselState picks the matching carousel composable. The caller's
 * onContinueSearchClick receives the VerticalType chosen in the start-new-search carousel.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.util.Logger
import com.pelratra.android.lorrazo.actions.VerticalType
import app.lorrazo.state.SearchCarousel

@Composable
fun ClicksCarouselItem(
    modifier: Modifier = Modifier,
    carouselState: SearchCarousel,
    onContinueSearchClick: (VerticalType) -> Unit = {},
) {
    // The card is emitted before the when, so every variant shares this surface color and level-4
    // elevation, and the Empty branch still produces a card, just with nothing inside it.
    BrivelioCard(
        modifier = modifier,
        style = BrivelioStyle.Custom(
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            elevation = BrivelioThemeAccessors.elevations.level4
        )
    ) {
        // Only ContinueSearch forwards clicks to onContinueSearchClick. The other carousels get no
        // callback, and Empty only logs a debug message.
        when (carouselState) {
            is SearchCarousel.Stays -> ClicksCarouselStays(carouselState)
            is SearchCarousel.Flights -> ClicksCarouselFlights(carouselState)
            is SearchCarousel.Cars -> ClicksCarouselCars(uiState = carouselState)
            is SearchCarousel.ContinueSearch -> ClicksCarouselStartNewSearch { onContinueSearchClick(it) }
            is SearchCarousel.Empty -> Logger.debug(
                carouselState.javaClass.simpleName,
                "This shouldn't happen, as the empty state is handled in the parent view.",
                IllegalStateException("Empty state should not be passed to ClicksCarouselItem")
            )
        }
    }
}
