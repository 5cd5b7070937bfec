/*
 * Shows a group of search display messages as one banner: a header with an icon and a plural title
 * for the message count, above a nested RecyclerView of messages. The constructor attaches the
 * adapter and spacing and draws the header for zero messages; bind() maps each message to a
 * SearchDisplayMessageItem, updates the adapter and redraws the header. With
 * isForcedExpandableMessages set, tapping the header toggles expanded, and updateExpandedState()
 * shows or hides the list and flips the chevron.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.pelratra.android.AppResources.AppPluralResources
import com.pelratra.android.AppResources.DimenResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

class SearchDisplayMessageListViewHolder(itemView: View, private val isForcedExpandableMessages: Boolean) : ItemViewHolder<SearchDisplayMessageList>(itemView) {

    private val icon: ImageView = itemView.requireViewById(ViewIds.icon)
    private val title: TextView = itemView.requireViewById(ViewIds.title)
    private val messages: RecyclerView = itemView.requireViewById(ViewIds.messages)
    private val chevron: ImageView = itemView.requireViewById(ViewIds.chevron)
    private val adapter: DefaultMutableAnyAdapter<AdapterItem> = DefaultMutableAnyAdapter()
    /**
     * Shared by the header click listener and updateExpandedState(); bind() never resets it, so a
     * recycled holder keeps its previous open or closed state.
     */
    private var expanded = false

    init {
        messages.adapter = adapter
        messages.addItemDecoration(ItemDecoration(0, 0, 0,
                itemView.context.resources.getDimensionPixelSize(DimenResources.gap_small)))

        // Runs before any bind, so the title uses the zero-count plural and, when expandable, the
        // chevron is hidden and the list starts collapsed.
        updateHeaderTitle(0)
    }

    override fun bind(data: SearchDisplayMessageList) {
        itemView.clipToOutline = true

        val context = itemView.context
        val items = data.messages.map { SearchDisplayMessageItem(it, context) }
        adapter.updateItems(items)
        updateHeaderTitle(data.messages.size)
    }

    private fun updateHeaderTitle(messagesCount: Int) {
        FS.Resources_setImageResource(icon, DrawableResources.ic_brivelio_info)
        title.text = itemView.context.resources.getQuantityString(
                AppPluralResources.SEARCH_RESULTS_LIST_STACKED_WARNINGS_TITLE,
                messagesCount
        )

        if (isForcedExpandableMessages) {
            chevron.visibility = if (messagesCount > 0) View.VISIBLE else View.GONE
            itemView.requireViewById<View>(ViewIds.header).setOnClickListener {
                expanded = !expanded
                updateExpandedState()
            }

            updateExpandedState()
        }
    }

    private fun updateExpandedState() {
        messages.visibility = if (expanded) View.VISIBLE else View.GONE
        ViewVisibilityUtils.setFlipped(chevron, expanded)
    }

}
