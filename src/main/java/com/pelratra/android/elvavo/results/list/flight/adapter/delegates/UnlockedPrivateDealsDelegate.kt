/*
 * Maps PriceCheckHeaderItem entries to the unlocked private deals layout and builds an
 * UnlockedPrivateDealsViewHolder from each inflated view; that holder binds nothing, so the layout
 * is shown as is.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import app.pricecheck2.PriceCheckHeaderItem
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.elvavo.results.list.flight.adapter.viewholders.UnlockedPrivateDealsViewHolder

class UnlockedPrivateDealsDelegate : ViewCreatorDelegate<PriceCheckHeaderItem>(
    AppResources.LayoutIds.elvavo_results_listitem_unlocked_private_deals,
    PriceCheckHeaderItem::class.java,
    ::UnlockedPrivateDealsViewHolder,
)
