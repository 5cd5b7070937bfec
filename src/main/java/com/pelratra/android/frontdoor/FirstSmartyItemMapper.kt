/*
 * An Rx mapper that reduces a list of airports to its first entry.
 */
package com.pelratra.android.frontdoor

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.smarty.model.Airport

internal object FirstSmartyItemMapper : Function<List<Airport>, Airport> {
    override fun apply(airports: List<Airport>): Airport {
        // An empty list makes first() throw NoSuchElementException, so empty lists must be
        // filtered out beforehand, for example with NonEmptySmartyFilter.
        return airports.first()
    }
}
