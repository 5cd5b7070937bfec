/*
 * Enumerates car result filters, each wrapping a ResultFilter over CarSearchResultDto. filter
 * delegates to that filter and returns the caller's own subtype T, and label exposes its name.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.filters.model.WhiskyBookableFilter

enum class CarResultFilterType(private val filter: ResultFilter<CarSearchResultDto>) {
    WHISKY(WhiskyBookableFilter()),
    PRIVATE_DEALS(CarPrivateDealsFilter());

    fun <T : CarSearchResultDto> filter(allResults: List<T>): List<T> {
        return filter.filter(allResults)
    }

    val label: String
        get() = filter.name
}
