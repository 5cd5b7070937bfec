/*
 * Builds the ordered item list for the car results screen by appending to a list the caller owns.
 * initializeDataObjects appends in this order: header banners and messages from
 * CarSearchResultItemFactory, the filter hint, the private deals and BriteRex hints, then the
 * results and ads, then the no-or-low filter tags and similar results, and last the disclaimer
 * footer. Call order is display order, so moving a call moves that item on screen. The results
 * block can also contain a car-sharing entry and an inline price-alert banner.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import app.search.tracking.HiddenResultsBannerTracker
import app.settings.ApplicationSettings
import carsearch.CarSearchState
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.search.cars.domain.CarSearchResultItemFactory
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import com.pelratra.android.elvavo.results.list.car.CarSharingData
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerInserter
import search.results.NoOrLowFilterTagsCallbacks
import search.results.LannenexUtilities
import search.results2.SearchResultItem
import com.pelratra.android.search.cars.data.iris.CarSearchResultWithPosition
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob

class CarDataObjectsInitializer(
    private val appConfig: AppFeatureConfig,
    private val carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val carSearchResultItemFactory: CarSearchResultItemFactory,
    private val applicationSettings: ApplicationSettings
) {

    private fun addResultsAndAds(
        dataObjects: MutableList<SearchResultItem>,
        adsAndResultsWithPosition: List<SearchResultItem>
    ) {
        dataObjects.addAll(adsAndResultsWithPosition)
        // The banner needs the feature flag on, price alerts allowed in settings, and strictly
        // more result and ad items than the configured position. For example, position 5 needs at
        // least 6 items. Insertion happens on dataObjects, which already holds the header items
        // added before the results.
        if (appConfig.Feature_Inline_Price_Alert_Banner() &&
            adsAndResultsWithPosition.size > appConfig.Feature_Inline_Price_Alert_Banner_Cars_Position() &&
            applicationSettings.isPriceAlertsAllowed()
        ) {
            InlinePriceAlertBannerInserter.addInlinePriceAlertBanner(
                dataObjects,
                true,
                appConfig.Feature_Inline_Price_Alert_Banner_Cars_Position(),
                PlacementType.INLINE
            )
        }
    }

    fun initializeDataObjects(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
        viewModel: CarSearchResultViewModel
    ) {
        with(carSearchResultItemFactory) {
            addTravelPolicyBanner(dataObjects, searchState)
            addDisplayMessages(dataObjects, searchState)
            addCurrencyWarning(dataObjects, searchState.pollResponseDetails)
            addCarRankingDisclaimer(dataObjects)
            addOmnibusDirectiveBanner(dataObjects)
        }
        val filteredSortedResults = searchState.filteredSortedResults
        val collatedResultsWithAds = searchState.collatedResultsWithAds
        collatedResultsWithAds.size
        // Computed once before the loop, so every P2P check uses the same decision.
        val showCarSharingBanner = carSearchResultItemFactory.showCarSharingBanner(searchState)
        val adsAndResultsWithPosition = mutableListOf<SearchResultItem>()
        // Each CarSearchResult is wrapped with its index in collatedResultsWithAds, and ads count
        // toward that index. A car-sharing entry added after a result does not shift later
        // indexes, because the index comes from the source list. For example, with [ad, car], the
        // car gets position 1.
        collatedResultsWithAds.forEachIndexed { position, result ->
            if (result is CarSearchResult) {
                adsAndResultsWithPosition.add(CarSearchResultWithPosition(result, position))
                // The car-sharing entry goes right after the first P2P result and shows the
                // car-sharing count from filter data, or 0 when filter data or car-sharing is
                // null.
                if (result.isFirstP2P && showCarSharingBanner) {
                    adsAndResultsWithPosition.add(
                        CarSharingData(searchState.filterData?.carSharing?.count ?: 0)
                    )
                }
            } else {
                adsAndResultsWithPosition.add(result)
            }
        }
        // With no filtered sorted results, the filter hint is skipped entirely.
        if (filteredSortedResults.isNotEmpty()) {
            carSearchResultItemFactory.addFilterHint(
                dataObjects, searchState, carFilterEvaluator,
                LannenexUtilities(lannenexActivityInfoExtractor, lannenexHiddenResultsBannerTracker)
            )
        }
        carSearchResultItemFactory.addPrivateDealsBanner(dataObjects, searchState.hasPrivateRate)
        carSearchResultItemFactory.addBriteRexHint(dataObjects, searchState)
        addResultsAndAds(dataObjects, adsAndResultsWithPosition)
        // The callbacks let the appended items read the view model's current search state, clear
        // its filters, and make the background search job broadcast its current state again.
        carSearchResultItemFactory.addNoOrLowFilterTagsAndSimilarResults(
            dataObjects, searchState, filteredSortedResults,
            NoOrLowFilterTagsCallbacks(viewModel::currentSearchState, viewModel::clearFilters, {
                StreamingCarSearchBackgroundJob.broadcastCurrentState()
            }),
            carFilterEvaluator
        )
        carSearchResultItemFactory.addDisclaimerFooter(dataObjects)
    }
}
