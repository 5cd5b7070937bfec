/*
 * Collects the impression positions visible in the given RecyclerView and dispatches them only as
 * long impressions.
 */
package com.pelratra.android.frontdoor

import androidx.recyclerview.widget.RecyclerView
import impressions.ImpressionType

private class DispatchLongImpressions(private val model: FrontDoorViewModel) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        val impressionPositionsMap = model.getVisibleImpressionPositions(it)
        model.dispatchImpressionsOf(impressionPositionsMap, ImpressionType.LONG_IMPRESSION)
    }
}
