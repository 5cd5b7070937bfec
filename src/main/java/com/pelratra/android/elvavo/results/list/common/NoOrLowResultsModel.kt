/*
 * Describes a no-or-low-results area as a search result item: nested adapter items with their
 * decorations and a layout manager built from a Context, optional explanation title and subtitle,
 * and a clear-all button's click handler and visibility.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import search.results2.SearchResultItem

interface NoOrLowResultsModel : SearchResultItem {

    val items: List<AdapterItem>

    val recyclerViewItemDecorations: List<RecyclerView.ItemDecoration>

    val explanationTitleText: CharSequence?

    val explanationSubtitleText: CharSequence?

    val onClearAllButtonClick: View.OnClickListener

    val clearAllButtonVisibility: Int

    fun getRecyclerViewLayoutManager(context: Context): RecyclerView.LayoutManager
}
