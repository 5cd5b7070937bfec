package com.pelratra.android.frontdoor

import io.reactivex.rxjava3.functions.Predicate as q_2
import com.pelratra.android.smarty.model.Airport

internal object NonEmptySmartyFilter : q_2<List<Airport>> {
    /**
     * An empty airport list is rejected.
     */
    override fun test(airports: List<Airport>): Boolean {
        return airports.isNotEmpty()
    }
}
