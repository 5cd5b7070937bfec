/*
 * Specifies the car search state that search screens and poll handling read and update: the
 * request and search id, raw, filtered and sorted results, filter and sort choices, poll progress
 * and failure details. Search lifecycle events (onSearchStart, onError, onExpired,
 * onPostponeExpiry) each return a CarSearchState. Poll responses are merged into the earlier
 * results through setIrisPollResponseAndMergeWithPrevious, which hands back the updated state
 * later as a Single. A few members instead change state in place: the writable sort, setBriteRex
 * and updateCarSharingBannerToShown.
 */
package carsearch

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.iris.car.PriceBasis
import app.search.state.SearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarSearchCheapestInfo
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.elvavo.service.ElvaVoProgress
import io.reactivex.rxjava3.core.Single
import search.poll.PollState
import search.results.IrisCarPagedResponse
import search.results.PollResponseDetails
import search.results.SearchUiState
import search.results2.SearchResultItem

interface CarSearchState : SearchState {
    val offlineDialogAlreadyShown: Boolean
    val pollError: StreamingPollError
    val request: StreamingCarSearchRequest
    val searchId: String
    val rawResultsCount: Int
    val rawOpaqueResults: List<CarSearchResult>
    val rawResults: List<CarSearchResult>
    val rawResultIds: List<String>
    val filteredSortedResults: List<CarSearchResult>
    /**
     * Narrows the inherited filterData to the car-specific CarFilterData type.
     */
    override val filterData: CarFilterData
    val filterParameters: String
    val filteredResultCount: Int
    val carTypesFiltering: List<String>
    val briteRex: CarBriteRex
    val currencyCode: String
    val priceMode: PriceBasis
    val collatedResultsWithAds: List<SearchResultItem>
    val collatedResultsWithAdsCount: Int
    val displayMessages: List<SearchDisplayMessage>
    val draleVikDetails: StreamingPollResponseDraleVikDetails
    val yourFilters: List<StreamingPollYourFiltersEntry>
    val pagedPollResponse: Map<Int, @JvmSuppressWildcards IrisCarPollResponse>
    val activeFilterState: CarFilterData
    /**
     * Non-null, unlike the writable sort below, which may be null.
     */
    val sortOrDefault: SearchSort
    var sort: SearchSort?
    val searchSessionSort: SearchSort?
    val preFiltering: CarsFilterSelections
    val uiState: SearchUiState
    val pollProgress: ElvaVoProgress
    val pollResponseDetails: PollResponseDetails
    val hasPrivateRate: Boolean
    val fatalCause: Throwable
    val fatal: FatalType

    fun isCaptchaRequired(): Boolean

    fun isCarSharingBannerShown(): Boolean

    fun updateCarSharingBannerToShown()

    fun isFirstPhaseComplete(): Boolean

    /**
     * Only request is required; preFiltering may be null, and sort and isSameSearch default to
     * null and false.
     */
    fun onSearchStart(
        request: StreamingCarSearchRequest,
        preFiltering: CarsFilterSelections?,
        sort: SearchSort? = null,
        isSameSearch: Boolean = false,
    ): CarSearchState

    fun setIrisPollResponseAndMergeWithPrevious(
        pollState: PollState<IrisCarPollResponse>,
        request: StreamingCarSearchRequest,
        pagedResponse: IrisCarPagedResponse?
    ): Single<CarSearchState>

    /**
     * Overload of the above that also takes a non-null preFiltering; in both, pagedResponse may be
     * null.
     */
    fun setIrisPollResponseAndMergeWithPrevious(
        pollState: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections,
        request: StreamingCarSearchRequest,
        pagedResponse: IrisCarPagedResponse?
    ): Single<CarSearchState>

    fun setBriteRex(briteRex: CarBriteRex)

    fun isFirstPollResponse(): Boolean

    /**
     * Sort defaults to null, so callers can omit it.
     */
    fun getFilteredSortedResultsCount(sort: SearchSort? = null): Int

    fun getFilteredSortedResults(sort: SearchSort?): List<CarSearchResult>

    fun getDefaultFilteredSortedResults(sort: SearchSort?): List<CarSearchResult>

    /**
     * Needs an Android Context and may return null.
     */
    fun getPriceForFilteredCheapestResultForSort(context: Context, sort: SearchSort?): String?

    fun onError(cause: Throwable?): CarSearchState

    fun onExpired(): CarSearchState

    /**
     * Unlike onExpired, may return null.
     */
    fun onPostponeExpiry(): CarSearchState?

    fun getFilterHintData(searchState: CarSearchState, filterEvaluator: CarStreamingFilter<CarSearchResult>): CarSearchCheapestInfo

    fun hasResponse(): Boolean

    fun isSearchComplete(): Boolean

    fun isFatalOrPollError(): Boolean

    fun isSearchCompleteWithResults(): Boolean

    fun handleSearchTimings()

    fun isRequestValid(): Boolean

    fun isSearchServerDriven(): Boolean

    override fun resetFilters()

    override fun isSearchSafe(): Boolean

    /**
     * Narrows the SearchState result to CarSearchResult; may be null.
     */
    override fun findResultById(resultId: String): CarSearchResult?

    override fun showErrorDialog(fm: FragmentManager?, fatalCause: Throwable?)
    fun adjustYourFilters()
    fun shouldHideInterstitial(): Boolean
    fun evaluateFilterChangesAndUpdateActiveFilterState(): Boolean
    fun isSafeToBroadcast(): Boolean
}
