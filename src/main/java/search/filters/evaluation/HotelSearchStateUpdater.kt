/*
 * Declares the stays search state mapping steps. Five of them (changeSorting, changeFilters,
 * resetYourFilters, updateYourFilter, generateSearchData) write into a HotelSearchStateBuilder
 * passed in and return nothing. The other five return a new value and leave any builder untouched.
 * Four of the builder writers are suspend functions and must be called from a coroutine.
 */
package search.filters.evaluation

import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.trips.model.responses.GetSavedResponse

/**
 * The stays search jobs' mapping tools: builds the search state from a poll response and applies
 * sort, filter, saved-state and error changes to it through the state builder.
 */
interface HotelSearchStateUpdater {

    /**
     * Converts the response-side HotelSortOption into the SortType that changeSorting takes.
     */
    fun toHotelSort(irisHotelSort: HotelSortOption): SortType

    fun changeSorting(hotelSort: SortType, builder: HotelSearchStateBuilder)

    /**
     * The result is nullable, so callers must handle a throwable that maps to no poll error.
     * Connectivity comes in as isOffline rather than being read here.
     */
    fun mapThrowable(isOffline: Boolean, throwable: Throwable): StreamingPollError?

    suspend fun changeFilters(newFilterState: HotelFilterData?, builder: HotelSearchStateBuilder)

    /**
     * Returns new search data instead of writing to a builder. A null getSavedResponse is
     * accepted.
     */
    fun setWatchStates(currentSearchData: HotelSearchData, searchWatchState: WatchState, getSavedResponse: GetSavedResponse?): HotelSearchData

    fun setNoOrLowSimilarResults(currentSearchData: HotelSearchData, similarResults: List<HotelSearchResult2>): HotelSearchData

    /**
     * Returns the adapter to send, and a null filter state is accepted. Like
     * setNoOrLowSimilarResults, it hands back its result rather than filling the builder.
     */
    fun mergeFilterDataIntoRequest(request: IrisHotelRequestAdapter, filterState: HotelFilterData?): IrisHotelRequestAdapter

    suspend fun resetYourFilters(builder: HotelSearchStateBuilder)

    suspend fun updateYourFilter(yourFilters: List<StreamingPollYourFiltersEntry>, builder: HotelSearchStateBuilder)

    /**
     * Fills the builder from the response and the two result maps and returns nothing. The saved
     * response here may be null too.
     */
    suspend fun generateSearchData(
        response: IrisHotelSearchResponse,
        resultMap: Map<String, HotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        hotelIdList: List<String>,
        getSavedResponse: GetSavedResponse?,
        builder: HotelSearchStateBuilder,
    )
}
