/*
 * Holds the state for one result-list row that groups several search display messages. It provides
 * a header title whose plural form follows the message count, a bottom padding decoration, and
 * observable child items and expanded state.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.common.model.SearchDisplayMessage
import search.results2.SearchResultItem

class StackedWarningsItem(
    val messages: List<SearchDisplayMessage>,
    val isExpandable: Boolean,
    context: Context,
) : SearchResultItem {

    /**
     * Resolved on first read, so the captured Context is used then rather than at construction;
     * with three messages the plural quantity passed is 3.
     */
    val headerTitle: String by lazy {
        context.resources.getQuantityString(
            AppPluralResources.SEARCH_RESULTS_LIST_STACKED_WARNINGS_TITLE, messages.size
        )
    }

    val decorations: List<ItemDecoration> = listOf(
        ItemDecoration(paddingBottom = context.resources.getDimensionPixelSize(DimenResources.gap_small))
    )

    /**
     * Starts as an empty list; the type exposed is read-only, so changes go through the
     * MutableLiveData created here.
     */
    val items: LiveData<List<AdapterItem>> = MutableLiveData(emptyList())

    // Non-expandable items start out expanded.
    val expanded: LiveData<Boolean> = MutableLiveData(!isExpandable)
}
