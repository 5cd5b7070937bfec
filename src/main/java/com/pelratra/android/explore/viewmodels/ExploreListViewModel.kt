/*
 * Builds the Explore list screen: results from a successful explore state are grouped by country,
 * the cheapest result per city is kept, and the groups are ordered by price. Each country becomes
 * a title row plus a horizontal row with its own nested adapter of destination cards. update()
 * does the sorting inside an Rx Single and builds the adapter on the main scheduler, cancelling
 * any earlier build still in progress. Card clicks return through this class to start a wishlist
 * loading state, report errors, open a country's full list through visibilitiesEvent, or track a
 * search.
 */
package com.pelratra.android.explore.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.AppFeatureConfig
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
import com.pelratra.android.explore.ui.ExploreViewVisibilities
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.core.coroutines.handleException
import app.explore2.selectedStops
import explore.DurationValue
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import schedulers.SchedulersProvider
import explore.search.ExploreSearchDayOfWeek
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class ExploreListViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    val appConfig: AppFeatureConfig,
    private val resizeServlet: ResizeServlet,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
) : ObservableViewModel(app) {

    /**
     * Outer list adapter; it holds one DestinationsViewModel per country, and
     * updateExploreDestinationState later searches it to reach that country's nested card adapter.
     */
    val adapter = DefaultMutableAnyAdapter<AdapterItem>()
    val wishlistToggleEvent = SingleLiveEvent<ExploreResult>()
    val visibilitiesEvent = SingleLiveEvent<ExploreViewVisibilities>()

    /**
     * Only the latest update() subscription is kept, so a newer state cancels the previous build
     * before it can overwrite the adapter.
     */
    private var updateDisposable: Disposable? = null
    /**
     * The pattern comes from a string resource, so the date shown on each card follows the app's
     * localized format.
     */
    private val monthDayFormatter = DateTimeFormatter.ofPattern(
        app.getString(AppResources.StringResources.WEEKDAY_COMMA_MONTH_DAY),
    )
    private val imageWidth = getDimensionPixelSize(AppResources.DimenResources.explore_list_view_destination_card_width)
    private val imageHeight = getDimensionPixelSize(AppResources.DimenResources.explore_list_view_search_destination_card_height)
    /**
     * Holds the last country-to-results map from sortExploreResults, in display order; only the
     * update() success callback writes it.
     */
    private var sortedExploreResults: Map<String, List<ExploreResult>> = mapOf()

    fun update(
        exploreState: ExploreState,
        showCovidInfo: Boolean,
        onSearchFormLogCallback: (
            StreamingFlightSearchRequest,
            ExploreSearchDayOfWeek?,
            Boolean,
        ) -> Unit,
    ) {
        // Disposing first stops a slower, older sort from landing after a newer one and replacing
        // its items.
        updateDisposable?.dispose()
        updateDisposable = Single.fromCallable {
            sortExploreResults(exploreState)
        }
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Runs after observeOn(main), so the field and the adapter are only changed on the
                // main scheduler.
                sortedExploreResults = it

                val items = mutableListOf<AdapterItem>()
                items += ExplorePriceDisclaimerAdapterItem()
                // The map keeps insertion order, so countries appear cheapest first, as
                // sortExploreResults arranged them.
                sortedExploreResults.toMap().forEach {
                    items += createTitleViewModel(it)
                    // requireNotNull makes a non-null filter state and a non-empty origin airport
                    // code preconditions: an empty code becomes null through ifEmpty and then
                    // throws.
                    items += DestinationsViewModel(
                        key = it.key,
                        adapter = createCountryDestinationsAdapter(
                            it,
                            requireNotNull(exploreState.filterState),
                            requireNotNull(exploreState.query.airportCode.ifEmpty { null }),
                            showCovidInfo,
                            exploreState.query.selectedStops,
                            onSearchFormLogCallback,
                        ),
                    )
                }
                // Trailing spacer after the last country row; the price disclaimer is always the
                // first item.
                items += HorizontalEmptySpaceViewModel(getDimensionPixelSize(AppResources.DimenResources.gap_xxxx_large))
                adapter.updateItems(items)
            }, handleError())
    }

    override fun onCleared() {
        updateDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Builds one country's horizontal row: a card per result in the given order, then a vertical
     * spacer at the end.
     */
    private fun createCountryDestinationsAdapter(
        destinations: Map.Entry<String, List<ExploreResult>>,
        filterState: ExploreFilterState,
        originAirportCode: String,
        showCovidInfo: Boolean,
        stops: DurationValue,
        onSearchFormLogCallback: (
            StreamingFlightSearchRequest,
            ExploreSearchDayOfWeek?,
            Boolean,
        ) -> Unit,
    ): DefaultMutableAnyAdapter<AdapterItem> {
        val destinationsAdapter = DefaultMutableAnyAdapter<AdapterItem>()
        // Flag that is set only before the first card, so only that card gets the larger end gap.
        val isFirstCardPadding = AtomicBoolean(true)
        destinationsAdapter.addItems(
            destinations.value.map { exploreResult ->
                val dates = app.getString(
                    com.pelratra.android.appbase.AppResources.StringRes.DATE_RANGE,
                    exploreResult.departDate?.format(monthDayFormatter),
                    exploreResult.returnDate?.format(monthDayFormatter),
                )
                // A missing flight price is passed to the format as null rather than skipped.
                val formattedPrice = app.getString(
                    AppResources.StringResources.MM_EXPLORE_PRICE_FORMAT,
                    exploreResult.flightInfo?.priceFormatted,
                )
                // The city image is requested at the card's pixel size, with the two dimensions
                // read once when the view model is created.
                val cityImageUrl = resizeServlet.getImageResizeUrl(
                    exploreResult.city?.imageUrl,
                    this.imageWidth,
                    this.imageHeight,
                    true,
                )

                ExploreDestinationViewModel(
                    cardWidth = getDimensionPixelSize(AppResources.DimenResources.explore_list_view_destination_card_width),
                    cardStartMargin = getDimensionPixelSize(AppResources.DimenResources.gap_x_small),
                    cardEndMargin = getDimensionPixelSize(AppResources.DimenResources.gap_x_small).takeIf {
                        // getAndSet returns true for the first card, so takeIf gives null and
                        // gap_base is used; each later card gets false, which keeps gap_x_small.
                        !isFirstCardPadding.getAndSet(false)
                    } ?: getDimensionPixelSize(AppResources.DimenResources.gap_base),
                    cardTopMargin = 0,
                    destinationImageUrl = cityImageUrl ?: "",
                    destinationName = exploreResult.city?.name ?: "",
                    dates = dates,
                    price = formattedPrice,
                    cabinType = getString(AppResources.StringResources.EXPLORE_CABIN_TYPE_ECONOMY),
                    availabilityVisible = showCovidInfo && exploreResult.restrictionInfo != null,
                    availabilityLabel = exploreResult.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getLabel(context) } },
                    availabilityColor = exploreResult.restrictionInfo?.let { with(RestrictionInfoMapper) { it.getColorResId() } },
                    exploreResult = exploreResult,
                    filterState = filterState,
                    originAirportCode = originAirportCode,
                    onWishlistClick = { _ ->
                        val uuid = (
                            exploreResult.city?.id
                                ?: exploreResult.country?.id
                            )
                        if (uuid != null) {
                            // A city id, or a country id if there is none, must exist before the
                            // wishlist is toggled; the card shows loading first and then the event
                            // is sent for the observer to handle.
                            updateExploreDestinationState(exploreResult)
                            wishlistToggleEvent.value = exploreResult
                        } else {
                            // Without either id, nothing is toggled; the case is logged and an
                            // error dialog is shown instead.
                            showInvalidExploreDestinationIdDialog(exploreResult)
                        }
                    },
                    onLogSearchForm = onSearchFormLogCallback,
                    onTrackSearchInitiated = ::trackSearchInitiated,
                    stops = stops,
                )
            },
        )
        // Added after the mapped cards so it always sits last in the row.
        destinationsAdapter.addItem(ExploreVerticalEmptySpaceAdapterItem())
        return destinationsAdapter
    }

    /**
     * "See all" shows only when a country has more than one destination, and clicking it passes
     * the country name to onSeeAllCountryDestinationsClicked.
     */
    private fun createTitleViewModel(destinations: Map.Entry<String, List<ExploreResult>>): DestinationsTitleViewModel {
        return DestinationsTitleViewModel(
            country = destinations.key,
            destinationsCountText = getQuantityString(AppResources.AppPluralResources.EXPLORE_DESTINATIONS, destinations.value.size),
            seeAllTextVisibility = destinations.value.size > 1,
            onSeeAllTextClicked = this::onSeeAllCountryDestinationsClicked,
        )
    }

    internal fun onSeeAllCountryDestinationsClicked(country: String) {
        visibilitiesEvent.value = ExploreViewVisibilities.CountryDestinationsVisible(country)
    }

    private fun showInvalidExploreDestinationIdDialog(exploreResult: ExploreResult) {
        Logger.errorWithExtras(message = "explore destination does not have a valid city or country id for the given coordinates") {
            addExtra("destination", exploreResult.displayName)
            addExtra("coordinates", exploreResult.airport?.coordinates)
        }
        // postValue rather than setValue, so the dialog command can be sent from any thread.
        showExpectedErrorDialogCommand.postValue(AppResources.StringResources.INVALID_EXPLORE_DESTINATION_ID_ERROR_MESSAGE)
    }

    /**
     * Only an ExploreUIState.Success with filtered results produces entries; any other state gives
     * an empty map and so an empty country list.
     */
    private fun sortExploreResults(exploreState: ExploreState): Map<String, List<ExploreResult>> {
        val mapResult = mutableMapOf<String, MutableList<ExploreResult>>()
        (exploreState.uiState as? ExploreUIState.Success)?.filteredResults?.forEach { exploreResult ->
            val country = exploreResult.country?.name ?: ""
            val resultsList = mapResult[country]
            if (resultsList != null) {
                // Cities are matched by name, not id, within a single country.
                val oldSameDestinationResult = resultsList.firstOrNull {
                    it.city?.name == exploreResult.city?.name
                }
                // The -1 fallback only matters when no earlier same-city result exists, and in
                // that case the lower-price branch is skipped anyway.
                val oldPrice = oldSameDestinationResult?.flightInfo?.price ?: -1
                val newPrice = exploreResult.flightInfo?.price
                // Example: Paris at 200 is already in France's list; Paris at 120 removes every
                // Paris entry and appends the new one. A same-city result that is not cheaper, or
                // has no price, is appended as it is.
                if (oldSameDestinationResult != null && newPrice != null && newPrice < oldPrice) {
                    // Destination with same name with a lower price detected. Exclude the old already sorted one.
                    val updatedListWithoutLastItem = resultsList.filter {
                        it.city?.name != oldSameDestinationResult.city?.name
                    }.toMutableList()
                    updatedListWithoutLastItem += exploreResult
                    mapResult[country] = updatedListWithoutLastItem
                } else {
                    resultsList.add(exploreResult)
                }
            } else {
                mapResult[country] = mutableListOf(exploreResult)
            }
        }
        mapResult.forEach { (_, countryResults) ->
            if (countryResults.size > 1) {
                // Sorts each country by ascending price; with sortBy, results that have no price
                // come before priced ones.
                countryResults.sortBy { it.flightInfo?.price }
            }
        }
        // Countries are ordered by the price of their first, cheapest result, and toMap keeps that
        // order. Example: Spain starting at 90 comes before France starting at 120.
        return mapResult.toList().sortedBy { it.second[0].flightInfo?.price }.toMap()
    }

    /**
     * Passed to every card as a function reference; any exception is handled by handleException()
     * and stays inside the coroutine.
     */
    internal fun trackSearchInitiated(uuid: UUID) = viewModelScope.launch(handleException()) {
        flightSearchPerformanceTracker.trackSearchInitiated(uuid, SearchOrigin.USER)
    }

    private fun updateExploreDestinationState(exploreResult: ExploreResult) {
        // Finds the country row using the same empty-string fallback key that sortExploreResults
        // used, so results without a country name still match.
        adapter.getItems().filterIsInstance<DestinationsViewModel>().firstOrNull { destinationsViewModel ->
            destinationsViewModel.key == (exploreResult.country?.name ?: "")
        }?.let { destinationsViewModel ->
            val updatedResults = destinationsViewModel.adapter.getItems().map { adapterItem ->
                if (adapterItem is ExploreDestinationViewModel && adapterItem.exploreResult.city?.id == exploreResult.city?.id) {
                    adapterItem.showWishlistLoading = true
                    adapterItem.wishlistIconVisible = false
                }
                adapterItem
            }
            // The same item objects were changed in place, and passing them back through
            // updateItems is what refreshes the nested row.
            destinationsViewModel.adapter.updateItems(updatedResults)
        }
    }
}
