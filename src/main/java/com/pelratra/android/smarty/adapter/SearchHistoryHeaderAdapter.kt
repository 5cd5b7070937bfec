/*
 * Adapter delegate for the recent searches header, keyed on SmartyPlaceholderModel. It styles the
 * header text once when the holder is created. It then returns a ClearHistoryViewHolder that holds
 * both the action dispatcher and the event dispatcher.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import action.ActionDispatcher
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.model.SmartyPlaceholderModel

/**
 * Section header for the "Recent Searches" section.
 *
 */
internal class SearchHistoryHeaderAdapter(
    private val actionDispatcher: ActionDispatcher,
    private val eventDispatcher: EventDispatcher
) : ViewHolderDelegate<SmartyPlaceholderModel>(
    R.layout.smarty_history_header,
    SmartyPlaceholderModel::class.java
) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        // requireViewById throws if recentSearchesText is missing, so the header layout must
        // define this id.
        val sectionHeaderTextView = itemView.requireViewById<TextView>(R.id.recentSearchesText)
        sectionHeaderTextView.decorateSmartyTextView()
        return ClearHistoryViewHolder(itemView, actionDispatcher, eventDispatcher)
    }
}
