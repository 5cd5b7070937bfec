/*
 * Renders a savings banner item with Compose inside a recycler view holder, reading the applied
 * state from the shared search view model and sending taps back to it.
 */
package com.pelratra.android.elvavo.results.list

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.SavingsBannerItem
import search.results2.SearchResultItem

class NearbyAirportsBannerComposeViewHolder(
    parent: ViewGroup,
    private val viewModel: FlightSearchResultsViewModel
) : ItemComposeViewHolder<SearchResultItem>(parent) {

    @Composable
    override fun Content(item: SearchResultItem) {
        // Items of any other type compose nothing.
        val savingsItem = item as? SavingsBannerItem ?: return
        val searchState = viewModel.currentSearchState
        // The flag is recomputed only when a different search state is read.
        val isApplied = remember(searchState) { searchState.isNearbyAirportsSuggestionApplied }

        NearbyAirportsBanner(
            item = savingsItem,
            isSuggestionApplied = isApplied,
            onClick = {
                viewModel.applyNearbyAirport(savingsItem.filterSelections, savingsItem.savingsInfoId)
            }
        )
    }
}
