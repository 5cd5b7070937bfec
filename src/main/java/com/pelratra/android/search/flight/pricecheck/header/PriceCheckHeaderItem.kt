package com.pelratra.android.search.flight.pricecheck.header

import search.results2.SearchResultItem

/**
 * The price check page's header row: the header and sub-header texts of the search's price check
 * messages, styled; either one may be missing.
 */
data class PriceCheckHeaderItem(
    val header: CharSequence?,
    val subHeader: CharSequence?,
) : SearchResultItem
