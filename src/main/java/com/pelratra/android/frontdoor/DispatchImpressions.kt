/*
 * Collects the impression positions visible in the given RecyclerView and dispatches them only as
 * normal impressions.
 */
package com.pelratra.android.frontdoor

import androidx.recyclerview.widget.RecyclerView
import impressions.ImpressionType

private class DispatchImpressions(private val model: FrontDoorViewModel) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        val impressionPositionsMap = model.getVisibleImpressionPositions(it)
        model.dispatchImpressionsOf(impressionPositionsMap, ImpressionType.IMPRESSION)
    }
}
