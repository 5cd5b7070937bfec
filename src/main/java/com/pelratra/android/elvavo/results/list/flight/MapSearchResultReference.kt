/*
 * Exposes the view model's mapSearchResult as an extension function and returns its result
 * unchanged.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.tracking.snapshot.SearchResult

import search.results2.SearchResultItem

internal fun FlightSearchResultsViewModel.mapSearchResultReference(searchResultItem: SearchResultItem): SearchResult {
    return mapSearchResult(searchResultItem)
}
