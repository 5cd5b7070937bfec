/*
 * Keeps only the smarty results that the controller's current smarty kind supports, so it can
 * serve as an RxJava map step.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.SmartyController

/** A [Function] that removes [SmartyResultBase]s not supported by the smarty kind configured in [SmartyController]. */
private class SmartyKindFilter(private val smartyController: SmartyController) :
    Function<List<SmartyResultBase>, List<SmartyResultBase>> {
    override fun apply(results: List<SmartyResultBase>): List<SmartyResultBase> {
        // The input order is kept and the input list is never changed, so an empty input gives a
        // new empty list.
        val supported = mutableListOf<SmartyResultBase>()
        for (result in results) {
            // smartyKind is read again for each result rather than once per call.
            if (smartyController.smartyKind.supportsSmartyResult(result)) {
                supported.add(result)
            }
        }
        return supported
    }
}
