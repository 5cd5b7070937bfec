/*
 * An Rx predicate that lets only non-empty airport lists through.
 */
package com.pelratra.android.frontdoor

import io.reactivex.rxjava3.functions.Predicate
import com.pelratra.android.smarty.model.Airport

internal object NonEmptySmartyFilter : Predicate<List<Airport>> {
    override fun test(airports: List<Airport>): Boolean {
        // This guard lets downstream code such as FirstSmartyItemMapper call first() without
        // meeting an empty list.
        return airports.isNotEmpty()
    }
}
