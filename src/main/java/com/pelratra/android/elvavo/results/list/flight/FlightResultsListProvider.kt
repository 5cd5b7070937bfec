/*
 * Builds the ordered item list for the flight search results screen from a FlightSearchState.
 * Header banners and hints come first, then collated results and ads with positions, then an
 * inline price alert banner, no/low-results recommendations and a footer. Last, an inline sort
 * header is inserted at index 0. Every step appends to the same mutable dataObjects list, so the
 * call order in initializeDataObjects sets the on-screen order. Result positions continue from the
 * header count, and whether the nearby-airports banner was added decides whether the day-of-week
 * banner may appear.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import app.flight.format.SearchResultsFormatter
import app.pricecheck2.PriceCheckHeaderItem
import app.settings.ApplicationSettings
import prediction.PredictionType as PricePredictionType
import search.results2.SearchResultItem
import com.pelratra.android.AppConfiguration
import com.pelratra.android.businesstrip.TravelPolicyBannerViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerInserter
import com.pelratra.android.search.common.loadingpredictionbanner.LoadingBriteRexBannerItem as LoadingPredictionBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerData
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.sort.ui.inline.ResultsState
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState
import com.pelratra.android.elvavo.model.flight.BadgeTextType
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.elvavo.model.flight.isMultiCityTrip
import com.pelratra.android.elvavo.results.list.DayOfWeekSearchBannerItem
import com.pelratra.android.elvavo.results.list.RankingCriteriaDisclaimers
import com.pelratra.android.elvavo.results.list.RankingCriteriaFooterItem
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageList
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults

/**
 * Keeps no state of its own beyond the injected settings, configuration, login and formatting
 * collaborators, so each call rebuilds the items purely from the search state passed in.
 */
internal class FlightResultsListProvider(
    private val buildConfigHelper: AppConfiguration,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val legalConfig: LegalSettings,
    private val loginController: LoginController,
    private val priceFormatter: PriceFormatter,
    private val flightPriceModeHandler: FlightsPriceOptionSource,
    private val flightSearchFormatter: SearchResultsFormatter,
) : FlightResultsDataInitializer {

    /**
     * Appends to dataObjects rather than replacing it, and the sort header at the end is inserted
     * at index 0. The caller should pass the list it wants filled, normally empty.
     */
    override fun initializeDataObjects(
        dataObjects: MutableList<SearchResultItem>,
        context: Context,
        searchState: FlightSearchState,
        viewModel: FlightSearchResultsViewModel,
        callbacks: FlightResultsCallbacks2,
    ) {
        val flights = searchState.responseAdapter
        addSearchDisplayMessages(dataObjects, searchState) // irrespective of the flights adapter

        val searchRequest = searchState.request
        // A null request counts as not a price check, because the comparison with true fails.
        val filteredResults = searchState.getFilteredSortedMergedResults(searchRequest?.isPriceCheck == true)
        // These IDs are checked later so that recommended results never repeat a result already in
        // the filtered list.
        val filteredResultIds = filteredResults.map { it.resultId }.toSet()
        val sort = searchState.sort
        // The count of filtered results. It suppresses the filter hint when zero and drives the
        // no/low-results check.
        val visibleCount = filteredResults.size

        // True only when a nearby-airports savings banner was added; in that case the day-of-week
        // banner is skipped.
        val showSavingsBanner = addNearbyAirportsCTA(dataObjects, searchState, callbacks)
        val isMultiCityTrip = searchRequest?.let { it.isMultiCityTrip() } ?: false
        if (searchRequest != null) {
            addDayOfWeekSearchBanner(dataObjects, showSavingsBanner, searchRequest)
        }
        addFilterHint(dataObjects, searchState, visibleCount)
        addRankingCriteria(dataObjects)
        addCO2EmissionBanner(dataObjects, sort, flights)
        // A null request gives null here, which is not equal to false, so the price prediction
        // hint is skipped when no request exists.
        if (searchRequest?.isRegionBasedTrip() == false) {
            addBriteRexHint(dataObjects, searchState, callbacks, isMultiCityTrip)
        }
        addTravelPolicyBanner(dataObjects, context, flights)
        addPrivateDealsUnlockedBanner(dataObjects, flights, callbacks)
        val resultsAndAds = mutableListOf<SearchResultItem>()
        // Captured after every header item is added, so the first result's position equals the
        // number of items above it. For example, 3 header items make the first result position 3.
        val headerCount = dataObjects.size
        val collatedResults = flights.collateWithTeldaVo(sort, filteredResults)
        generateResultsAndAds(
            resultsAndAds,
            headerCount,
            collatedResults,
            searchRequest
        )
        addResultsAndAds(dataObjects, resultsAndAds)
        // Uses the size of resultsAndAds, which counts ads and the omnibus banner too, to decide
        // whether the configured inline position exists.
        addInlinePriceAlertBanner(dataObjects, resultsAndAds, searchRequest, isMultiCityTrip)
        // Recommendations are numbered after the headers and every collated item, including ads
        // and results dropped for a leg mismatch. For example, 2 headers and 10 collated items
        // start recommendations at position 12.
        addNoOrLowResults(dataObjects, filteredResultIds, headerCount + collatedResults.size, visibleCount, context, searchState, viewModel)
        addRankingCriteriaFooter(dataObjects)
        // Runs last so its non-empty check sees every other item and its insert at index 0 puts it
        // above them all.
        generateInlineSortItem(dataObjects, searchState)
    }

    /**
     * Adds a filter panel, a similar-results heading and up to the configured number of
     * recommended results, but only when the no/low-results condition holds.
     */
    private fun addNoOrLowResults(
        dataObjects: MutableList<SearchResultItem>,
        filteredResultIds: Set<String>,
        initialResultPosition: Int,
        visibleCount: Int,
        context: Context,
        searchState: FlightSearchState,
        viewModel: FlightSearchResultsViewModel,
    ) {
        if (isNoOrLowResults(searchState, visibleCount, viewModel)) {
            // Ignores the context and only asks the view model to reset its filters.
            val resetFilters = { _: Context ->
                viewModel.resetFilters()
            }
            // Always notifies the view model of a filter change. Only when a cabin or sites clear
            // flag is set does it clear that data on the request and start a new search.
            val updateSearchData = { _: Context, _: FlightFilterData, clearCabinFilters: Boolean, clearSitesFilters: Boolean ->
                viewModel.onFilterStateChanged()

                if (clearCabinFilters || clearSitesFilters) {
                    val searchFormData = viewModel.request
                    if (clearCabinFilters) searchFormData.clearCabinFilterData()
                    if (clearSitesFilters) searchFormData.clearSitesFilterData()
                    viewModel.updateSearch()
                }
            }
            dataObjects.add(
                NoOrLowResultsFilters(
                    visibleCount,
                    searchState.filterData, viewModel, resetFilters, updateSearchData, context
                )
            )
            val numberOfResultsWanted = applicationSettings.noOrLowResultsRecommendedCount
            val recommendedResults = mutableListOf<MergedFlightSearchResultWithPosition>()
            // Recommended results continue numbering after the positions given to the header items
            // and the collated results, not from the full list size.
            var resultPosition = initialResultPosition
            // Asks for visibleCount more results than wanted, so enough may remain after skipping
            // results already shown. For example, 2 visible and 5 wanted requests 7, and the loop
            // still stops once 5 are taken.
            for (result in searchState.getRecommendedDefaultFilteredResults(visibleCount + numberOfResultsWanted)) {
                if (recommendedResults.size >= numberOfResultsWanted) {
                    break
                }
                // Skips results already in the filtered list and results whose leg count does not
                // match the request.
                if (result.resultId in filteredResultIds || !checkValidLegs(searchState.request, result)) {
                    continue
                }
                recommendedResults.add(MergedFlightSearchResultWithPosition(result, resultPosition++))
            }
            // The similar-results heading is added even when no recommendation survived; the flag
            // tells it the list is empty.
            val isRecommendedFlightsEmpty = recommendedResults.isEmpty()
            dataObjects.add(FlightSimilarResults(isRecommendedFlightsEmpty, context))
            dataObjects.addAll(recommendedResults)
        }
    }

    /**
     * Two or more messages go into an expandable list. A single message goes into that list only
     * when the feature flag is on, otherwise it is added as is. No messages add nothing.
     */
    private fun addSearchDisplayMessages(dataObjects: MutableList<SearchResultItem>, flightSearchState: FlightSearchState) {
        val messages = flightSearchState.getDisplayMessages()

        if (messages.size > 1) {
            dataObjects.add(SearchDisplayMessageList(messages))
        } else if (appConfig.Feature_RP_Always_Use_Expandable_Messages() && messages.isNotEmpty()) {
            // Always display message list, even if there is only one message.
            dataObjects.add(SearchDisplayMessageList(messages))
        } else if (messages.size == 1) {
            dataObjects.add(messages.first())
        }
    }

    /**
     * Shows a banner only while the airports filter is unchanged and a response exists. It uses
     * the first savings entry marked as nearby airport and returns whether a banner was added. A
     * null savings list finds nothing and returns false.
     */
    private fun addNearbyAirportsCTA(
        dataObjects: MutableList<SearchResultItem>,
        searchState: FlightSearchState,
        callbacks: FlightResultsCallbacks2,
    ): Boolean {
        if (!searchState.isAirportsFilterWasChanged && searchState.responseAdapter.hasResponse) {
            val savingsInfoList = searchState.responseAdapter.savingInfoList
            val savingInfo = savingsInfoList?.find { it.isNearByAirport() }

            if (savingInfo != null) {
                val bannerItem = savingInfo.run {
                    SavingsBannerItem(
                        title = findMessageOf(BadgeTextType.TITLE),
                        description = findMessageOf(BadgeTextType.DESCRIPTION),
                        buttonText = displayButtonText,
                        savingsInfoId = id,
                        filterSelections = filterSelections,
                        isNonstop = id == SavingsInfo.SavingsInfoId.NEARBY_NONSTOP ||
                            id == SavingsInfo.SavingsInfoId.NEARBY_CHEAPER_NONSTOP
                    )
                }

                dataObjects.add(bannerItem)
                // Tracking gets an empty string when the savings entry has no ID.
                callbacks.trackNearbyAirportBanner(savingInfo.id?.value ?: "")
            }

            return savingInfo != null
        }
        return false
    }

    /**
     * Valid when leg counts match, or when the request has legs but the result has none. Missing
     * lists count as zero, so both missing is valid. For example, a 2-leg request against a 1-leg
     * result is invalid and is logged.
     */
    private fun checkValidLegs(request: StreamingFlightSearchRequest?, result: MergedFlightSearchResult): Boolean {
        val requestLegCount = request?.legs?.size ?: 0
        val responseLegCount = result.legs?.size ?: 0
        val valid = requestLegCount == responseLegCount || (request?.legs != null && result.legs == null)
        // A mismatch with a null request is still invalid but is not logged.
        if (!valid && request != null) {
            Logger.errorWithExtras(null, "Leg count mismatch") {
                addExtra("requestLegCount", requestLegCount)
                addExtra("responseLegCount", responseLegCount)
            }
        }
        return valid
    }

    private fun addCO2EmissionBanner(
        dataObjects: MutableList<SearchResultItem>,
        sort: SortType,
        flights: IrisFlightSearchResults,
    ) {
        // The CO2 banner appears only under the less-CO2 sort, and only if the response supplies
        // one.
        if (sort == SortType.LESS_CO2) {
            flights.carbonEmissionBanner?.let {
                dataObjects.add(it)
            }
        }
    }

    /**
     * Adds a cheaper-flight hint only when results are visible and the response can build a hint.
     */
    private fun addFilterHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: FlightSearchState,
        visibleCount: Int,
    ) {
        if (visibleCount == 0) {
            return
        }
        val cheapestFlightHint = searchState.responseAdapter.buildCheapestFlightHint()
        if (cheapestFlightHint != null) {
            val filterMode = flightPriceModeHandler.getSelectedFlightsPriceOption()
            // If cheaper items exist, shows the cheapest result price for the selected price
            // option. Otherwise, if the cheapest booking option is hidden, shows that option's
            // price when available. In every other case no price, and so no hint, results.
            val filteredPrice = if (cheapestFlightHint.cheaperItemsCount > 0) {
                priceFormatter.formatPriceRounded(
                    cheapestFlightHint.getCheapestResultPriceBy(filterMode),
                    cheapestFlightHint.currencyCode
                )
            } else if (cheapestFlightHint.isCheapestBookingOptionHidden) {
                cheapestFlightHint.getCheapestHiddenBookingOptionPriceBy(filterMode)?.let {
                    priceFormatter.formatPriceRounded(it, cheapestFlightHint.currencyCode)
                }
            } else {
                null
            }
            filteredPrice?.let {
                dataObjects.add(FlightFilterHintItem(it, cheapestFlightHint.cheaperItemsCount))
            }
        }
    }

    private fun addFlightBriteRexHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: FlightSearchState,
        callbacks: FlightResultsCallbacks2,
        isMultiCityTrip: Boolean,
    ) {
        // Holds the result of add, or null when no prediction exists or it is UNDECIDED. A usable
        // prediction is tracked before it is added.
        val existingPredictionAdded =
            searchState.briteRex?.takeUnless { it.prediction == PricePredictionType.UNDECIDED }?.also {
                callbacks.trackBriteRex(searchState, it)
            }?.let {
                dataObjects.add(it)
            }

        // The fallback banners are considered only when no decided prediction was shown.
        if (existingPredictionAdded == null) {
            val isInlinePriceAlertBannerEnabled = appConfig.Feature_Inline_Price_Alert_Banner()
            val showBriteRexBanner = isInlinePriceAlertBannerEnabled &&
                searchState.isSearchSafe() &&
                searchState.isSearchComplete &&
                searchState.request?.isRegionBasedTrip() == false &&
                !isMultiCityTrip

            // While the search is still running, a loading banner takes the place of the price
            // alert banner. Once complete, the alert banner needs region and multi-city checks
            // plus permission for price alerts.
            val showLoadingBanner = isInlinePriceAlertBannerEnabled &&
                searchState.isSearchSafe() &&
                !searchState.isSearchComplete &&
                !isMultiCityTrip

            if (showLoadingBanner) {
                dataObjects.add(LoadingPredictionBannerItem(PlacementType.HEADER))
            } else if (showBriteRexBanner && applicationSettings.isPriceAlertsAllowed) {
                // Position 0 with HEADER placement puts the alert banner at the top of the header
                // area.
                val priceAlertBannerPosition = 0
                InlinePriceAlertBannerInserter.addInlinePriceAlertBanner(dataObjects, true, priceAlertBannerPosition, PlacementType.HEADER)
            }
        }
    }

    /**
     * Forwards unchanged to addFlightBriteRexHint.
     */
    private fun addBriteRexHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: FlightSearchState,
        callbacks: FlightResultsCallbacks2,
        isMultiCityTrip: Boolean,
    ) {
        addFlightBriteRexHint(dataObjects, searchState, callbacks, isMultiCityTrip)
    }

    private fun addTravelPolicyBanner(
        dataObjects: MutableList<SearchResultItem>,
        context: Context,
        flights: IrisFlightSearchResults,
    ) {
        flights.travelPolicySummary?.policyItems?.let {
            // Only in business trip mode, and only when the policy summary has at least one item.
            if (applicationSettings.isBusinessTripMode && it.isNotEmpty()) {
                dataObjects.add(TravelPolicyBannerViewModel(context, it))
            }
        }
    }

    private fun addPrivateDealsUnlockedBanner(
        dataObjects: MutableList<SearchResultItem>,
        flights: IrisFlightSearchResults,
        callbacks: FlightResultsCallbacks2,
    ) {
        // Requires a signed-in user, a response with a private fare, and the callbacks reporting
        // that the unlocked banner should be displayed.
        val userSignedInAndContainsPrivateFare = loginController.isUserSignedIn && flights.isContainsPrivateFare
        if (userSignedInAndContainsPrivateFare && callbacks.isUnlockedPrivateDealsBannerDisplayed()) {
            dataObjects.add(PriceCheckHeaderItem)
        }
    }

    private fun addRankingCriteria(dataObjects: MutableList<SearchResultItem>) {
        // This legal flag gates the header disclaimer here and, together with the build flag, the
        // footer below.
        if (legalConfig.isFrenchRankingCriteriaDisclaimerRequired) {
            dataObjects.add(RankingCriteriaDisclaimers.FLIGHT_RANKING_CRITERIA_BEST_FLIGHTS)
        }
    }

    private fun addRankingCriteriaFooter(dataObjects: MutableList<SearchResultItem>) {
        // The footer needs both the build flag on buildConfigHelper and the French disclaimer
        // requirement, so it can be absent while the header disclaimer is shown.
        val showRankingCriteriaFooterItem = buildConfigHelper.isMomondo && legalConfig.isFrenchRankingCriteriaDisclaimerRequired
        if (showRankingCriteriaFooterItem) {
            dataObjects.add(RankingCriteriaFooterItem)
        }
    }

    private fun addResultsAndAds(dataObjects: MutableList<SearchResultItem>, resultsAndAds: List<SearchResultItem>) {
        dataObjects.addAll(resultsAndAds)
    }

    /**
     * Fills resultsAndAds from the collated list. Flight results are wrapped with their position,
     * and other items such as ads pass through unchanged.
     */
    private fun generateResultsAndAds(
        resultsAndAds: MutableList<SearchResultItem>,
        initialResultPosition: Int,
        collatedResults: List<SearchResultItem>,
        searchRequest: StreamingFlightSearchRequest?,
    ) {
        val isOmnibusDirectiveRequired = legalConfig.isFlightsOmnibusDirectiveRequired

        // With no results and the omnibus directive required, the list holds only the omnibus
        // banner.
        if (collatedResults.isEmpty() && isOmnibusDirectiveRequired) {
            // Add the omnibus banner
            resultsAndAds.add(OmnibusBannerData)
            return
        }

        var resultPosition = initialResultPosition
        var showedOmnibusBannerInList = false

        collatedResults.forEach {
            if (it is MergedFlightSearchResult) {
                // The omnibus banner goes once, just before the first flight result. A non-empty
                // list with no flight results never gets it.
                if (isOmnibusDirectiveRequired && !showedOmnibusBannerInList) {
                    resultsAndAds.add(OmnibusBannerData)
                    showedOmnibusBannerInList = true
                }
                if (checkValidLegs(searchRequest, it)) {
                    resultsAndAds.add(MergedFlightSearchResultWithPosition(it, resultPosition))
                }
            } else {
                resultsAndAds.add(it)
            }
            // Incremented for every collated item, including ads and dropped results, so positions
            // track collated order. For example, headerCount 3 and [flight, ad, flight] give
            // positions 3 and 5.
            resultPosition++
        }
    }

    private fun addInlinePriceAlertBanner(
        dataObjects: MutableList<SearchResultItem>,
        resultsAndAds: List<SearchResultItem>,
        searchRequest: StreamingFlightSearchRequest?,
        isMultiCityTrip: Boolean,
    ) {
        val isInlinePriceAlertBannerEnabled = appConfig.Feature_Inline_Price_Alert_Banner()
        // The banner is placed only when there are more items than the configured position; a
        // count equal to the position is not enough.
        if (isInlinePriceAlertBannerEnabled &&
            resultsAndAds.size > appConfig.Feature_Inline_Price_Alert_Banner_Flights_Position() &&
            searchRequest?.isRegionBasedTrip() == false &&
            !isMultiCityTrip &&
            applicationSettings.isPriceAlertsAllowed
        ) {
            InlinePriceAlertBannerInserter.addInlinePriceAlertBanner(
                dataObjects,
                true,
                appConfig.Feature_Inline_Price_Alert_Banner_Flights_Position().toInt(),
                PlacementType.INLINE
            )
        }
    }

    private fun addDayOfWeekSearchBanner(
        dataObjects: MutableList<SearchResultItem>,
        isSavingsBannerAdded: Boolean,
        searchRequest: StreamingFlightSearchRequest,
    ) {
        // Skipped whenever the savings banner was added, and otherwise left to the request to
        // decide.
        if (!isSavingsBannerAdded && searchRequest.showDayOfWeekSearchBanner()) {
            dataObjects.add(DayOfWeekSearchBannerItem(searchRequest))
        }
    }

    private fun isNoOrLowResults(
        searchState: FlightSearchState,
        visibleCount: Int,
        viewModel: FlightSearchResultsViewModel,
    ): Boolean {
        // Fatal or poll errors never show no/low results. Otherwise at least one active filter is
        // needed and the visible count must be at or below the threshold; for example, threshold
        // 3, 2 visible and 1 filter gives true.
        return if (searchState.isFatalOrPollError()) {
            false
        } else {
            viewModel.flightFilterUtils.activeFilterCount != 0 && visibleCount <= applicationSettings.noOrLowResultsThreshold
        }
    }

    private fun generateInlineSortItem(dataObjects: MutableList<SearchResultItem>, searchData: FlightSearchState) {
        // Needs the horizontal filter feature and some other item already in the list. The count
        // used here is the state's own visible results count, not the filtered list size.
        if (appConfig.Feature_Horizontal_Filter_Flights() && dataObjects.isNotEmpty()) {
            val visibleResultsCount = searchData.visibleResultsCount
            if (visibleResultsCount > 0) {
                val sortType = searchData.sort
                val europeanRankingCriteriaDisclaimerRequired = legalConfig.isEuropeanRankingCriteriaDisclaimerRequired
                val resultsState = ResultsState.of(visibleResultsCount)
                val sortLabel = flightSearchFormatter.formatSortLabel(sortType)
                val searchInlineSortHeader = SearchInlineSortHeaderUiState(
                    visibleResultsCount,
                    europeanRankingCriteriaDisclaimerRequired,
                    resultsState,
                    sortLabel
                )
                // Index 0 places the header above everything added earlier, display messages
                // included.
                dataObjects.add(0, searchInlineSortHeader)
            }
        }
    }
}
