/*
 * Declares what an Iris flight search exposes about its results: merged result lists filtered and
 * sorted by a SortType, selected result ids, airport and airline lookups, progress and error
 * flags, user messages, filter data, fees, savings and price-check details. The Unit-returning
 * methods updatePollState, updateApprovalDetails and resetFilters are the declared ways to change
 * it, and every other member returns a value. updatePollState accepts the same PollState type that
 * currentPollState exposes.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.flight.data.model.AirportInfo
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.PriceSummary
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.model.SearchModal
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.elvavo.service.flight.CheapestFlightHint
import com.pelratra.android.elvavo.service.flight.FlightFeesResponse
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import search.poll.PollState
import search.results2.SearchResultItem
import sharing.Shareable

interface IrisFlightSearchResults {
    val hasResponse: Boolean
    /**
     * Receives merged results that the caller has already processed, along with a sort, and
     * returns them as SearchResultItem display entries.
     */
    fun collateWithTeldaVo(sort: SortType, processedResults: List<MergedFlightSearchResult>): List<SearchResultItem>
    /**
     * The price-check flag is an explicit argument here, as it is for the cheapest and best id
     * lookups below.
     */
    fun getFilteredSortedMergedResults(sort: SortType, isPriceCheck: Boolean): List<MergedFlightSearchResult>
    fun getDefaultFilteredResults(sort: SortType, limit: Int?): List<MergedFlightSearchResult>

    fun getFilteredResultsCount(sort: SortType): Int

    /**
     * Both id lookups take a price-check flag and a ResultSelector and return a nullable id, so
     * callers must handle null.
     */
    fun getCheapestResultId(isPriceCheck: Boolean, predicate: ResultSelector): String?
    fun getBestResultId(isPriceCheck: Boolean, predicate: ResultSelector): String?

    fun getAirportByAirportCode(airportCode: String?): AirportInfo?
    fun getAirlineLogoUrl(airlineCode: String?): String?
    val isContainsPrivateFare: Boolean
    val canShare: Boolean
    val shouldHideInterstitial: Boolean
    val shouldShowErrorUserMessage: Boolean
    val displayMessages: List<SearchDisplayMessage>
    val modalDialogs: List<SearchModal>?
    val priceCheckMessage: List<SearchDisplayMessage>?
    val hasSearchPollError: Boolean
    val searchId: String?
    val isCubaSearch: Boolean
    val isSearchComplete: Boolean
    val fastestResultId: String?
    val isSearchCompleteWithoutResults: Boolean
    val isFirstPhaseComplete: Boolean
    val hasResults: Boolean
    val isSuccessful: Boolean
    fun buildErrorMessageForLogging(): String?
    fun buildErrorMessagesForUser(): List<String>
    fun resetFilters()
    val rawResultsCount: Int
    val filterData: FlightFilterData?
    val filterHistory: List<StreamingPollYourFiltersEntry>
    /**
     * Nullable, and of the same PollState type that updatePollState takes.
     */
    val currentPollState: PollState<GenericFlightPollResponse>?
    val shareable: Shareable?
    val allMergedResults: List<MergedFlightSearchResult>
    val travelPolicySummary: TravelPolicySummary?
    val allResultIds: List<String>
    /**
     * Declared non-null, while the exact-match id next to it may be null.
     */
    val priceCheckResults: PriceCheckResults
    val priceCheckExactMatchResultId: String?
    val currencyCode: String?
    val carbonEmissionBanner: CarbonEmissionBanner?
    val feesResponse: FlightFeesResponse?
    val savingInfoList: List<SavingsInfo>?
    val hasSavingsInfo: Boolean
    /** Null when no result has the id. */
    fun findMergedResultById(resultId: String): MergedFlightSearchResult?
    fun buildCheapestFlightHint(): CheapestFlightHint?
    fun filtersHideAllResults(): Boolean
    /**
     * Fee switches are declared separately: a combined baggage-or-carry-on flag, plus individual
     * baggage, carry-on and payment flags.
     */
    val baggageOrCarryOnFeesEnabled: Boolean
    val baggageFeesEnabled: Boolean
    val carryOnFeesEnabled: Boolean
    val paymentFeesEnabled: Boolean
    /**
     * priceOption may be null, but getCheapestPriceableFor needs a non-null PriceDisplayMode, so
     * callers must supply a mode when none is stored.
     */
    val priceOption: PriceDisplayMode?
    fun getCheapestPriceableFor(option: PriceDisplayMode, sort: SortType): PriceSummary?
    fun isSearchSafe(state: FlightSearchState): Boolean
    fun updateApprovalDetails(resultId: String, approvalDetails: TripApprovalDetails)
    /**
     * Takes the new poll state together with the pre-filtering selections and the request it
     * belongs to.
     */
    fun updatePollState(state: PollState<GenericFlightPollResponse>, preFiltering: FlightsFilterSelections?, request: StreamingFlightSearchRequest)
}
