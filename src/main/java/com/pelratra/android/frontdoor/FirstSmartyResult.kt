/*
 * Picks the first Smarty result of a list; first() throws NoSuchElementException on an empty list,
 * so the list must be non-empty.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.smarty.model.SmartyResult
import io.reactivex.rxjava3.functions.Function

private object FirstSmartyResult : Function<List<SmartyResult>, SmartyResult?> {
    override fun apply(it: List<SmartyResult>): SmartyResult? {
        return it.first()
    }
}
