/*
 * Renders CarouselClickCompose with a fixed ClicksUiState: a closable clicks unit headed "Title"
 * whose items are a stays card, a multi-city flight card and a trailing ExtraUnitItem. Each item's
 * onClicked is an empty lambda, and callbacks is a default CarouselClickActions, so the rendered
 * carousel has sample content to lay out. The lambda must run inside composition, because
 * rememberLazyListState is called from its body.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import carousel.CarouselCards
import carousel.CarouselItemContent
import carousel.FlightLegs
import com.pelratra.android.lorrazo.viewmodels.ContentUnitItem
import com.pelratra.android.lorrazo.viewmodels.ExtraUnitItem
import uistate.CarouselUnitUiState

/**
 * Because the lambda is a val on an object, one instance is built when the object initializes and
 * every caller shares it. Within that lambda, rememberLazyListState still gives each place it is
 * composed its own scroll state, kept across recompositions. Several arguments to ClicksUiState
 * and StaysCard are positional after named ones. Kotlin accepts this only while each named
 * argument sits in its own declared position, so reordering those constructors' parameters stops
 * this from compiling. The flight sample lists four airport codes against three legs.
 */
internal object CarouselClickComposeLambdas {

    // Preview content for CarouselClickCompose
    internal val lambda4: @Composable () -> Unit = {
        CarouselClickCompose(
            carouselState = CarouselUnitUiState.ClicksUiState(
                isClosable = true,
                false,
                false,
                "",
                tag = null,
                true,
                unitHeader = "Title",
                unitItems = listOf(
                    ContentUnitItem(
                        content = CarouselItemContent.StaysContent(
                            roomsGuests = "2 adults, 1 room",
                            headerTitle = "Hotel Title",
                            staysCard = CarouselCards.StaysCard(
                                null,
                                name = "Stay Name",
                                location = "Stay Location",
                                ageRating = "4.5/5",
                                moneyPriceNoFee = "$150",
                                moneyPrice = "$100"
                            ),
                            tag = null,
                            staysCardHeader = null,
                            dates = listOf("Check-in Date", "Check-out Date"),
                        ),
                        onClicked = {},
                    ),
                    ContentUnitItem(
                        content = CarouselItemContent.FlightContent(
                            dates = listOf("Web 02/06", "Thu 04/06"),
                            tag = null,
                            flightInfo = "BER",
                            airports = listOf("ZHR", "PAR", "AMS", "BER"),
                            tripType = "Multi-city",
                            travelersCabin = "1 traveler, Economy",
                            flightCard = CarouselCards.FlightsCard(
                                airlineLeg = listOf(
                                    FlightLegs(
                                        logoUrl = "",
                                        timeFlight = "11:42 a - 3:27 p",
                                        stopFlights = "nonstop"
                                    ),
                                    FlightLegs(
                                        logoUrl = "",
                                        timeFlight = "6:00 a - 10:06 a",
                                        stopFlights = "1 stop"
                                    ),
                                    FlightLegs(
                                        logoUrl = "",
                                        timeFlight = "6:00 a - 10:06 a",
                                        stopFlights = "1 stop"
                                    ),
                                ),
                                moneyPrice = "$150",
                                moneyPriceNoFee = "$100"
                            ),
                            flightCardHeader = null
                        ),
                        onClicked = {},
                    ),
                    ExtraUnitItem()
                )
            ),
            callbacks = CarouselClickActions(),
            listState = rememberLazyListState()
        )
    }
}
