/*
 * Declares the contract for building the non-result items of a car search list. Each add method
 * receives the caller's mutable item list, which implementations may change in place, and returns
 * nothing. showCarSharingBanner instead answers a yes-or-no question from the search state alone.
 */
package com.pelratra.android.search.cars.domain

import carsearch.CarSearchState
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import search.results.NoOrLowFilterTagsCallbacks
import search.results.PollResponseDetails
import search.results.LannenexUtilities
import search.results2.SearchResultItem

interface CarSearchResultItemFactory {

    fun addTravelPolicyBanner(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
    )

    fun addFilterHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
        lannenexUtilities: LannenexUtilities,
    )

    fun addBriteRexHint(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
    )

    fun addDisplayMessages(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
    )

    /**
     * Neither this method nor addCarRankingDisclaimer receives search state, so their output can
     * depend only on the list passed in and on the implementation itself.
     */
    fun addDisclaimerFooter(
        dataObjects: MutableList<SearchResultItem>,
    )

    fun addCarRankingDisclaimer(
        dataObjects: MutableList<SearchResultItem>,
    )

    /**
     * Receives the already sorted and filtered results as well as the search state, so
     * implementations see the results in the order they will be listed.
     */
    fun addNoOrLowFilterTagsAndSimilarResults(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
        sortedFilteredResults: List<CarSearchResult>,
        carStateCallbacks: NoOrLowFilterTagsCallbacks,
        carFilterEvaluator: CarStreamingFilter<CarSearchResult>,
    )

    /**
     * responseDetails is nullable, so every implementation must accept a null value here.
     */
    fun addCurrencyWarning(
        dataObjects: MutableList<SearchResultItem>,
        responseDetails: PollResponseDetails?,
    )

    /**
     * The only member that takes no item list and returns a value, so the caller decides what to
     * do with the answer.
     */
    fun showCarSharingBanner(
        searchState: CarSearchState,
    ): Boolean

    fun addOmnibusDirectiveBanner(
        dataObjects: MutableList<SearchResultItem>,
    )

    fun addPrivateDealsBanner(
        dataObjects: MutableList<SearchResultItem>,
        hasPrivateRate: Boolean,
    )

    fun addFiltersDisclaimerHeader(
        dataObjects: MutableList<SearchResultItem>,
        searchState: CarSearchState,
    )

}
