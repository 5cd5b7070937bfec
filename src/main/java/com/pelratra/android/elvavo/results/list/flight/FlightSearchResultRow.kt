/*
 * Adapts FlightResultItem entries to a result row for the list. The layout is chosen once at
 * construction from redesignedCTAEnabled, so later changes to that flag do not affect this
 * delegate. Every inflated view gets a FlightResultViewHolder that shares the same handler, view
 * model and badge flag.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.ui.results.FlightResultItem

class FlightSearchResultRow(
    private val flightResultsHandler: FlightResultCardActions,
    private val viewModel: FlightResultsViewModel,
    private val isPriceCheckBadgeVisible: Boolean
) : ViewCreatorDelegate<FlightResultItem>(
    if (viewModel.redesignedCTAEnabled) AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult_v2
    else AppResources.LayoutIds.elvavo_flights_results_listitem_searchresult,
    FlightResultItem::class.java,
    { view -> FlightResultViewHolder(
        view,
        flightResultsHandler,
        viewModel,
        isPriceCheckBadgeVisible
    ) }
)
