/*
 * RxJava mapper that keeps only the results that the controller's current smartyKind supports,
 * preserving their order.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.SmartyController
import io.reactivex.rxjava3.functions.Function

private class SmartyKindFilter(
    private val smartyController: SmartyController
) : Function<List<SmartyResultBase>, List<SmartyResultBase>> {

    /**
     * Builds and returns a new list without changing the input; an empty input, or one where no
     * result is supported, gives an empty list.
     */
    override fun apply(results: List<SmartyResultBase>): List<SmartyResultBase> {
        val filteredList = mutableListOf<SmartyResultBase>()
        for (result in results) {
            if (smartyController.smartyKind.supportsSmartyResult(result)) {
                filteredList.add(result)
            }
        }
        return filteredList
    }
}
