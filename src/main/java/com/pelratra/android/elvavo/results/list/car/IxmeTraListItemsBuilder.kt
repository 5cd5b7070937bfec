/*
 * Implements CarSearchResultItemFactory by appending banners, messages, hints and disclaimers to a
 * mutable list of SearchResultItem that the caller supplies. Each add method checks feature flags,
 * legal settings, application settings or search-state data before it appends anything, so most
 * calls may add nothing. The final order of the list follows the order in which the caller invokes
 * these methods. The no-or-low-results path combines an active-filter count, a threshold from
 * settings, and recommended results that the filters hide. Two nested CarFilterStateProvider
 * implementations adapt a search state for the filter utilities.
 */
package com.pelratra.android.elvavo.results.list.car

import android.content.Context
import app.carfilter.sharing.CarSharingFilterState
import app.cars.briterex.BriteRexStatus
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import carsearch.SearchSort
import com.pelratra.android.businesstrip.TravelPolicyBannerViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.domain.CarSearchResultItemFactory
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerInserter
import com.pelratra.android.search.common.omnibus.OmnibusBannerData
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider
import com.pelratra.android.elvavo.results.list.RankingCriteriaDisclaimers
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageList
import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import search.results.NoOrLowFilterTagsCallbacks
import search.results.PollResponseDetails
import search.results.LannenexUtilities
import search.results2.SearchResultItem

/**
 * Holds no mutable state of its own. Each call reads the current flags, legal settings, currency
 * and login status from the injected collaborators.
 */
class IxmeTraListItemsBuilder(
    private val appConfig: AppFeatureConfig,
    private val appContext: Context,
    private val carFilterUtils: CarActiveFiltersCounter,
    private val currencyRepository: CurrencyRepository,
    private val applicationSettings: ApplicationSettings,
    private val legalConfig: LegalSettings,
    private val loginController: LoginController,
    private val priceFormatter: PriceFormatter,
    private val carFilterHintCalculator: CarCheapestHiddenPriceFormatter,
) : CarSearchResultItemFactory {

    /**
     * Returns true only when there is no fatal or poll error, at least one filter is active, and
     * the visible count is at or below the threshold. Example: threshold 3, 2 visible and 1 active
     * filter gives true; the same with 0 active filters gives false.
     */
    private fun isNoOrLowResults(
        latestSearchState: () -> CarSearchState?,
        noOrLowResultsThreshold: Int,
        visibleResultsCount: Int,
    ): Boolean {
        // The supplier is called here and again inside SearchStateFilterSource, so the two reads
        // may see different states.
        val searchState = latestSearchState()
        // A null state does not stop the check; counting continues with whatever the supplier
        // returns.
        if (searchState != null && searchState.isFatalOrPollError()) {
            return false
        }
        // Any exception while counting is logged and treated as zero active filters, which makes
        // the method return false.
        val activeFiltersCount = try {
            val filterSource = SearchStateFilterSource(latestSearchState)
            carFilterUtils.getActiveFiltersCount(
                filterSource,
                appContext.resources,
                currencyRepository.selectedCurrencyCode
            )
        } catch (e: Exception) {
            Logger.error(message = "Error getting active filters count", throwable = e)
            0
        }
        // The comparison uses <=, so a visible count equal to the threshold still counts as low.
        return activeFiltersCount != 0 && visibleResultsCount <= noOrLowResultsThreshold
    }

    /**
     * Only WAIT and BUY are displayable. A null prediction compares unequal to both and yields
     * false.
     */
    private fun isValidForDisplay(prediction: CarBriteRex?): Boolean =
        prediction?.carBriteRexAction == BriteRexStatus.WAIT || prediction?.carBriteRexAction == BriteRexStatus.BUY

    /**
     * When the inline banner flag is on, the new banner shows if there is no prediction at all or
     * if the prediction is WAIT or BUY.
     */
    private fun shouldDisplayNewBriteRexBanner(briteRex: CarBriteRex?) =
        appConfig.Feature_Inline_Price_Alert_Banner() && (briteRex == null || isValidForDisplay(briteRex))

    /**
     * Requires a prediction that exists but is neither WAIT nor BUY. It also needs a complete
     * search, the flag on, at least one collated result including ads, and price alerts allowed.
     */
    private fun shouldDisplayPriceAlertBanner(briteRex: CarBriteRex?, searchState: CarSearchState) =
        briteRex != null && !isValidForDisplay(briteRex) && searchState.isSearchComplete() && appConfig.Feature_Inline_Price_Alert_Banner() && searchState.collatedResultsWithAdsCount > 0 && applicationSettings.isPriceAlertsAllowed

    override fun addCarRankingDisclaimer(dataObjects: MutableList<SearchResultItem>) {
        // Shares its legal flag with addDisclaimerFooter, so the disclaimer and the footer appear
        // together or not at all.
        if (legalConfig.isFrenchRankingCriteriaDisclaimerRequired) {
            dataObjects += RankingCriteriaDisclaimers.CAR_RANKING_CRITERIA
        }
    }

    override fun addCurrencyWarning(dataObjects: MutableList<SearchResultItem>, responseDetails: PollResponseDetails?) {
        // Nothing is added when response details are missing or the conversion rates are empty.
        // The selected currency is read at call time.
        responseDetails?.also {
            val selectedCurrencyCode = currencyRepository.selectedCurrencyCode
            responseDetails.conversionRates.takeIf { it.isNotEmpty() }?.also {
                dataObjects += CurrencyBannerDataItem(selectedCurrencyCode, it)
            }
        }
    }

    override fun addDisclaimerFooter(dataObjects: MutableList<SearchResultItem>) {
        if (legalConfig.isFrenchRankingCriteriaDisclaimerRequired) {
            dataObjects += RankingCriteriaFooterItem
        }
    }

    override fun addDisplayMessages(dataObjects: MutableList<SearchResultItem>, searchState: CarSearchState) {
        val displayMessages = searchState.displayMessages
        // With the expandable flag on, any non-empty list is wrapped. Without it, only two or more
        // messages are wrapped. Example: one message with the flag off adds that message itself;
        // with the flag on it adds a list of one; zero messages add nothing.
        if ((appConfig.Feature_RP_Always_Use_Expandable_Messages() && displayMessages.isNotEmpty()) || displayMessages.size > 1) {
            dataObjects += SearchDisplayMessageList(displayMessages)
        } else if (displayMessages.size == 1) {
            dataObjects += displayMessages.first()
        }
    }

    override fun addFilterHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
        lannenexUtilities: LannenexUtilities,
    ) {
        // The hint is added only when cheaperItemsCount is non-null and above 0; null or 0 adds
        // nothing.
        if (searchState.getFilterHintData(searchState, carFilterEvaluator).cheaperItemsCount?.takeIf { it > 0 } != null) {
            dataObjects += CarFilterHintItem(
                appContext,
                searchState,
                carFilterEvaluator,
                applicationSettings,
                priceFormatter,
                carFilterHintCalculator
            )
        }
    }


    override fun addFiltersDisclaimerHeader(dataObjects: MutableList<SearchResultItem>, searchState: CarSearchState) {
        // Only the first page's response details are consulted. A null page, or a null or empty
        // message, adds no banner.
        val responseDetails = searchState.pagedPollResponse.get(0)

        val unmatchedFilterStateMessage = responseDetails?.unmatchedFilterStateMessage?.takeIf { it.isNotEmpty() }

        unmatchedFilterStateMessage?.also {
            dataObjects += FiltersDisclaimerBanner(it)
        }
    }

    override fun addNoOrLowFilterTagsAndSimilarResults(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
        sortedFilteredResults: List<CarSearchResult>,
        carStateCallbacks: NoOrLowFilterTagsCallbacks,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
    ) {
        // When results are not no-or-low, the method returns early and leaves the list untouched.
        if (!isNoOrLowResults(
                carStateCallbacks.latestSearchState,
                applicationSettings.noOrLowResultsThreshold,
                sortedFilteredResults.size
            )
        ) {
            return
        }
        // The ids of results already shown, used below to keep them out of the similar results.
        val visibleResultIds = sortedFilteredResults.mapTo(mutableSetOf()) { it.resultId }
        val visibleResultsCount = sortedFilteredResults.size
        val filterData = searchState.filterData

        // The currency falls back to the selected currency when the state has none. The apply
        // callback ignores both of its arguments.
        dataObjects += CarNoResultsExplanation(
            visibleResultsCount,
            filterData,
            searchState.currencyCode ?: currencyRepository.selectedCurrencyCode,
            { carStateCallbacks.clearFiltersCallback() },
            { _, _ -> carStateCallbacks.applyFiltersCallback() },
            appContext
        )

        // Candidates come in recommended order, whatever sort the user chose for the visible list.
        val recommendedResults = searchState.getFilteredSortedResults(SearchSort.RECOMMENDED)

        // Recommended results that are not already visible and that the active filters would not show by default
        val filteredOutResults = recommendedResults
            .asSequence()
            .let { sequence ->
                val evaluator = filterData?.let { carFilterEvaluator }
                // The default-visibility test runs only when filter data exists and is
                // StreamingFilterData. Without it, no result matches. The count
                // is capped by the setting, and positions start at 0 within this capped list.
                sequence.filter { result ->
                    !visibleResultIds.contains(result.resultId) && (evaluator != null &&
                            filterData is StreamingFilterData &&
                            !evaluator.showsByDefault(filterData, result))
                }
            }
            .take(applicationSettings.noOrLowResultsRecommendedCount)
            .mapIndexed { index, result ->
                CarSearchResultWithPosition(result, index)
            }
            .toList()

        // The similar-results state item is added even when the list is empty, and it is told so.
        // The results follow it directly. Example: a recommended count of 3 with 5 eligible
        // results adds positions 0, 1 and 2.
        dataObjects += CarSimilarResultsState(filteredOutResults.isEmpty(), appContext)
        dataObjects += filteredOutResults
    }

    override fun addOmnibusDirectiveBanner(dataObjects: MutableList<SearchResultItem>) {
        if (legalConfig.isCarsOmnibusDirectiveRequired) {
            dataObjects += OmnibusBannerData
        }
    }

    override fun addBriteRexHint(dataObjects: MutableList<SearchResultItem>, searchState: CarSearchState) {
        // The price prediction flag gates everything here. The when runs only its first matching
        // branch. Examples: inline flag on and no prediction adds a header item with a null
        // prediction. Inline flag off and BUY adds the prediction itself. Inline flag on with
        // another status can reach the price alert branch.
        if (appConfig.Feature_Car_Price_Prediction()) {
            val briteRex = searchState.briteRex
            when {
                shouldDisplayNewBriteRexBanner(briteRex) ->
                    dataObjects += CarBriteRexItem(PlacementType.HEADER, briteRex)

                briteRex != null && isValidForDisplay(briteRex) ->
                    dataObjects += briteRex

                shouldDisplayPriceAlertBanner(briteRex, searchState) -> {
                    // Inserted with header placement, and only when neither prediction banner was
                    // chosen above.
                    InlinePriceAlertBannerInserter.addInlinePriceAlertBanner(
                        dataObjects,
                        true,
                        0,
                        PlacementType.HEADER
                    )
                }
            }
        }
    }

    override fun addPrivateDealsBanner(dataObjects: MutableList<SearchResultItem>, hasPrivateRate: Boolean) {
        // The teaser needs the server personal-data flag off, a signed-out user and a private
        // rate.
        if (!appConfig.Feature_Server_NoPersonalData() && !loginController.isUserSignedIn && hasPrivateRate) {
            dataObjects += CarPrivateDealsTeaser
        }
    }

    override fun addTravelPolicyBanner(dataObjects: MutableList<SearchResultItem>, searchState: CarSearchState) {
        // Null details or an empty policy list add no banner.
        val appliedTravelPolicies = searchState.pollResponseDetails?.appliedTravelPolicies
        if (appliedTravelPolicies?.isNotEmpty() == true) {
            dataObjects += TravelPolicyBannerViewModel(appContext, appliedTravelPolicies)
        }
    }

    override fun showCarSharingBanner(searchState: CarSearchState): Boolean {
        val filterData = searchState.filterData
        // Missing filter data or car-sharing data counts as 0. The banner needs a count above 1,
        // so a count of 1 returns false.
        val carSharingCount = filterData?.carSharing?.count ?: 0
        if (carSharingCount > 1) {
            val filterStateProvider = FilterDataSearchStateHolder(searchState)

            val carSharingFilterState = CarSharingFilterState(filterStateProvider, appContext.resources)
            // Shown only while the car-sharing filter is inactive and the state says the banner
            // has not been shown yet.
            return !carSharingFilterState.isActive && !searchState.isCarSharingBannerShown()
        }
        return false
    }

    /**
     * Calls the supplier on every getter call, so each read reflects the state current at that
     * moment.
     */
    class SearchStateFilterSource(
        private val latestSearchState: () -> CarSearchState?,
    ) : CarFilterStateProvider {
        override fun getFilterData(): CarFilterData? = latestSearchState()?.filterData
        override fun getSearchState(): CarSearchState? = latestSearchState()
    }

    /**
     * Reads filterData once at construction and returns that value afterwards. getSearchState
     * returns the same instance it was given.
     */
    class FilterDataSearchStateHolder(private val searchState: CarSearchState) : CarFilterStateProvider {
        private val filterData: CarFilterData? = searchState.filterData
        override fun getFilterData() = filterData
        override fun getSearchState() = searchState
    }
}
