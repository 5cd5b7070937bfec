package com.pelratra.android.search.flight.pricecheck.inline

import search.results2.SearchResultItem

/**
 * A line of text between the price check's own result and its alternatives (the loading label or
 * the search's subtitle), with the AI hint shown when a result stands above it.
 */
data class PriceCheckInlineItem(
    val text: CharSequence,
    val isAIHintVisible: Boolean,
) : SearchResultItem
