/*
 * Ignores the given RecyclerView and asks the model's impression dispatcher to cancel long
 * impressions.
 */
package com.pelratra.android.frontdoor

import androidx.recyclerview.widget.RecyclerView

private class CancelLongImpressions(private val model: FrontDoorViewModel) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        model.impressionDispatcher.cancelLongImpressions()
    }
}
