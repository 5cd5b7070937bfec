/*
 * Binds search result items to a Compose-backed recycler view holder whose content emits no UI, so
 * any item shows nothing.
 */
package com.pelratra.android.search.cars.ui

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder
import search.results2.SearchResultItem

class EmptyResultViewHolder(
    parent: ViewGroup,
) : ItemComposeViewHolder<SearchResultItem>(parent) {

    /**
     * The empty body ignores the item passed in.
     */
    @Composable
    override fun Content(item: SearchResultItem) {
        // renders nothing
    }
}
