/*
 * Holds an immutable snapshot for the price-check screen; its defaults describe a search that has
 * not started, with both exact and alternative price checks loading and no items.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.service.flight.FlightSearchState
import search.results2.SearchResultItem

class FlightPriceCheckUiState(
    val searchState: FlightSearchState = FlightSearchState.createNotStarted(),
    val isPriceCheckExactLoading: Boolean = true,
    val isPriceCheckAlternativeLoading: Boolean = true,
    val items: List<SearchResultItem> = emptyList()
)
