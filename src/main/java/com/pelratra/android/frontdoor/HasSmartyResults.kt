/*
 * Acts as a stream filter that passes a list of results, typed by the SmartyResult alias, only
 * when it holds at least one entry.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.smarty.model.SmartyResultBase as SmartyResult
import io.reactivex.rxjava3.functions.Predicate

private object HasSmartyResults : Predicate<List<SmartyResult>> {
    override fun test(it: List<SmartyResult>): Boolean {
        return it.isNotEmpty()
    }
}
