/*
 * Registers the stacked banner layout for SearchDisplayMessageList items and passes the
 * forced-expandable flag to each SearchDisplayMessageListViewHolder it creates, which decides
 * whether the header collapses.
 */
package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class SearchDisplayMessageListItem(isForcedExpandableMessages: Boolean) : ViewCreatorDelegate<SearchDisplayMessageList>(
    LayoutIds.search_display_message_stacked_banner,
    SearchDisplayMessageList::class.java,
    { SearchDisplayMessageListViewHolder(it, isForcedExpandableMessages) })
