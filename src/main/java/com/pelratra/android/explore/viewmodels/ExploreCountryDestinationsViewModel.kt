/*
 * Builds the destination card list for one country from an ExploreState and puts it into a shared
 * adapter. update keeps only successful results whose country name matches, sorts them by flight
 * price and turns each into an ExploreDestinationViewModel on the default dispatcher. It then
 * wraps the cards with a price disclaimer and spacers. A card's wishlist click needs a city or
 * country id; with one it marks the matching cards as loading and emits wishlistToggleEvent, and
 * without one it logs the result and shows an error dialog. Each call to update cancels the
 * coroutine started by the call before it.
 */
package com.pelratra.android.explore.viewmodels

import explore.DurationValue
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.explore2.selectedStops
import com.pelratra.android.R
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.RestrictionInfoMapper
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import explore.search.ExploreSearchDayOfWeek
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExploreCountryDestinationsViewModel(
    app: Application,
    private val resizeServlet: ResizeServlet,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    internal val dispatchers: CoroutineDispatchers,
) : ObservableViewModel(app) {

    /**
     * Built from a localized pattern string and used for both the depart and return dates on every
     * card.
     */
    private val monthDayFormatter = DateTimeFormatter
        .ofPattern(app.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    /**
     * Target size passed to the resize servlet for every card image.
     */
    private val imageWidth = getDimensionPixelSize(R.dimen.explore_list_view_destination_card_width)
    private val imageHeight = getDimensionPixelSize(R.dimen.explore_list_view_search_destination_card_height)

    /**
     * Shared by update and the wishlist path, and both replace its whole item list.
     */
    val adapter: DefaultMutableAnyAdapter<AdapterItem> = DefaultMutableAnyAdapter()
    /**
     * Fires once per wishlist click that has a city or country id, carrying the clicked result.
     */
    val wishlistToggleEvent = SingleLiveEvent<ExploreResult>()

    /**
     * Holds the latest update coroutine so the next call can cancel it.
     */
    private var updateJob: Job? = null

    internal fun createExploreDestinationViewModel(
        exploreResult: ExploreResult,
        originAirportCode: String,
        filterState: ExploreFilterState,
        stops: DurationValue,
        showCovidInfo: Boolean,
        logSearchFormCallback: (StreamingFlightSearchRequest, ExploreSearchDayOfWeek?, Boolean) -> Unit,
    ): ExploreDestinationViewModel {
        // Either date is null when the result has none, and that null is passed on to the range
        // string.
        val fromDateFormatted = exploreResult.departDate?.format(monthDayFormatter)
        val toDateFormatted = exploreResult.returnDate?.format(monthDayFormatter)
        val dateRange = app.getString(com.pelratra.android.appbase.R.string.DATE_RANGE, fromDateFormatted, toDateFormatted)
        val priceString = app.getString(R.string.MM_EXPLORE_PRICE_FORMAT, exploreResult.flightInfo?.priceFormatted)

        // An image URL of null from the resize servlet becomes an empty string, and a missing city
        // name also becomes an empty string. Availability shows only when COVID info is enabled
        // and restriction info exists, and its label and color are null without restriction info.
        return ExploreDestinationViewModel(
            cardWidth = -1,
            cardStartMargin = getDimensionPixelSize(R.dimen.gap_small),
            cardEndMargin = getDimensionPixelSize(R.dimen.gap_x_small),
            cardTopMargin = getDimensionPixelSize(R.dimen.gap_x_small),
            destinationImageUrl = resizeServlet.getImageResizeUrl(
                exploreResult.city?.imageUrl,
                imageWidth,
                imageHeight,
                true
            ) ?: "",
            destinationName = exploreResult.city?.name ?: "",
            dates = dateRange,
            price = priceString,
            cabinType = getString(R.string.EXPLORE_CABIN_TYPE_ECONOMY),
            availabilityVisible = showCovidInfo && exploreResult.restrictionInfo != null,
            availabilityLabel = exploreResult.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getLabel(context) } },
            availabilityColor = exploreResult.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getColorResId() } },
            exploreResult = exploreResult,
            filterState = filterState,
            stops = stops,
            originAirportCode = originAirportCode,
            wishlistIconVisible = true,
            onWishlistClick = { onWishlistClick(exploreResult) },
            onLogSearchForm = logSearchFormCallback,
            onTrackSearchInitiated = ::trackSearchInitiated
        )
    }

    private fun onWishlistClick(exploreResult: ExploreResult) {
        // The elvis chain returns through the dialog only when both the city id and the country id
        // are null.
        exploreResult.city?.id ?: exploreResult.country?.id ?: return showInvalidExploreDestinationIdDialog(exploreResult)

        updateExploreDestinationState(exploreResult)
        wishlistToggleEvent.value = exploreResult
    }

    private fun showInvalidExploreDestinationIdDialog(exploreResult: ExploreResult) {
        Logger.errorWithExtras(message = "explore destination does not have a valid city or country id for the given coordinates") {
            addExtra("destination", exploreResult.displayName)
            addExtra("coordinates", exploreResult.airport?.coordinates)
        }
        // The error dialog command is set on the main dispatcher.
        viewModelScope.launch(dispatchers.main) {
            showExpectedErrorDialogCommand.value = R.string.INVALID_EXPLORE_DESTINATION_ID_ERROR_MESSAGE
        }
    }

    /**
     * Returns the launched Job and is handed to each card as onTrackSearchInitiated.
     */
    internal fun trackSearchInitiated(searchId: UUID) = viewModelScope.launch(handleException()) {
        flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId = searchId, action = SearchOrigin.USER)
    }

    /**
     * Cards are matched on city id alone, so a result with no city id also matches every card
     * whose city id is null. Matching cards are changed in place.
     */
    private fun updateExploreDestinationState(exploreResult: ExploreResult) {
        val updatedAdapterItemList = adapter.getItems()
            .filterIsInstance<ExploreDestinationViewModel>()
            .onEach {
                if (it.exploreResult.city?.id == exploreResult.city?.id) {
                    it.showWishlistLoading = true
                    it.wishlistIconVisible = false
                }
            }
        // The list passed here holds only the cards, so the disclaimer and spacers from update are
        // dropped from the adapter.
        adapter.updateItems(updatedAdapterItemList)
    }

    fun update(
        countryName: String,
        exploreState: ExploreState?,
        isCovidInfoShown: Boolean,
        logSearchFormCallback: (StreamingFlightSearchRequest, ExploreSearchDayOfWeek?, Boolean) -> Unit,
    ) {
        // A state that is not Success gives an empty list, so only the disclaimer and spacers get
        // rendered.
        val success = (exploreState?.uiState as? ExploreUIState.Success)
        val destinations = success?.filteredResults ?: emptyList()

        // A null or empty airport code, or a null filter state on the next line, returns without
        // changing the adapter.
        val airportCode = exploreState?.query?.airportCode.takeUnless { it.isNullOrEmpty() } ?: return

        val filterState = exploreState?.filterState ?: return

        // The previous update is cancelled from within the new one
        val updateJob = this.updateJob
        this.updateJob = viewModelScope.launch {
            updateJob?.cancel()
            // Filtering, sorting and building the cards run off the main thread.
            val viewModels = withContext(dispatchers.default) {
                destinations.asSequence()
                    .filter {
                        it.country?.name == countryName
                    }
                    .sortedBy { it.flightInfo?.price }
                    .map {
                        createExploreDestinationViewModel(
                            exploreResult = it,
                            originAirportCode = airportCode,
                            showCovidInfo = isCovidInfoShown,
                            filterState = filterState,
                            stops = exploreState.query.selectedStops,
                            logSearchFormCallback = logSearchFormCallback,
                        )
                    }
                    .toList()
            }

            // The final order is disclaimer, spacer, cards, then spacer.
            val adapterItems = mutableListOf<AdapterItem>()
            adapterItems.add(ExplorePriceDisclaimerAdapterItem())
            adapterItems.add(HorizontalEmptySpaceViewModel(getDimensionPixelSize(R.dimen.gap_x_small)))
            adapterItems.addAll(viewModels)
            adapterItems.add(HorizontalEmptySpaceViewModel(getDimensionPixelSize(R.dimen.gap_x_small)))

            // Runs back on the viewModelScope dispatcher after withContext returns, and is skipped
            // if a newer update cancelled this job.
            adapter.updateItems(adapterItems)
        }
    }
}
