/*
 * Search-result list item carrying one disclaimer message; equal messages give equal items.
 */
package com.pelratra.android.elvavo.results.list.car

import search.results2.SearchResultItem

internal data class FiltersDisclaimerBanner(
    val message: CharSequence,
) : SearchResultItem
