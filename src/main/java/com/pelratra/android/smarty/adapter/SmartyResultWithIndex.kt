/*
 * Pairs each suggestion with its zero-based position in the list; rows send that position back as
 * the event index.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.smarty.model.SmartyResultBase

data class SmartyResultWithIndex(val smartyResult: SmartyResultBase, val index: Int) {
    companion object {
        @JvmStatic
        fun map(results: List<SmartyResultBase>?): List<SmartyResultWithIndex> {
            // A null list gives an empty list; for example [a, b] gives (a, 0) and (b, 1).
            return results.orEmpty().mapIndexed { index, base -> SmartyResultWithIndex(base, index) }
        }
    }
}
