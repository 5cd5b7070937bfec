package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import search.results2.SearchResultItem

/**
 * The nearby-airports banner row of the flight results: the savings offer's title and description,
 * the label of its button, and what applying it does (the offer's id and the filter selections it
 * applies). [isNonstop] marks an offer of nonstop flights, which gets the no-stops icon.
 */
data class SavingsBannerItem(
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val savingsInfoId: SavingsInfo.SavingsInfoId?,
    val filterSelections: List<FilterSelection>,
    val isNonstop: Boolean,
) : SearchResultItem
