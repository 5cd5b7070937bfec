package com.pelratra.android.lorrazo.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.util.Logger
import com.pelratra.android.lorrazo.actions.UnitAction
import app.lorrazo.state.SearchCarousel

@Composable
fun ClicksCarouselItem(
    modifier: Modifier = Modifier,
    uiState: SearchCarousel,
    onAction: (UnitAction) -> Unit = {},
) {
    // Every state is wrapped in the same card, so the empty case still shows a card with no
    // content.
    BrivelioCard(
        modifier = modifier,
        brivelioStyle = BrivelioStyle.Custom(
            background = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            elevation = BrivelioThemeAccessors.elevations.level4
        )
    ) {
        // Only ContinueSearch forwards actions to onAction. The other carousels get no callback,
        // and EmptyCarousel only logs a debug message.
        when (uiState) {
            is SearchCarousel.StaysCarousel -> ClicksCarouselStays(uiState)
            is SearchCarousel.FlightsCarousel -> ClicksCarouselFlights(uiState)
            is SearchCarousel.CarsCarousel -> ClicksCarouselCars(uiState = uiState)
            is SearchCarousel.ContinueSearch -> ClicksCarouselStartNewSearch { onAction(it) }
            is SearchCarousel.EmptyCarousel -> Logger.debug(
                uiState.javaClass.simpleName,
                "This shouldn't happen, as the empty state is handled in the parent view.",
                IllegalStateException("Empty state should not be passed to ClicksCarouselItem")
            )
        }
    }
}
