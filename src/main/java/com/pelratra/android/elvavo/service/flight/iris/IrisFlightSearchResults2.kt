/*
 * Keeps the latest state of a streaming flight search poll and answers every query the results
 * screen makes from it: sorted and filtered lists, best, cheapest and price-check picks, fee
 * flags, error texts and search status. A single session is replaced by updatePollState on each
 * poll and patched by updateApprovalDetails. Nearly every member only reads that session and gives
 * back empty, null, false or zero while it or its response is missing. Sorting and filtering go
 * through resultCollator with the session's filter data, and each result is wrapped with its
 * response in MergedFlightSearchResult.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.getPriceOption
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.flight.data.model.AirportInfo
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.GenericFlightResult
import com.pelratra.android.search.flight.data.model.PriceSummary
import com.pelratra.android.search.flight.data.model.SortOption
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.model.SearchModal
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.model.TravelPolicySummary
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.elvavo.model.flight.carbonBannerInfo
import com.pelratra.android.elvavo.service.flight.CheapestFlightHint
import com.pelratra.android.elvavo.service.flight.IrisCheapestFlightHintData
import com.pelratra.android.elvavo.service.flight.FlightFeesResponse
import com.pelratra.android.elvavo.service.flight.FlightResultsProcessor
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.elvavo.service.flight.PfcFeeSettings
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import search.poll.shouldShowErrorUserMessage
import core.error.SearchErrorMapper
import flight.filters.FlightFilterData2
import search.poll.PollState
import com.pelratra.android.elvavo.service.flight.iris.toSavingsInfo
import search.results2.SearchResultItem
import sharing.Shareable

/**
 * Implements IrisFlightSearchResults by reading one mutable session, so callers see only whatever
 * state the last updatePollState or updateApprovalDetails left.
 */
class IrisFlightSearchResults2 constructor(
    private val resultCollator: FlightResultsProcessor,
    private val filterEvaluator: FilterEvaluator,
    private val sessionBuilder: IrisSessionBuilder,
    private val appConfig: AppFeatureConfig,
    private val flightPriceModeHandler: FlightsPriceOptionSource,
    private val irisErrorMessageFactory: SearchErrorMapper,
) : IrisFlightSearchResults {

    /**
     * Null until the first updatePollState; it is only ever replaced with a new value, never
     * changed in place, so readers always see one consistent state and response.
     */
    private var session: IrisFlightSearchSession? = null

    /**
     * Applies the session filters and the chosen sort through resultCollator, then pairs each
     * result with the response; the two bubble-up flags are passed straight through, and with no
     * response the list is empty.
     */
    private fun sortAndFilterMergedResults(
        sortType: SortOption,
        bubbleUpCheapestResult: Boolean = false,
        bubbleUpPriceCheckResult: Boolean = false
    ): List<MergedFlightSearchResult> {
        return session
            ?.response
            ?.let { response ->
                resultCollator
                    .sortAndFilterResults(
                        response,
                        session?.filterData,
                        sortType,
                        bubbleUpCheapestResult,
                        bubbleUpPriceCheckResult
                    )
                    .map { MergedFlightSearchResult(response, it) }
            }
            .orEmpty()
    }

    /**
     * Same filtered and sorted list as above but without wrapping, and with bubbling up the
     * cheapest result turned off.
     */
    private fun sortAndFilterResults(sort: SortOption): List<GenericFlightResult> {
        return session
            ?.response
            ?.let { response ->
                resultCollator
                    .sortAndFilterResults(
                        response,
                        session?.filterData,
                        sort,
                        false
                    )
            }
            .orEmpty()
    }

    /**
     * Sorts the whole unfiltered result list, since no filter data is passed; limit goes to the
     * collator unchanged, so null is handled there.
     */
    private fun sortMergedResults(sort: SortType, limit: Int?): List<MergedFlightSearchResult> {
        return session
            ?.response
            ?.let { response ->
                resultCollator
                    .sort(response, sort.toSortType(), limit)
                    .map { MergedFlightSearchResult(response, it) }
            }
            .orEmpty()
    }

    /**
     * Unfiltered sort, used where results hidden by filters must still be counted.
     */
    private fun sortResults(sortType: SortOption): List<GenericFlightResult> {
        return session
            ?.response
            ?.let { resultCollator.sort(it, sortType) }
            .orEmpty()
    }

    /**
     * Maps the screen's sort choice to the collator's sort option; as an expression the when must
     * cover every SortType.
     */
    private fun SortType.toSortType(): SortOption {
        return when (this) {
            SortType.CHEAPEST -> SortOption.PRICE
            SortType.EARLIEST_DEPARTURE -> SortOption.EARLIEST
            SortType.RECOMMENDED -> SortOption.BEST_VALUE
            SortType.SHORTEST -> SortOption.DURATION
            SortType.LESS_CO2 -> SortOption.LESS_CO2
        }
    }

    /**
     * Without a response there is no hint; otherwise the lowest price left after filtering is
     * compared with the unfiltered list.
     */
    override fun buildCheapestFlightHint(): CheapestFlightHint? {
        val response = session?.response ?: return null
        val results = sortResults(SortOption.PRICE)
        val filteredAllResults = sortAndFilterResults(SortOption.PRICE)
        val cheapestResultPrice = filteredAllResults.minByOrNull { it.price }?.price
        // Counts unfiltered results strictly cheaper than the cheapest filtered one, e.g.
        // unfiltered prices 80, 90, 100, 120 with filters leaving 100 and 120 give a count of 2;
        // sorting first lets takeWhile stop at the first price that is not lower, and if filters
        // hide everything the count is 0.
        val numberOfResultsCheaperThanBest = cheapestResultPrice
            ?.let { price ->
                results
                    .sortedBy { it.price }
                    .takeWhile { it.price < price }
                    .size
            } ?: 0

        // The hidden booking option fields are fixed to false and 0, and a missing cheapest price
        // becomes 0.
        return IrisCheapestFlightHintData(
            currencyCode = response.searchExtras.currencyCode,
            cheaperItemsCount = numberOfResultsCheaperThanBest,
            isCheapestBookingOptionHidden = false,
            cheapestPrice = cheapestResultPrice?.toLong() ?: 0L,
            cheapestHiddenBookingOptionPrice = 0L
        )
    }

    /**
     * A null session passes a null state, so the factory decides what to log when nothing has been
     * polled.
     */
    override fun buildErrorMessageForLogging(): String? {
        return irisErrorMessageFactory.buildErrorMessageForLogging(session?.state)
    }

    override fun buildErrorMessagesForUser(): List<String> {
        return irisErrorMessageFactory.buildErrorMessagesForUser(session?.state)
    }

    /**
     * Reads the response through currentPollState rather than session.response, and hands back
     * processedResults unchanged when that state has no response.
     */
    override fun collateWithTeldaVo(
        sort: SortType,
        processedResults: List<MergedFlightSearchResult>
    ): List<SearchResultItem> {
        val response = currentPollState?.responseOrNull ?: return processedResults
        return resultCollator.collateWithTeldaVo(processedResults, sort.toSortType(), response)
    }

    /**
     * True only when the search returned results but the filters drop all of them, which tells
     * "filters hide everything" apart from "no results at all".
     */
    override fun filtersHideAllResults(): Boolean {
        val filteredAllResults = session?.response?.results
        return filteredAllResults?.isNotEmpty() == true && sortAndFilterResults(SortOption.BEST_VALUE).isEmpty()
    }

    /**
     * The return null inside let leaves the whole method, so an unknown id gives null rather than
     * a wrapper without a result.
     */
    override fun findMergedResultById(resultId: String): MergedFlightSearchResult? {
        return session?.response?.let { response ->
            MergedFlightSearchResult(response, response.results.find { it.id == resultId } ?: return null)
        }
    }

    override fun getAirlineLogoUrl(airlineCode: String?): String? {
        return airlineCode?.let {
            session?.searchExtras?.getAirlineLogoUrl(it)
        }
    }

    override fun getAirportByAirportCode(airportCode: String?): AirportInfo? {
        return airportCode?.let {
            session?.searchExtras?.getAirportByCode(it)
        }
    }

    /**
     * Unfiltered and unsorted, in response order.
     */
    override val allMergedResults: List<MergedFlightSearchResult> get() {
        val response = session?.response

        return response?.results?.map {
            MergedFlightSearchResult(response, it)
        }.orEmpty()
    }

    override val allResultIds: List<String> get() {
        val response = session?.response

        return response?.results?.map { it.id }.orEmpty()
    }

    override val baggageFeesEnabled: Boolean get() {
        return session?.searchExtras?.areBaggageFeesEnabled ?: false
    }

    override val baggageOrCarryOnFeesEnabled: Boolean get() {
        return baggageFeesEnabled || carryOnFeesEnabled
    }

    /**
     * In price-check mode the predicate and filters are ignored and the flags on the raw results
     * decide; otherwise the predicate gets the filtered list in best-value order together with a
     * sponsored test.
     */
    override fun getBestResultId(isPriceCheck: Boolean, predicate: ResultSelector): String? {
        val mergedResults = sortAndFilterMergedResults(SortOption.BEST_VALUE)

        return if (isPriceCheck) {
            val results = session?.response?.results
            // An exact match means the price-check best result is picked, otherwise the alternative one
            val exactMatch = results?.find { it.isPriceCheckExactMatch }
            // Example: if some result is flagged exact match, the result flagged best is returned,
            // not the exact match itself; with no exact match the alternative is returned, or null
            // if none is flagged.
            if (exactMatch == null) {
                results?.find { it.isPriceCheckAlternative }?.id
            } else {
                results?.find { it.isPriceCheckBest }?.id
            }
        } else {
            predicate.filter(mergedResults) { it.isSponsored() }?.resultId
        }
    }

    /**
     * Sharing follows poll success alone, not whether any results exist.
     */
    override val canShare: Boolean get() {
        return isSuccessful
    }

    override val carbonEmissionBanner: CarbonEmissionBanner? get() {
        return session?.response?.carbonBannerInfo
    }

    override val carryOnFeesEnabled: Boolean get() {
        return session?.searchExtras?.areCarryOnFeesEnabled ?: false
    }

    /**
     * Takes the first filtered result in the given sort order whose price the option does not
     * treat as info-only, so it is the cheapest only when sort is CHEAPEST; a
     * MergedFlightSearchResult is returned as the PriceSummary.
     */
    override fun getCheapestPriceableFor(option: PriceDisplayMode, sort: SortType): PriceSummary? {
        return sortAndFilterMergedResults(sort.toSortType())
            .firstOrNull { !option.isInfoPrice(it) }
    }

    /**
     * Same split as getBestResultId, but price-check mode returns the result flagged cheapest and
     * the other path works on the filtered list in price order.
     */
    override fun getCheapestResultId(isPriceCheck: Boolean, predicate: ResultSelector): String? {
        val mergedResults = sortAndFilterMergedResults(SortOption.PRICE)

        return if (isPriceCheck) {
            session?.response?.results?.find { it.isPriceCheckCheapest }?.id
        } else {
            predicate.filter(mergedResults) { it.isSponsored() }?.resultId
        }
    }

    override val currencyCode: String? get() {
        return session?.searchExtras?.currencyCode
    }

    override val currentPollState: PollState<GenericFlightPollResponse>? get() {
        return session?.state
    }

    /**
     * Despite the name, this sorts the unfiltered results through sortMergedResults.
     */
    override fun getDefaultFilteredResults(sort: SortType, limit: Int?): List<MergedFlightSearchResult> {
        return sortMergedResults(sort, limit)
    }

    override val displayMessages: List<SearchDisplayMessage> get() {
        return session?.response?.displayMessages.orEmpty()
    }

    override val fastestResultId: String? get() {
        return session?.response?.results?.find { it.isPriceCheckFastest }?.id
    }

    /**
     * A new PfcFeeSettings is built from the response on each read.
     */
    override val feesResponse: FlightFeesResponse? get() {
        return session?.response?.let { PfcFeeSettings(it) }
    }

    override val filterData: FlightFilterData? get() {
        return session?.filterData
    }

    override val filterHistory: List<StreamingPollYourFiltersEntry> get() {
        return session?.response?.filterHistory?.map {
            StreamingPollYourFiltersEntry(
                it.label.orEmpty(),
                it.filterSelections
            )
        }.orEmpty()
    }

    /**
     * Counts after filtering, so it can be smaller than rawResultsCount.
     */
    override fun getFilteredResultsCount(sort: SortType): Int {
        return sortAndFilterResults(sort.toSortType()).size
    }

    /**
     * The cheapest result is bubbled up only for the RECOMMENDED sort, which maps to BEST_VALUE,
     * and only while the feature flag is on; price-check results are bubbled up whenever
     * isPriceCheck is true.
     */
    override fun getFilteredSortedMergedResults(sort: SortType, isPriceCheck: Boolean): List<MergedFlightSearchResult> {
        val sortOption = sort.toSortType()
        return sortAndFilterMergedResults(
            sortType = sortOption,
            bubbleUpCheapestResult = sortOption == SortOption.BEST_VALUE && appConfig.Feature_FRP_Cheapest_Fare_Promo_On_Best_Sort(),
            bubbleUpPriceCheckResult = isPriceCheck
        )
    }

    override val hasResponse: Boolean get() {
        return session?.response != null
    }

    /**
     * Reads the response from the poll state rather than session.response, and relies on the
     * response's own hasResults flag, not on the list size.
     */
    override val hasResults: Boolean get() {
        val response = session?.state?.responseOrNull
        return response?.hasResults ?: false
    }

    override val hasSavingsInfo: Boolean get() {
        // A null message list counts as empty, so this is false.
        return !session?.response?.savingMessages.isNullOrEmpty()
    }

    override val hasSearchPollError: Boolean get() {
        // Only the ResponseError failure counts; other failure kinds give false.
        return session?.state is PollState.Failure.ResponseError
    }

    /**
     * Raw filter data from the response, unlike filterData, which is the session's own
     * FlightFilterData.
     */
    fun getIrisFilterData(): FlightFilterData2? {
        return session?.response?.filterData
    }

    override val modalDialogs: List<SearchModal>? get() {
        return session?.response?.modalDialogs
    }

    override val paymentFeesEnabled: Boolean get() {
        return session?.searchExtras?.arePaymentFeesEnabled ?: false
    }

    override val priceCheckExactMatchResultId: String? get() {
        val filteredResults = session?.response?.results
        // Prefers the exact-match result and falls back to the one flagged best.
        return filteredResults?.find { it.isPriceCheckExactMatch }?.id ?: filteredResults?.find { it.isPriceCheckBest }?.id
    }

    override val priceCheckMessage: List<SearchDisplayMessage>? get() {
        return session?.response?.priceCheckMessages
    }

    /**
     * Walks the raw results once and fills each price-check slot from the flags; a single result
     * can fill several slots.
     */
    override val priceCheckResults: PriceCheckResults get() {
        val response = session?.response ?: return PriceCheckResults()
        var priceCheckResults = PriceCheckResults()

        response.results.forEach { result ->
            if (!priceCheckResults.isMissingIds) return@forEach

            val mergedFlightSearchResult = when {
                result.isPriceCheckExactMatch ||
                    result.isPriceCheckFastest ||
                    result.isPriceCheckBest ||
                    result.isPriceCheckAlternative ||
                    result.isPriceCheckCheapest -> MergedFlightSearchResult(response, result)
                else -> null
            }

            // Each slot is set through copy, so every flag a result carries is recorded in the
            // same pass.
            if (result.isPriceCheckExactMatch) priceCheckResults = priceCheckResults.copy(exactMatch = mergedFlightSearchResult)
            if (result.isPriceCheckFastest) priceCheckResults = priceCheckResults.copy(fastest = mergedFlightSearchResult)
            if (result.isPriceCheckBest) priceCheckResults = priceCheckResults.copy(best = mergedFlightSearchResult)
            if (result.isPriceCheckAlternative) priceCheckResults = priceCheckResults.copy(alternative = mergedFlightSearchResult)
            if (result.isPriceCheckCheapest) priceCheckResults = priceCheckResults.copy(cheapest = mergedFlightSearchResult)
        }

        return priceCheckResults
    }

    /**
     * The price mode saved in the search parameters wins, and the stored user choice is used only
     * when the search has none.
     */
    override val priceOption: PriceDisplayMode get() {
        return session?.searchExtras?.searchParameters?.priceMode?.getPriceOption()
            ?: flightPriceModeHandler.getSelectedFlightsPriceOption()
    }

    /**
     * Raw size before filtering, read through the poll state; 0 when there is no response.
     */
    override val rawResultsCount: Int get() {
        return currentPollState?.responseOrNull?.results?.size ?: 0
    }

    override val savingInfoList: List<SavingsInfo> get() {
        return session?.response?.savingMessages.orEmpty().map {
            it.toSavingsInfo()
        }
    }

    override val searchId: String? get() {
        return session?.searchId
    }

    override val shareable: Shareable? get() {
        return session?.response
    }

    override val shouldHideInterstitial: Boolean get() {
        // Hide the interstitial only when the poll has finished and has results; a finished search
        // with no results keeps it.
        return session?.state?.let { it.isFinished && it.hasResults } ?: false
    }

    override val shouldShowErrorUserMessage: Boolean get() {
        return session?.state?.shouldShowErrorUserMessage ?: false
    }

    override val travelPolicySummary: TravelPolicySummary? get() {
        return session?.response?.let {
            TravelPolicySummary(it.policySummary.policyItems)
        }
    }

    override val isContainsPrivateFare: Boolean get() {
        return session?.response?.results?.any { it.isPrivateRate } ?: false
    }

    override val isCubaSearch: Boolean get() {
        return session?.response?.searchExtras?.isCuba ?: false
    }

    override val isFirstPhaseComplete: Boolean get() {
        return session?.state?.isFirstPhaseComplete ?: false
    }

    override val isSearchComplete: Boolean get() {
        return session?.state?.isComplete ?: false
    }

    override val isSearchCompleteWithoutResults: Boolean get() {
        return isSearchComplete && !hasResults
    }

    /**
     * The state argument is not used; only a successful poll state in the session counts.
     */
    override fun isSearchSafe(state: FlightSearchState): Boolean {
        return session?.state is PollState.PollSuccess<*>
    }

    override val isSuccessful: Boolean get() {
        return session?.state?.isSuccess ?: false
    }

    /**
     * Resets the evaluator over every raw filter first, then the session's FlightFilterData, so
     * both filter views start clear.
     */
    override fun resetFilters() {
        filterEvaluator.resetAll(session?.response?.filterData?.allFilters.orEmpty())
        filterData?.reset()
    }

    override fun updateApprovalDetails(resultId: String, approvalDetails: TripApprovalDetails) {
        // Only a successful poll can be patched; in any other state the call does nothing.
        val state = session?.state as? PollState.PollSuccess<GenericFlightPollResponse> ?: return
        // Only the result with the matching id gets the new approval details, and the others are
        // reused as they are; an unknown id leaves every result unchanged.
        val updateResults = state.response.results.map { result ->
            if (result.id == resultId) {
                result.copy(approvalDetails = approvalDetails)
            } else {
                result
            }
        }
        // Rebuilds session, state and response through copy, so readers see the new details on
        // their next access without a new poll.
        session = session?.copy(
            state = state.copy(
                response = state.response.copy(
                    results = updateResults
                )
            )
        )
    }

    override fun updatePollState(
        state: PollState<GenericFlightPollResponse>,
        preFiltering: FlightsFilterSelections?,
        request: StreamingFlightSearchRequest
    ) {
        // Passes the previous session so the builder can carry its data forward; until this is
        // first called every reader sees a null session.
        session = sessionBuilder.build(session, state, preFiltering, request)
    }
}
