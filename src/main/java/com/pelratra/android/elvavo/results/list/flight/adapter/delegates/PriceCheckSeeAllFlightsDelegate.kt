package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import app.pricecheck2.PriceCheckSeeAllFlightsItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

/**
 * The Price Check's See all flight's [ViewCreatorDelegate]
 */
class PriceCheckSeeAllFlightsDelegate(
    private val viewModel: FlightSearchResultsViewModel,
) : ViewCreatorDelegate<PriceCheckSeeAllFlightsItem>(
    AppResources.LayoutIds.elvavo_results_listitem_pricecheck_see_all_flights,
    PriceCheckSeeAllFlightsItem::class.java,
    { PriceCheckSeeAllFlightsViewHolder(it, viewModel) },
)
