/*
 * Decorates a paged list of car search results with inline banners, separators, header items and
 * footer items. invoke reads the search state once and uses that snapshot for the whole pass. It
 * first places one item in each gap between results: a car sharing banner, a price alert banner, a
 * plain separator, or nothing at either end. It then adds header and footer items.
 * CarSearchResultItemFactory fills a list with these items, and the list is folded into the
 * PagingData.
 */
package com.pelratra.android.search.cars.domain

import androidx.annotation.VisibleForTesting
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import com.pelratra.android.search.cars.data.iris.getCarResult
import carsearch.CarSearchState
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.search.cars.filter.CarsFilterManager
import com.pelratra.android.elvavo.results.list.car.CarSharingData
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerItem
import com.pelratra.core.coroutines.CoroutineDispatchers
import search.results.NoOrLowFilterTagsCallbacks
import search.results.LannenexUtilities
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import kotlinx.coroutines.withContext
import search.results2.SearchResultItem
import separators.SeparatorItem
import app.settings.ApplicationSettings
import app.search.tracking.HiddenResultsBannerTracker

/**
 * Holds no mutable state of its own, so each invoke reads the current search state from the
 * repository.
 */
class InsertCarBannersUseCase(
    private val appConfig: AppFeatureConfig,
    private val carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val carFiltersRepository: CarsFilterManager,
    private val dispatchers: CoroutineDispatchers,
    private val carSearchResultItemFactory: CarSearchResultItemFactory,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val applicationSettings: ApplicationSettings,
) {

    /**
     * A null item, or any type other than the two positioned ones, returns -1, which makes the
     * later result + 1 comparison equal zero.
     */
    private fun getResultPosition(searchResultItem: SearchResultItem?): Int =
        when (searchResultItem) {
            is CarSearchResultWithPosition -> searchResultItem.resultPosition
            is DraleVikImpression -> searchResultItem.position
            else -> -1
        }

    suspend operator fun invoke(pagingData: PagingData<SearchResultItem>): PagingData<SearchResultItem> {
        // Reading searchState once means every separator, header and footer in this pass works
        // from the same snapshot, even if the repository changes meanwhile.
        return withContext(dispatchers.default) {
            val searchState = carSearchStateRepository.searchState
            pagingData
                .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before: SearchResultItem?, after: SearchResultItem? ->
                    when {
                        // Each gap gets at most one item, so checks run in priority order: when
                        // both banners qualify for the same gap, the car sharing banner wins and
                        // the price alert banner is skipped there.
                        includeCarSharingBanner(before, searchState) -> insertCarSharingBanner(searchState)
                        includePriceAlertBanner(after, searchState) -> insertPriceAlertBanner()
                        // With SOURCE_COMPLETE, the edge gaps (before or after is null) are only
                        // offered once the source has reached its end, and both edges get no item.
                        isFirstResult(before, after) -> null
                        isLastResult(after) -> null
                        else -> SeparatorItem
                    }
                }
                .let { pagingData -> insertHeaderElements(pagingData, searchState) }
                .let { pagingData -> insertFooterElements(pagingData, searchState) }
        }
    }

    @VisibleForTesting
    internal fun includeCarSharingBanner(before: SearchResultItem?, searchState: CarSearchState): Boolean {
        // Any item that is not a positioned car result, including null, casts to null and so
        // yields false.
        val before = before as? CarSearchResultWithPosition
        return before?.let {
            val carSearchResult = it.getCarResult()
            // The banner goes into the gap right after the result flagged isFirstP2P, and only if
            // the factory also allows it for this state.
            carSearchResult?.isFirstP2P == true && carSearchResultItemFactory.showCarSharingBanner(searchState)
        } == true
    }

    @VisibleForTesting
    internal fun includePriceAlertBanner(afterResult: SearchResultItem?, searchState: CarSearchState): Boolean {
        // The banner is placed before the item whose position plus one equals the configured
        // value, e.g. configured 5 matches an item at position 4.
        val result = getResultPosition(afterResult)
        // The feature flag and result-count check run first, so the position comparison is reached
        // only when they pass.
        return shouldInsertPriceAlertBanner(searchState) &&
                applicationSettings.isPriceAlertsAllowed &&
                appConfig.Feature_Inline_Price_Alert_Banner_Cars_Position()?.let { result + 1 == it } == true
    }

    @VisibleForTesting
    internal fun insertCarSharingBanner(searchState: CarSearchState): SearchResultItem {
        // Falls back to a count of 0 when filter data or its car sharing part is absent.
        val count = searchState.filterData?.carSharing?.count ?: 0
        return CarSharingData(count)
    }

    @VisibleForTesting
    internal fun insertPriceAlertBanner(): SearchResultItem {
        return InlinePriceAlertBannerItem(PlacementType.INLINE)
    }

    private fun insertHeaderElements(
        pagingData: PagingData<SearchResultItem>,
        searchState: CarSearchState,
    ): PagingData<SearchResultItem> {
        val items = mutableListOf<SearchResultItem>()

        carSearchResultItemFactory.addFiltersDisclaimerHeader(items, searchState)
        carSearchResultItemFactory.addTravelPolicyBanner(items, searchState)
        carSearchResultItemFactory.addDisplayMessages(items, searchState)
        carSearchResultItemFactory.addCurrencyWarning(items, searchState.pollResponseDetails)
        carSearchResultItemFactory.addCarRankingDisclaimer(items)
        carSearchResultItemFactory.addOmnibusDirectiveBanner(items)

        // The filter hint is added only when at least one result survives filtering.
        if (searchState.getFilteredSortedResultsCount() > 0) {
            carSearchResultItemFactory.addFilterHint(
                items,
                searchState,
                carFilterEvaluator,
                lannenexUtilities = LannenexUtilities(
                    lannenexActivityInfoExtractor = lannenexActivityInfoExtractor,
                    lannenexHiddenResultsBannerTracker = lannenexHiddenResultsBannerTracker,
                ),
            )
        }

        carSearchResultItemFactory.addPrivateDealsBanner(items, searchState.hasPrivateRate)
        carSearchResultItemFactory.addBriteRexHint(items, searchState)

        // insertHeaderItem puts each item at the very top, so the final order is the reverse of
        // the list: for [A, B], B appears above A, then the results.
        return items.toList().fold(pagingData) { resultsWithBanners, banner ->
            resultsWithBanners.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, banner)
        }
    }

    private fun insertFooterElements(
        pagingData: PagingData<SearchResultItem>,
        searchState: CarSearchState,
    ): PagingData<SearchResultItem> {
        val items = mutableListOf<SearchResultItem>()

        // These callbacks read the repository when they are invoked, not the snapshot held here,
        // so they see later state updates.
        carSearchResultItemFactory.addNoOrLowFilterTagsAndSimilarResults(
            items,
            searchState,
            searchState.filteredSortedResults,
            NoOrLowFilterTagsCallbacks(
                getSearchState = { carSearchStateRepository.searchState },
                clearFilters = carFiltersRepository::clearFilters,
                updateSearchState = { carSearchStateRepository.updateOrClearSearchState(it) },
            ),
            carFilterEvaluator
        )
        carSearchResultItemFactory.addDisclaimerFooter(items)

        // insertFooterItem appends and uses the library's default terminal type, so footers keep
        // list order, with the disclaimer footer last.
        return items.fold(pagingData) { resultsWithBanners, banner ->
            resultsWithBanners.insertFooterItem(item = banner)
        }
    }

    @VisibleForTesting
    internal fun isFirstResult(before: SearchResultItem?, after: SearchResultItem?): Boolean {
        // True only for the gap in front of the first item.
        return before == null && after != null
    }

    @VisibleForTesting
    internal fun isLastResult(after: SearchResultItem?): Boolean {
        // True for the gap after the last item, and also for an empty list.
        return after == null
    }

    private fun shouldInsertPriceAlertBanner(searchState: CarSearchState): Boolean {
        // The configured position must be less than the collated count including ads, e.g.
        // position 5 needs at least 6 results.
        return appConfig.Feature_Inline_Price_Alert_Banner() &&
                searchState.collatedResultsWithAdsCount > appConfig.Feature_Inline_Price_Alert_Banner_Cars_Position()!!
    }
}
