/*
 * Renders the inline sort header inside a recycled list row by hosting a Compose
 * SearchInlineSortHeader in the row's view, passing it the bound state and sending its events to
 * the dispatcher.
 */
package com.pelratra.android.search.hotels.sort.ui.inline

import android.view.View
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.hotels.databinding.SearchStaysInlineSortBinding
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeader
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState
import dispatch.Dispatcher

internal class StayInlineHeaderViewHolder(
    itemView: View,
    private val dispatcher: Dispatcher<InlineSortAction>,
) : ItemViewHolder<SearchInlineSortHeaderUiState>(itemView) {

    /**
     * Bound once per holder and reused on every bind call.
     */
    private val binding = SearchStaysInlineSortBinding.bind(itemView)

    override fun bind(data: SearchInlineSortHeaderUiState) {
        // Content is set again on each bind, so a recycled row shows the new item's state.
        binding.content.setContent {
            BrivelioTheme {
                SearchInlineSortHeader(uiState = data, eventSink = dispatcher::dispatch)
            }
        }
    }
}
