/*
 * After the selected vertical changes, dispatches both normal and long impressions for the items
 * visible in the given RecyclerView, once per change.
 */
package com.pelratra.android.frontdoor

import androidx.recyclerview.widget.RecyclerView
import impressions.ImpressionType

private class DispatchChangedVerticalImpressions(private val model: FrontDoorViewModel) : (RecyclerView) -> Unit {
    override fun invoke(it: RecyclerView) {
        if (model.verticalHasChanged) {
            // Clearing the flag first means later calls do nothing until the model sets it again.
            model.verticalHasChanged = false

            val impressionPositionsMap = model.getVisibleImpressionPositions(it)
            model.dispatchImpressionsOf(
                impressionPositionsMap,
                ImpressionType.IMPRESSION,
                ImpressionType.LONG_IMPRESSION
            )
        }
    }
}
