/*
 * Narrows car results to those badged as locked or unlocked private deals.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.search.filters.model.ResultFilter

class CarPrivateDealsFilter : ResultFilter<CarSearchResultDto> {
    override val name: String
        get() = "Private Deals only"

    override fun <T : CarSearchResultDto> filter(allResults: List<T>?): List<T> {
        // A null input gives an empty list, not null.
        return (allResults ?: emptyList()).filter {
            it.badge == CarBadge.PRIVATE_LOCKED || it.badge == CarBadge.PRIVATE_UNLOCKED
        }.toList()
    }
}
