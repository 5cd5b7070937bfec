/*
 * Supplies the list adapter with a delegate for the inline sort header row, turning
 * SearchInlineSortHeaderUiState items into StayInlineHeaderViewHolder instances that all send user
 * actions to one shared dispatcher.
 */
package com.pelratra.android.search.hotels.sort.ui.inline

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.hotels.R
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.search.sort.ui.inline.SearchInlineSortHeaderUiState
import dispatch.Dispatcher

/**
 * The creator lambda captures the dispatcher, so each view holder it builds gets the same one.
 */
internal class StayInlineHeaderDelegate(
    private val dispatcher: Dispatcher<InlineSortAction>,
) : ViewCreatorDelegate<SearchInlineSortHeaderUiState>(
    layoutId = R.layout.search_stays_inline_sort,
    elementType = SearchInlineSortHeaderUiState::class.java,
    creator = { view -> StayInlineHeaderViewHolder(itemView = view, dispatcher = dispatcher) },
)
