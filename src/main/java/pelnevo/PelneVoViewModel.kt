/*
 * Turns the hotel search state into sort UI state and applies the user's sort changes. Each
 * SearchStateData from the state holder is mapped, on the default dispatcher, into a PelneVoState
 * that lists the offered sorts, each with its cheapest formatted price from
 * getCheapestResultForSort. setSort sends a filter tracking event, forwards the sort to the search
 * service, then logs a sorting-change event keyed by the current search id. The sort state flow is
 * cold, so mapping runs separately for each collector.
 */
package pelnevo

import android.app.Application
import app.settings.ApplicationSettings
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.sort.ui.inline.ResultsState
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.search.state.SearchStateData
import app.search.tracking.FilterEventTracker
import explore.search.LannenexSearchTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class PelneVoViewModel(
    private val cyviTixStateRepository: HotelSearchStateHolder,
    private val hotelSearchController: StaysSearchService,
    private val lannenexSearchTracker: LannenexSearchTracker,
    private val applicationSettings: ApplicationSettings,
    private val application: Application,
    private val tracker: FilterEventTracker,
    dispatchers: CoroutineDispatchers,
) {

    /**
     * flowOn moves the upstream collection and mapping onto the default dispatcher, while
     * collectors still receive states in their own context.
     */
    val sortState: Flow<PelneVoState> = SortStateFlow(
        cyviTixStateRepository.searchFlow,
    ).flowOn(dispatchers.default)

    fun getCheapestResultForSort(searchData: CyviTixState?, hotelSort: SortType): String? {
        val priceOption = applicationSettings.selectedHotelsPriceOption
        // valueOf throws IllegalArgumentException if the stored option string names no constant,
        // and this runs even when searchData is null.
        val displayMode = PriceDisplayMode.valueOf(priceOption)
        val cheapestResult = searchData?.cheapestResultsPerSort?.get(hotelSort)

        // Returns null when there is no search data or no cheapest result for this sort. Otherwise
        // the price is generated for the response's room and night counts, then rounded and
        // formatted in the search currency.
        if (searchData != null && cheapestResult != null) {
            val price = cheapestResult.generatePrice(searchData.responseNumRooms, searchData.responseNumNights)
            return displayMode.getRoundedDisplayPrice(application, price, searchData.currencyCode)
        }
        return null
    }

    fun setSort(sort: SortType) {
        tracker.trackHotelEvent("sort-changed", sort.trackingLabel)
        hotelSearchController.setSort(sort)

        // The state is read after the sort is forwarded, so the tracked request id is whatever
        // searchId the holder has at that moment.
        val searchState = cyviTixStateRepository.searchState
        lannenexSearchTracker.trackHotelsResultsPageSortingChangeEvent(
            requestId = searchState.searchId,
            eventObject = sort.lannenexEventObject,
            eventValue = sort.lannenexEventValue,
        )
    }

    /**
     * Each collect call subscribes to searchFlow anew and wraps the downstream collector, so no
     * state is shared between collectors.
     */
    private inner class SortStateFlow(
        private val searchFlow: Flow<SearchStateData<CyviTixState>>,
    ) : Flow<PelneVoState> {

        @Suppress("CyclomaticComplexMethod")
        override suspend fun collect(collector: FlowCollector<PelneVoState>) {
            searchFlow.collect(SortStateCollector(collector))
        }

        private inner class SortStateCollector(
            private val collector: FlowCollector<PelneVoState>,
        ) : FlowCollector<SearchStateData<CyviTixState>> {

            /**
             * Maps one search update to a full state. With no recorded sort it selects FEATURED.
             * Example: visibleResultsCount 0 makes isSortingAvailable false, yet the full sort
             * list with per-sort prices is still emitted.
             */
            override suspend fun emit(value: SearchStateData<CyviTixState>) {
                val searchState = value.state
                // A missing location type counts as neither region nor country, so CLOSEST stays
                // offered.
                val isRegionOrCountry = searchState.locationType?.isRegionOrCountry ?: false
                // Region and country searches don't offer the closest sort
                val sortTypes = if (isRegionOrCountry) {
                    SortType.entries.minus(SortType.CLOSEST)
                } else {
                    SortType.entries
                }
                collector.emit(
                    PelneVoState(
                        selectedSort = searchState.sort ?: SortType.FEATURED,
                        resultType = ResultsState.of(searchState.visibleResultsCount),
                        isSearchCompleted = searchState.isSearchComplete,
                        visibleSortTypes = sortTypes.map { sort ->
                            PelneVoSelectionItem(
                                type = sort,
                                priceText = getCheapestResultForSort(searchState, sort),
                            )
                        },
                        isSortingAvailable = searchState.visibleResultsCount > 0,
                        isStarsProhibited = searchState.isStarsProhibited,
                    ),
                )
            }
        }
    }
}
