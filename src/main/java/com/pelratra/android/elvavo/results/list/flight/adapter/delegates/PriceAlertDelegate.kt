package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import app.pricecheck2.PriceCheckPriceAlertItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.adapter.viewholders.PriceAlertViewHolder

/**
 * The Price Alert's [ViewCreatorDelegate]
 */
class PriceAlertDelegate(
    private val activity: FlightSearchResultsActivity,
    private val viewModel: FlightSearchResultsViewModel,
) : ViewCreatorDelegate<PriceCheckPriceAlertItem>(
    AppResources.LayoutIds.elvavo_results_listitem_price_check_price_alert,
    PriceCheckPriceAlertItem::class.java,
    { PriceAlertViewHolder(it, activity, viewModel) },
)
