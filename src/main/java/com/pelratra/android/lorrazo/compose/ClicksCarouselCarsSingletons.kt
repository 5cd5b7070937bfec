/*
 * Holds composable lambdas for the cars carousel: an arrow image tinted with the theme's neutral
 * foreground color, and two sample layouts. Each sample builds a fixed SearchCarousel.Cars state
 * and hands it to ClicksCarouselCars inside a full-width box aligned to the top start. The two
 * samples share cities and dates and differ only in whether a car card or a display price is
 * supplied. As vals of an object, each lambda is created once and the same instance is reused by
 * every caller.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import app.lorrazo.state.SearchCarousel
import app.lorrazo.state.UnitContent
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioImage
import com.pelratra.android.dynamic.units.R
import brivelio.icons.BrivelioIcons

/**
 * Callers read these lambdas as values, so they get the same lambda on every composition rather
 * than a new one.
 */
internal object ClicksCarouselCarsSingletons {
    // Arrow drawn between the origin and the destination
    internal val dividerIconLambda: @Composable (String) -> Unit = {
        BrivelioImage(
            painter = BrivelioIcons.Navigation.arrowForwardSmall,
            contentDescription = stringResource(R.ClicksCarouselStrings.CAROUSEL_CLICKS_FLIGHT_ORIGIN_DESTINATION_DIVIDER_CONTENT_DESCRIPTION),
            colorFilter = ColorFilter.tint(BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
        )
    }

    /**
     * The state below is built inside the lambda without remember, so a new SearchCarousel.Cars is
     * created each time this content recomposes.
     */
    internal val imageContentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Fixed sample state: only the display card is set and the display price is
            // null, exercising the single-car branch of the cars carousel.
            val uiState = SearchCarousel.Cars(
                locations = listOf("New York", "Los Angeles"),
                pickupDate = "Tue 2/2",
                pickupTime = "10:00 AM",
                dropOffDate = "Wed 2/12",
                dropOffTime = "2:00 PM",
                displayCard = UnitContent.CarsContent(
                    "https://example.com/car.jpg",
                    "Toyota Camry",
                    "Sedan",
                    "$120",
                    "$100"
                ),
                displayPrice = null
            )
            // The carousel sits inside a Box that fills the width and anchors its content at the
            // top start.
            ClicksCarouselCars(uiState = uiState)
        }
    }

    /**
     * This uses the same Box and the same trip details as imageContentLambda, so the two results
     * differ only in card versus price.
     */
    internal val contentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The reverse of the image variant: no car card, only the "$120" price,
            // with the same cities and dates.
            val uiState = SearchCarousel.Cars(
                locations = listOf("New York", "Los Angeles"),
                pickupDate = "Tue 2/2",
                pickupTime = "10:00 AM",
                dropOffDate = "Wed 2/12",
                dropOffTime = "2:00 PM",
                displayCard = null,
                displayPrice = "$120"
            )
            // Gets only the state, with no modifier.
            ClicksCarouselCars(uiState = uiState)
        }
    }
}
