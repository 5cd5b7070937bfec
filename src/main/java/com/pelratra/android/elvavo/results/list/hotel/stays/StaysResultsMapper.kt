/*
 * Turns one stays search state into the ordered list of items the results screen shows. `map`
 * first wraps the search, the settings and the click callbacks in a `StaysSearchResultsState`. It
 * then calls a fixed chain of `generate*` helpers, each returning an item or null, and the call
 * order is the display order. Main results and the similar results shown for no or low results
 * both go through `mapToAnyItems` and share one running position counter. After the list is built,
 * `map` inserts the price alert banners and finally the inline sort header at the top. The only
 * live state read here is `cyviTixStateRepository.searchState`, used by the sort header and by a
 * filter callback.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.util.isInfoPrice
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.adscore.AdScoreModule
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerItem
import com.pelratra.android.search.common.omnibus.OmnibusBannerData
import com.pelratra.android.search.hotels.SearchLabelFormatter
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.viewmodel.RankingCriteriaDisclaimers
import com.pelratra.android.search.iris.v1.hotels.service.impl.StaysDraleVikImpression
import com.pelratra.android.search.sort.ui.inline.ResultsState
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState
import com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HiddenResultsBanner
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelMessageItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelStaysNoResultsItems
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SearchSummaryItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.SimilarStaysItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StackedWarningsItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysImpressumModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationsViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import app.search.tracking.HiddenResultsBannerTracker
import app.settings.ApplicationSettings
import pricing.StarRatingPriceClassDescriber
import search.results2.SearchResultItem
import user.UserResourcesProvider

/**
 * Returns the locked-deal subtitle only when `isHotelscombined` is true; on other builds the
 * teaser gets a null subtitle.
 */
private fun getPrivateDealsTeaserSubTitle(buildConfigHelper: AppConfiguration) =
        if (buildConfigHelper.isHotelscombined) {
            StringResources.STAYS_BANNER_PV_DEAL_LOCKED_SUBTITLE
        } else null

/**
 * Has no mutable fields of its own, so each `map` call builds a fresh list from its arguments plus
 * the injected settings, feature flags and services.
 */
internal class StaysResultsMapper(
        private val buildConfigHelper: AppConfiguration,
        private val applicationSettings: ApplicationSettings,
        private val hotelSearchController: StaysSearchService,
        private val cyviTixStateRepository: HotelSearchStateHolder,
        private val application: Application,
        private val appConfig: AppFeatureConfig,
        private val priceClassDescriptionProvider: StarRatingPriceClassDescriber,
        private val hotelMapper: HotelResultMapper,
        private val loginChallengeLauncher: LoginChallengeLauncher,
        private val kayakContext: UserResourcesProvider,
        private val legalConfig: LegalSettings,
        private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
        private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
        private val searchFormatter: SearchLabelFormatter,
        private val hotelResultsListEventsTracker: HotelSearchResultsTracker
) : StaysResultMapper {

    override fun map(
            search: CyviTixState,
            resultClickAction: (View, HotelSearchResult2, Int, Int, LannenexStayResultDetailsTapSource?) -> Unit,
            resultCTAClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
            priceAlertClickAction: (View, HotelSearchResult2, Int) -> Unit,
            resultRevealDealClickAction: (View, HotelSearchResult2, Int, Int) -> Unit,
            isPriceAlertToggled: LiveData<Boolean>,
            shareClickAction: (String, String, Int) -> Unit,
            clickOnAdLabelAction: (StaysDraleVikImpression) -> Unit
    ): List<SearchResultItem> {
        // Gathers the search and every callback into one object, so each generator below reads the
        // same snapshot rather than taking many parameters.
        val mappingData = StaysSearchResultsState(search, applicationSettings, legalConfig, resultClickAction, resultCTAClickAction, priceAlertClickAction, resultRevealDealClickAction, shareClickAction, clickOnAdLabelAction)
        val items = mutableListOf<SearchResultItem>()

        // Each generator returns null when its item should not appear, so items are added only
        // when present. Moving a call changes where that item sits on screen.
        generateAUAdscoreBanner()?.let { items.add(it) }
        generateOmnibusDirectiveBanner(mappingData)?.let { items.add(it) }
        generateTopDestinations(mappingData)?.let { items.add(it) }
        generateFrenchTermsDisclaimerHeader(mappingData)?.let { items.add(it) }
        generateEuropeanTermsDisclaimer(mappingData)?.let { items.add(it) }
        generateNumberOfResultsBanner(mappingData)?.let { items.add(it) }
        generateDisplayMessagesBanner(mappingData)?.let { items.add(it) }
        generateFilterHint(mappingData)?.let { items.add(it) }
        generatePrivateDealsTeaser(mappingData)?.let { items.add(it) }
        generateTravelPolicyBanner(mappingData)?.let { items.add(it) }
        // The pair holds the mapped results and ads, plus the position after the last input item.
        // The similar results that follow continue numbering from that position.
        val resultsAndAds = generateResultsAndAds(mappingData)
        items.addAll(resultsAndAds.first)
        items.addAll(generateNoOrLowResultsData(mappingData))
        // Uses `resultsAndAds.second` so similar-result positions follow the main results. For
        // example, 20 main inputs make the first similar result position 20.
        items.addAll(generateLowOrNoResultsSimilarResults(mappingData, resultsAndAds.second))
        generateFrenchTermsDisclaimerFooter(mappingData)?.let { items.add(it) }

        // Banners are added only when the main mapped list is longer than the configured position
        // and the watch state is known. For example, a position of 3 needs at least 4 mapped
        // results.
        if (resultsAndAds.first.size > appConfig.Feature_Inline_Price_Alert_Banner_Stays_Position()
                && search.watchState != WatchState.UNDETERMINED) {
            val inlineBannerPosition = appConfig.Feature_Inline_Price_Alert_Banner_Stays_Position()

            // The header banner is inserted before the inline one, so the inline index counts it.
            // With items [A, B, R1…] and position 3, the header goes to 0, giving [H, A, B, R1…],
            // and the inline banner lands after B.
            generateStaysInlinePriceAlertBanner(PlacementType.HEADER)?.let {
                items.add(0, it)
            }

            // Both banner calls run the same flag checks, so normally both are added or neither
            // is. The index points into the full item list, not into the results alone.
            generateStaysInlinePriceAlertBanner(PlacementType.INLINE)?.let {
                items.add(inlineBannerPosition!!, it)
            }
        }

        // The sort header is added last and at index 0, so it sits above everything, including the
        // header price alert. An empty list gets no header.
        if (items.isNotEmpty()) {
            generateInlineSortItem(mappingData)?.let { items.add(0, it) }
        }

        return items
    }

    /**
     * Several messages, or any message when the always-expandable flag is on, give a stacked item.
     * Exactly one message with the flag off gives a single message item, and none gives null. For
     * example, flag off and two messages gives `StackedWarningsItem`.
     */
    private fun generateDisplayMessagesBanner(mappingData: StaysSearchResultsState): SearchResultItem? =
            when {
                appConfig.Feature_RP_Always_Use_Expandable_Messages() && mappingData.displayMessages.isNotEmpty() ||
                        mappingData.displayMessages.size > 1 -> {
                    StackedWarningsItem(mappingData.displayMessages, appConfig.Feature_RP_Always_Use_Expandable_Messages(), application)
                }
                mappingData.displayMessages.size == 1 ->
                    HotelMessageItem(mappingData.displayMessages.first(), application)
                else -> null
            }

    /**
     * The banner count is forced to 0 in these cases: the no/low status is V1, nothing is visible,
     * no cheaper results are hidden, or the cheapest hidden result is an info price. Otherwise it
     * is the hidden-cheaper count. For example, 4 cheaper results hidden with 10 visible shows
     * "4".
     */
    private fun generateFilterHint(mappingData: StaysSearchResultsState): SearchResultItem? {
        val filteredResultsCount =
                if (mappingData.noOrLowResultsStatus == NoOrLowResultsStatus.V1 ||
                        mappingData.visibleResultsCount == 0 ||
                        mappingData.cheaperResultsHiddenByFilters <= 0 ||
                        mappingData.cheapestResultHiddenByFilters.isInfoPrice
                ) 0
                else mappingData.cheaperResultsHiddenByFilters
        return if (filteredResultsCount > 0) {

            // Formats the cheapest hidden price with the search's price option and currency.
            // Tapping the banner clears every filter through the search service.
            val price = mappingData.priceOption.getRoundedDisplayPrice(
                    application, mappingData.cheapestResultHiddenByFilters, mappingData.currencyCode)
            HiddenResultsBanner(
                    filteredResultsCount, price,
                    { hotelSearchController.clearFilters() },
                    application,
                    lannenexHiddenResultsBannerTracker, lannenexActivityInfoExtractor
            )
        } else null
    }

    /**
     * Needs cheapest sort, the European terms flag and an `isHotelscombined` build all together.
     * The link comes from the server URL for the company path, and the `!!` throws if that URL is
     * null.
     */
    private fun generateEuropeanTermsDisclaimer(mappingData: StaysSearchResultsState): StaysDisclaimerModel? =
            if (mappingData.sort == SortType.CHEAPEST && mappingData.isEuropeanTermsRequired &&
                    buildConfigHelper.isHotelscombined) {
                StaysDisclaimerModel(
                        StringResources.HOTEL_CMA_COMPLIANCE_BANNER_CHEAPEST,
                        applicationSettings.getServerUrl(legalConfig.companyPath)!!)
            } else null

    /**
     * Uses the same condition as the footer below, so the French ranking header and impressum
     * always appear as a pair around the results.
     */
    private fun generateFrenchTermsDisclaimerHeader(mappingData: StaysSearchResultsState): SearchResultItem? =
            if (mappingData.isFrenchTermsRequired) {
                StaysDisclaimerHeaderModel(RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS, application)
            } else null

    private fun generateFrenchTermsDisclaimerFooter(mappingData: StaysSearchResultsState): SearchResultItem? =
            if (mappingData.isFrenchTermsRequired) {
                // Builds the impressum link from the French terms impressum path; the `!!` throws
                // if the settings return no URL for it.
                StaysImpressumModel(
                        applicationSettings.getServerUrl(RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS.impressumPath)!!)
            } else null

    /**
     * Adds nothing when the status is `NOT_VISIBLE`. Otherwise, the no-results filter block is
     * added only while horizontal filters are off. `SimilarStaysItem` is always added, and it is
     * told about that flag.
     */
    private fun generateNoOrLowResultsData(mappingData: StaysSearchResultsState) =
            mutableListOf<SearchResultItem>().also { items ->
                if (mappingData.noOrLowResultsStatus != NoOrLowResultsStatus.NOT_VISIBLE) {
                    val featureFlag = appConfig.Feature_Horizontal_Filter_Stays()
                    if (!featureFlag) {
                        items.add(HotelStaysNoResultsItems(
                                mappingData.visibleResultsCount,
                                mappingData.filterData,
                                mappingData.currencyCode,
                                mappingData.isStarsProhibited,
                                {
                                    // Clears the filters before logging the clear-all click, so
                                    // the tracking call runs after the filter change is requested.
                                    hotelSearchController.clearFilters()
                                    hotelResultsListEventsTracker.onNoOrLowResultsClearAllFiltersClick()
                                },
                                { _, data -> hotelSearchController.setFilter(data) },
                                {
                                    // Reads the repository's active filter when the callback runs,
                                    // not when mapping happens. It yields null when no filter is
                                    // active.
                                    cyviTixStateRepository.searchState.activeFilter?.deepCopy()
                                },
                                application
                        ))
                    }
                    items.add(SimilarStaysItem(mappingData.isLowOrNoResultsSimilarResultsEmpty, featureFlag, application))
                }

            }

    /**
     * Maps mixed search items by type. An ad impression with no hsi becomes an ad card, an
     * impression with hsi becomes an hsi card, and a hotel result goes to `hotelMapper` with its
     * absolute position. Any other type is dropped.
     */
    private fun mapToAnyItems(
            items: List<SearchResultItem>,
            mappingData: StaysSearchResultsState,
            initialResultPosition: Int
    ): Pair<List<SearchResultItem>, Int> {

        val priceOption = mappingData.priceOption
        val currencyCode = mappingData.currencyCode
        val mappedItems = items.mapIndexedNotNull { index, result ->
            val position = initialResultPosition + index
            when {
                // This branch must stay ahead of the next one. The next branch matches every
                // `StaysDraleVikImpression`, so swapping them would turn ads without hsi into hsi
                // cards.
                result is StaysDraleVikImpression && result.ad.hsi == null -> HotelAdItemViewModel(
                        result,
                        { priceOption.getRoundedDisplayPrice(application, it.price, currencyCode) },
                        { priceOption.getRoundedDisplayPrice(application, it, currencyCode) },
                        priceClassDescriptionProvider,
                        mappingData.clickOnAdLabelAction
                )
                // The hsi card gets a formatter that takes a price and a force-strike-price flag.
                // The ad card above instead gets two formatters, one for a price holder and one
                // for a raw value.
                result is StaysDraleVikImpression -> StaysHsiModel(
                        result,
                        mappingData.isStarsProhibited,
                        { decimal, forceStrikePrice ->
                            priceOption.getRoundedDisplayPrice(application, decimal, currencyCode, forceStrikePrice)
                        },
                        mappingData.clickOnAdLabelAction
                )
                result is HotelSearchResult2 -> hotelMapper.map(
                        result,
                        position,
                        mappingData.searchId,
                        mappingData.filterData,
                        mappingData.request,
                        mappingData.currencyCode,
                        mappingData.sort,
                        mappingData.requestRoomCount,
                        mappingData.nightCount,
                        mappingData.isFirstPhaseComplete,
                        mappingData.locationType,
                        mappingData.resultClickAction,
                        mappingData.resultCTAClickAction,
                        mappingData.priceAlertClickAction,
                        mappingData.resultRevealDealClickAction,
                        mappingData.shareClickAction
                )
                else -> null
            }
        }
        // The next starting position counts every input item, so input items mapped to null
        // still use up a position, as they do inside the loop above.
        return mappedItems to (initialResultPosition + items.size)
    }

    /**
     * Without a response, nothing is mapped and the next position is 0, so any similar results
     * start numbering at 0.
     */
    private fun generateResultsAndAds(mappingData: StaysSearchResultsState) =
            if (mappingData.isResponseAvailable) {
                mapToAnyItems(mappingData.resultsWithAds, mappingData, 0)
            } else {
                emptyList<SearchResultItem>() to 0
            }

    /**
     * Hidden when the status is `NOT_VISIBLE`. Otherwise, similar results go through the same type
     * mapping as the main list, and their next position is discarded.
     */
    private fun generateLowOrNoResultsSimilarResults(mappingData: StaysSearchResultsState, initialResultPosition: Int): List<SearchResultItem> =
            when (mappingData.noOrLowResultsStatus) {
                NoOrLowResultsStatus.NOT_VISIBLE -> emptyList()
                else -> mapToAnyItems(mappingData.lowOrNoResultsSimilarResults, mappingData, initialResultPosition).first
            }

    /**
     * Shows the omnibus banner only when the state asks for it and the AU adscore flag is off. The
     * adscore banner needs that flag on, so the two never appear together.
     */
    private fun generateOmnibusDirectiveBanner(mappingData: StaysSearchResultsState): SearchResultItem? =
            when (!mappingData.shouldShowOmnibusDirectiveBanner) {
                true -> null
                else -> when (!appConfig.Feature_Stays_AU_Adscore_Disclaimer()) {
                    true -> OmnibusBannerData
                    else -> null
                }
            }

    /**
     * Tied only to the AU adscore flag, so it ignores the search state entirely.
     */
    private fun generateAUAdscoreBanner(): SearchResultItem? =
            when (!appConfig.Feature_Stays_AU_Adscore_Disclaimer()) {
                true -> null
                else -> AdScoreModule
            }

    /**
     * The result-count summary needs horizontal filters off, an `isHotelscombined` build, a
     * complete search and at least one visible result. The inline sort header needs horizontal
     * filters on, so only one of the two can show.
     */
    private fun generateNumberOfResultsBanner(mappingData: StaysSearchResultsState): SearchResultItem? =
            when (
                    !appConfig.Feature_Horizontal_Filter_Stays() &&
                            buildConfigHelper.isHotelscombined &&
                            mappingData.isSearchComplete &&
                            mappingData.visibleResultsCount > 0
            ) {
                true -> SearchSummaryItem(
                        mappingData.nightCount,
                        mappingData.visibleResultsCount,
                        application
                )
                else -> null
            }

    /**
     * Shown when a locked private result exists and the no-personal-data flag is off. The subtitle
     * depends on the build, as set by the top-level helper.
     */
    private fun generatePrivateDealsTeaser(mappingData: StaysSearchResultsState): SearchResultItem? =
            when (
                    mappingData.isPrivateLockedResultAvailable &&
                            !appConfig.Feature_Server_NoPersonalData()
            ) {
                true -> PrivateDealsLoginItem(
                        buildConfigHelper,
                        loginChallengeLauncher,
                        StringResources.PRIVATE_DEALS_TEASER_RESULTS_LIST_V2,
                        getPrivateDealsTeaserSubTitle(buildConfigHelper))
                else -> null
            }

    /**
     * Needs business-trip mode and a non-empty policy list. The `!!` calls rely on that check, and
     * the company name falls back to an empty string when there is no profile or company.
     */
    private fun generateTravelPolicyBanner(mappingData: StaysSearchResultsState): SearchResultItem? =
            when (
                    applicationSettings.isBusinessTripMode &&
                            !mappingData.travelPolicySummary?.policyItems.isNullOrEmpty()
            ) {
                true -> TravelPolicyBanner(
                        mappingData.travelPolicySummary!!.policyItems!!,
                        kayakContext.userResources.currentUserProfile?.company?.name ?: "",
                        application
                )
                else -> null
            }

    /**
     * Returns null in each of these cases: an unexpected fatal error, no filter data, no cities, a
     * location that is not a region or country, or no enabled city with results.
     */
    private fun generateTopDestinations(mappingData: StaysSearchResultsState): SearchResultItem? {
        if (mappingData.fatal == FatalType.UNEXPECTED) {
            return null
        }

        mappingData.filterData?.let {
            if (it.cities.isNullOrEmpty()) {
                return null
            }

            when (mappingData.locationType?.isRegionOrCountry == true) {
                true -> {
                    // The view model receives two inputs: the full filter data from `deepCopy`,
                    // and the subset of cities that are enabled and have a count above 0. For
                    // example, cities with counts 5, 0 and 3, all enabled, keep two.
                    val filterCities = it.deepCopy()
                    val cityFilters = filterCities.cities
                            .filter { cityFilter -> cityFilter.isEnabled && cityFilter.count > 0 }
                            .toMutableList()
                    if (cityFilters.isEmpty()) {
                        return null
                    }

                    // Asserts that a request exists and uses its city name, falling back to the
                    // location's display name when the city name is null.
                    val cityName = mappingData.request!!.location.cityName ?: mappingData.request.location.displayName
                    return TopDestinationsViewModel(
                            cityName,
                            filterCities,
                            cityFilters,
                            { _, filterData -> hotelSearchController.setFilter(filterData) },
                            application
                    )
                }
                else -> return null
            }
        }
        return null
    }

    /**
     * Needs both the inline banner flag and the price alert setting. The placement only says where
     * the banner is meant to sit; `map` does the inserting.
     */
    private fun generateStaysInlinePriceAlertBanner(position: PlacementType): SearchResultItem? =
            when {
                appConfig.Feature_Inline_Price_Alert_Banner() && applicationSettings.isPriceAlertsAllowed -> InlinePriceAlertBannerItem(position)
                else -> null
            }

    /**
     * Reads the visible count and sort from the repository's current search state, not from
     * `mappingData`. It needs horizontal filters on and at least one visible result. A missing
     * sort counts as `FEATURED`, and a null label becomes empty.
     */
    private fun generateInlineSortItem(mappingData: StaysSearchResultsState): SearchInlineSortHeaderUiState? {
        val searchState = cyviTixStateRepository.searchState
        val visibleResultsCount = searchState.visibleResultsCount
        return if (appConfig.Feature_Horizontal_Filter_Stays() && visibleResultsCount > 0) {
            val sort = searchState.sort ?: SortType.FEATURED
            val isEuropeanSortDisclaimerRequired = mappingData.isEuropeanSortDisclaimerRequired
            val resultsState = ResultsState.of(visibleResultsCount)
            SearchInlineSortHeaderUiState(
                    visibleResultsCount,
                    isEuropeanSortDisclaimerRequired,
                    resultsState,
                    searchFormatter.formatSortLabel(sort).orEmpty()
            )
        } else null
    }
}
