/*
 * Declares callbacks for user actions and display events on the explore screen: the bottom sheet,
 * origin editing, map markers, date cards, filters, search launches and retry. Only
 * onAirportMarkerClicked carries data, the tapped ExploreResult. Every other callback takes no
 * arguments.
 */
package com.pelratra.android.explore

import com.pelratra.android.explore.model.ExploreResult

interface ExploreCardEventListener {
    fun onBottomSheetVisualized()
    fun onEditOriginClicked()
    fun onOriginAirportRowClicked()
    fun onAirportMarkerClicked(exploreResult: ExploreResult)
    fun onExplorePromoClicked()
    fun onQuickGetawaysCardClicked()
    fun onThisWeekendCardClicked()
    fun onNextWeekendCardClicked()
    fun onThisMonthCardClicked()
    fun onNextMonthCardClicked()
    fun onThirdMonthCardClicked()
    fun onAnywhereCardClicked()
    fun onExactDatesSelected()
    fun onMonthRangeFilterSelected()
    fun onNewExploreSearchLaunchedManually()
    fun onStopsFilterSet()
    fun onFlightLengthFilterSet()
    fun onPriceFilterSet()
    fun onThemesFilterSet()
    fun onExactDatesFilterSet()
    fun onMonthRangeFilterSet()
    fun onOriginMarkerClicked()
    fun onExploreStaticButtonClicked()
    fun onNewOriginSelected()
    fun onRetryButtonClicked()
}
