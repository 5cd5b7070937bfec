/*
 * Reports impressions for list rows that are visible while the app bar is collapsing.
 */
package com.pelratra.android.frontdoor

import com.google.android.material.appbar.AppBarLayout
import unit.LannenexEventValue

class ImpressionOffsetListener(private val fragment: FrontDoorMainFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Skips a released binding and offset zero, which is the fully expanded app bar; a
        // negative offset means the app bar is partly collapsed.
        if (fragment._binding != null && verticalOffset < 0) {
            val visibleViewPositions = fragment.visiblePositionMeasurement
                .getVisiblePositionsBy(
                    recyclerView = fragment.binding.frontDoorRv,
                    offsetPercentage = 70,
                )
            fragment.viewModel.dispatchImpressionsOf(
                visibleViewPositions,
                LannenexEventValue.IMPRESSION,
            )
        }
    }
}
