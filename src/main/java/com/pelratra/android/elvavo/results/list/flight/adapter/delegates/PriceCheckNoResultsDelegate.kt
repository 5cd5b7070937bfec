package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

/**
 * The [PriceCheckNoResultsItem]'s [ViewCreatorDelegate]
 */
class PriceCheckNoResultsDelegate : ViewCreatorDelegate<PriceCheckNoResultsItem>(
    AppResources.LayoutIds.elvavo_results_listitem_pricecheck_no_results,
    PriceCheckNoResultsItem::class.java,
    ::PriceCheckNoResultsViewHolder,
)
