/*
 * Registers the report-problem row with the results list adapter: PriceCheckDividerItem entries
 * are inflated from the report-problem layout and given to a PriceCheckReportProblemViewHolder
 * that shares the screen's view model.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import app.pricecheck2.PriceCheckDividerItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.adapter.viewholders.PriceCheckReportProblemViewHolder

class PriceCheckReportProblemDelegate(
    private val viewModel: FlightSearchResultsViewModel,
) : ViewCreatorDelegate<PriceCheckDividerItem>(
    AppResources.LayoutIds.elvavo_results_listitem_pricecheck_report_problem,
    PriceCheckDividerItem::class.java,
    { PriceCheckReportProblemViewHolder(it, viewModel) },
)
