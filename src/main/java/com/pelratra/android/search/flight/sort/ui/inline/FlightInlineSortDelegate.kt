/*
 * Registers the inline sort header as a list row. Items of type `SearchInlineSortHeaderUiState`
 * get the inline sort layout and a `FlightInlineSortViewHolder` that shares this delegate's
 * dispatcher.
 */
package com.pelratra.android.search.flight.sort.ui.inline

import events.Dispatcher2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState

class FlightInlineSortDelegate(
    private val dispatcher: Dispatcher2<InlineSortAction>,
) : ViewCreatorDelegate<SearchInlineSortHeaderUiState>(
    layoutResId = R.layout.elvavo_flights_inline_sort,
    itemClass = SearchInlineSortHeaderUiState::class.java,
    viewHolderFactory = { itemView -> FlightInlineSortViewHolder(itemView, dispatcher) },
)
