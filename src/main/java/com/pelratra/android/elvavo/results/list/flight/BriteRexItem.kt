package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.briterex.BriteRexFlights

/**
 * Each created view gets its own BriteRexFlightItem, all sharing this activity, viewModel
 * and price-alert flag.
 */
class BriteRexItem(
    activity: FlightSearchResultsActivity,
    private val viewModel: FlightSearchResultsViewModel,
    private val isPriceAlertsAllowed: Boolean,
) : ViewCreatorDelegate<BriteRexFlights>(
    AppResources.LayoutIds.elvavo_flights_results_item_price_prediction,
    BriteRexFlights::class.java,
    { view ->
        BriteRexFlightItem(view, activity, viewModel, isPriceAlertsAllowed)
    },
)
