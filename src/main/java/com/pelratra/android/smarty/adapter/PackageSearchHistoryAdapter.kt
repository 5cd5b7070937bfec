package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory

/**
 * Package rows in the "Recent Searches" section.
 *
 */
internal class PackageSearchHistoryAdapter(
    private val eventDispatcher: EventDispatcher,
) : ViewHolderCreatorDelegate<ApiPackageSearchHistory, SearchHistoryViewHolder>(
    R.layout.smarty_search_history_package_row,
    ApiPackageSearchHistory::class.java,
    { itemView -> SearchHistoryViewHolder(itemView, eventDispatcher) }
)
