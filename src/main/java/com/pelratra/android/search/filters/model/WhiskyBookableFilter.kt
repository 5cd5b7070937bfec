/*
 * Keeps only results with at least one provider whose isWhisky is true; a null list yields an
 * empty list, and results with null providers are dropped.
 */
package com.pelratra.android.search.filters.model

import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.StreamingResult

class WhiskyBookableFilter : ResultFilter<StreamingResult<*>> {
    override val name: String
        get() = "Whisky-bookable only"

    override fun <T : StreamingResult<*>> filter(allResults: List<T>?): List<T> {
        val results = allResults ?: emptyList()
        val filteredPrices = results.filter {
            // Each provider is cast, so a non-StreamingProvider throws ClassCastException.
            it.providers?.any { provider ->
                (provider as StreamingProvider).isWhisky
            } ?: false
        }

        return ArrayList(filteredPrices)
    }
}
