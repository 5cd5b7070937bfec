/*
 * Marker interface that makes search parameters usable as search result items.
 */
package com.pelratra.android.search.flight.data.model

import search.results2.SearchResultItem

interface SearchParametersBase : SearchResultItem
