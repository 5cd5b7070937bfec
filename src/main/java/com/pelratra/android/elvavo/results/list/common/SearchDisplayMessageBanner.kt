package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.common.model.SearchDisplayMessage

/**
 * Creates the view for a [SearchDisplayMessage] banner.
 */
class SearchDisplayMessageBanner : ViewCreatorDelegate<SearchDisplayMessage>(
    R.layout.search_display_message_banner,
    SearchDisplayMessage::class.java,
    ::SearchDisplayMessageViewHolder
)
