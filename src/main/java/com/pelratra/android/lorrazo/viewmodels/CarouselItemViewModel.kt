/*
 * Builds one fixed SearchCarousel state for a stays, flights or cars carousel item and exposes it
 * as uiState, created once in the property initializer. Each branch turns optional content into
 * display strings with orEmpty and takes the first and last display dates as the start and end of
 * the search. A display card is built only when the item has one. A click forwards the item's
 * action to the dispatcher with no completion callback.
 */
package com.pelratra.android.lorrazo.viewmodels

import app.lorrazo.state.CarouselItemLeg
import app.lorrazo.state.SearchCarousel
import app.lorrazo.state.UnitContent
import app.resources.IrisUrlBuilder
import carousel.CarouselItemContent
import com.pelratra.android.core.toolkit.text.orEmpty
import com.pelratra.android.lorrazo.actions.UnitAction
import kotlinx.coroutines.flow.MutableStateFlow
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

class CarouselItemViewModel(
    carouselItem: CarouselItemContent,
    private val dispatcher: DynamicUnitActionHandler
) : SearchCarouselItem {

    override val uiState: MutableStateFlow<SearchCarousel> =
        MutableStateFlow(createUiState(carouselItem))

    /**
     * With no else branch, the compiler requires these branches to cover every CarouselItemContent
     * subtype, so a new subtype needs its own branch.
     */
    private fun createUiState(carouselItem: CarouselItemContent): SearchCarousel {
        return when (carouselItem) {
            is CarouselItemContent.Stays -> {
                var image: String? = null
                val title = carouselItem.localizedTitle.orEmpty()
                // With a single date, check-in and check-out both show it; with none, both are
                // empty.
                val firstDate = carouselItem.displayDates.firstOrNull().orEmpty()
                val lastDate = carouselItem.displayDates.lastOrNull().orEmpty()
                val subtitle = carouselItem.localizedSubtitle.orEmpty()
                val staysContent =
                    carouselItem.displayCard?.let { displayCard ->
                        displayCard.image?.urls?.values?.firstOrNull()?.let {
                            image = IrisUrlBuilder.buildAbsoluteUrl(it)
                        }
                        UnitContent.StaysContent(
                            stayImageUrl = image,
                            stayName = displayCard.title.orEmpty(),
                            stayLocation = displayCard.location.orEmpty(),
                            stayReview = displayCard.reviewScore.orEmpty(),
                            stayPrice = (displayCard.price ?: displayCard.oldPrice).orEmpty()
                        )
                    }
                SearchCarousel.Stays(
                    title = title,
                    checkInDate = firstDate,
                    checkOutDate = lastDate,
                    stayParams = subtitle,
                    displayCard = staysContent,
                    displayPrice = carouselItem.searchDisplayPrice
                )
            }
            is CarouselItemContent.Flights -> carouselItem.toFlightUiState()
            is CarouselItemContent.Cars -> {
                // Consecutive repeats of the same location are skipped
                val distinctLocations = mutableListOf<CharSequence>().apply {
                    // Example: locations [A, A, B, A] give [A, B, A]. A leading empty location is
                    // also dropped, because the last element of an empty list reads as empty text.
                    carouselItem.locations.forEach { location: CharSequence ->
                        if (this.lastOrNull().orEmpty() != location) add(location)
                    }
                }
                val firstDate = carouselItem.displayDates.firstOrNull().orEmpty()
                // The first subtitle is shown as the pickup time and the second as the drop-off
                // time, paired with the first and last dates.
                val firstSubtitle = carouselItem.localizedSubtitle.orEmpty()
                val lastDate = carouselItem.displayDates.lastOrNull().orEmpty()
                val secondSubtitle = carouselItem.localizedSubtitle2.orEmpty()

                var image: String? = null
                val displayCard =
                    carouselItem.displayCard?.let { displayCard ->
                        displayCard.image?.urls?.values?.firstOrNull()?.let {
                            image = IrisUrlBuilder.buildAbsoluteUrl(it)
                        }
                        UnitContent.CarsContent(
                            carImageUrl = image,
                            carName = displayCard.title.orEmpty(),
                            carType = displayCard.subtitle.orEmpty(),
                            oldLocalizedPrice = displayCard.oldPrice.orEmpty(),
                            localizedPrice = displayCard.price.orEmpty()
                        )
                    }

                SearchCarousel.Cars(
                    locations = distinctLocations,
                    pickupDate = firstDate,
                    pickupTime = firstSubtitle,
                    dropOffDate = lastDate,
                    dropOffTime = secondSubtitle,
                    displayCard = displayCard,
                    displayPrice = carouselItem.searchDisplayPrice
                )
            }
        }
    }

    private fun CarouselItemContent.Flights.toFlightUiState(): SearchCarousel {
        // Consecutive repeats of the same title are skipped
        val locations = mutableListOf<CharSequence?>(localizedTitle).apply {
                additionalLocalizedTitles.orEmpty()
                    .forEach { title ->
                        if (lastOrNull().orEmpty() != title) add(title)
                    }
            }.filterNotNull()
        val displayCard = displayCard?.let { displayCard ->
            val oldPrice = displayCard.oldPrice.orEmpty()
            val newPrice = displayCard.price.orEmpty()
            // Missing legs give an empty leg list, so the card still shows its prices.
            val flightLegs = displayCard.legs.orEmpty().map { leg ->
                CarouselItemLeg(
                    airlineIconUrl = leg.airlineIcon,
                    formattedTimeRange = leg.timeRange,
                    numberOfStops = leg.numberOfStops
                )
            }
            UnitContent.FlightsContent(
                oldLocalizedPrice = oldPrice,
                localizedPrice = newPrice,
                legs = flightLegs
            )
        }

        return SearchCarousel.Flights(
            title = locations,
            departureDates = displayDates,
            flexDates = flexDates,
            flightSearchType = localizedSubtitle,
            searchParams = localizedSubtitle2,
            displayCard = displayCard,
            displayPrice = searchDisplayPrice
        )
    }

    private val action: UnitAction? = carouselItem.action

    /**
     * Without an action a click does nothing; unlike the button unit, no loading callback is
     * passed.
     */
    fun onItemClicked() {
        action?.let { action ->
            val data = HandleDynamicUnitActionData(action)
            dispatcher.executeAction(data)
        }
    }
}
