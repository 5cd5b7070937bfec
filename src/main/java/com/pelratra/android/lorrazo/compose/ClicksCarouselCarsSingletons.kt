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
 * Composable lambdas are held as vals on an object, so each is built once and every caller gets
 * the same instance.
 */
internal object ClicksCarouselCarsSingletons {
    // Arrow drawn between the origin and the destination
    internal val dividerIconLambda: @Composable (String) -> Unit = {
        BrivelioImage(
            imageResource = BrivelioIcons.Navigation.arrowForwardSmall,
            contentDescription = stringResource(R.ClicksCarouselStrings.CAROUSEL_CLICKS_FLIGHT_ORIGIN_DESTINATION_DIVIDER_CONTENT_DESCRIPTION),
            colorFilter = ColorFilter.tint(BrivelioThemeAccessors.colorScheme.foregroundNeutralDefault)
        )
    }

    internal val imageContentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Fixed sample state: only matchedOneUnitContent is set and matchedListContent is
            // null, exercising the single-car branch of the cars carousel.
            val uiState = SearchCarousel.CarsCarousel(
                listOfCityIds = listOf("New York", "Los Angeles"),
                startDateTimeShort = "Tue 2/2",
                startTimeFormatted = "10:00 AM",
                endDateTimeShort = "Wed 2/12",
                endTimeFormatted = "2:00 PM",
                matchedOneUnitContent = UnitContent.CarsContent(
                    "https://example.com/car.jpg",
                    "Toyota Camry",
                    "Sedan",
                    "$120",
                    "$100"
                ),
                matchedListContent = null
            )
            ClicksCarouselCars(uiState = uiState)
        }
    }

    internal val contentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The reverse of the image variant: no single-car content, only the "$120" list text,
            // with the same cities and dates.
            val uiState = SearchCarousel.CarsCarousel(
                listOfCityIds = listOf("New York", "Los Angeles"),
                startDateTimeShort = "Tue 2/2",
                startTimeFormatted = "10:00 AM",
                endDateTimeShort = "Wed 2/12",
                endTimeFormatted = "2:00 PM",
                matchedOneUnitContent = null,
                matchedListContent = "$120"
            )
            ClicksCarouselCars(uiState = uiState)
        }
    }
}
