/*
 * Binds an inline sort header row by hosting Compose content inside the inflated layout. Each bind
 * draws `SearchInlineSortHeader` under `BrivelioTheme` with the bound state and forwards its
 * actions to the dispatcher.
 */
package com.pelratra.android.search.flight.sort.ui.inline

import android.view.View
import events.Dispatcher2
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.flight.databinding.ElvavoFlightsInlineSortBinding
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeader
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState

class FlightInlineSortViewHolder(
    itemView: View,
    val dispatcher: Dispatcher2<InlineSortAction>,
) : ItemViewHolder<SearchInlineSortHeaderUiState>(itemView) {

    /**
     * The view binding is created once per holder and reused on every bind.
     */
    private val binding = ElvavoFlightsInlineSortBinding.bind(itemView)

    override fun bind(data: SearchInlineSortHeaderUiState) = with(binding) {
        // Calling `setContent` on each bind replaces the previous composition, so a recycled row
        // shows the newly bound state.
        content.setContent {
            BrivelioTheme {
                SearchInlineSortHeader(data, dispatch = dispatcher::dispatch)
            }
        }
    }
}
