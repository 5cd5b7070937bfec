/*
 * Result list entry carrying the data for the filter hint banner.
 */
package com.pelratra.android.elvavo.results.list.flight

import search.results2.SearchResultItem

data class FlightFilterHintItem(
    val cheapestHiddenPrice: String,
    val cheaperCount: Int
): SearchResultItem
