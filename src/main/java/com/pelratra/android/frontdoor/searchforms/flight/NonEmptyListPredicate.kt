package com.pelratra.android.frontdoor.searchforms.flight

import io.reactivex.rxjava3.functions.Predicate as q_2
import com.pelratra.android.smarty.model.Airport

/**
 * Empty airport lists fail the test; any non-empty list passes.
 */
internal object NonEmptyListPredicate : q_2<List<Airport>> {
    override fun test(t: List<Airport>) = t.isNotEmpty()
}
