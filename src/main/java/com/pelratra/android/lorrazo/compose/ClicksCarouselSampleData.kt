package com.pelratra.android.lorrazo.compose

import app.lorrazo.state.ClicksState
import app.lorrazo.state.SearchCarousel
import app.lorrazo.state.UnitContent
import com.pelratra.android.lorrazo.viewmodels.ContinueSearchUnitItem

/**
 * Sample states the clicks carousel previews draw: a car search with its result card.
 */
internal object ClicksCarouselSampleData {
    val SimpleSampleCar = SearchCarousel.Cars(
        locations = listOf("Berlin", "Munich"),
        pickupDate = "Thu 04/06",
        pickupTime = "10:00",
        dropOffDate = "Sun 07/06",
        dropOffTime = "10:00",
        displayCard = UnitContent.CarsContent(null, "Compact", "VW Golf or similar", "$180", "$150"),
        displayPrice = null
    )
}

/** A stay search with its result card, as the clicks carousel shows it. */
internal val StaysContentForClicks = SearchCarousel.Stays(
    title = "Hotel Title",
    checkInDate = "Check-in Date",
    checkOutDate = "Check-out Date",
    stayParams = "2 adults, 1 room",
    displayCard = UnitContent.StaysContent(null, "Stay Name", "Stay Location", "4.5/5", "$100"),
    displayPrice = null
)

/** A stay search without a result card: only its price shows. */
internal object StaysContentForChat {
    val StaysCarousel: SearchCarousel = StaysContentForClicks.copy(displayCard = null, displayPrice = "$100")
}

/** A clicks carousel holding only the card that starts a new search. */
internal fun getPreviewUiState() = ClicksState.ClicksUiState(
    unitVisible = true,
    isTallCard = false,
    isBadgeVisible = false,
    badgeText = "",
    badgeStyle = null,
    isTitleVisible = true,
    title = "Title",
    items = listOf(ContinueSearchUnitItem())
)
