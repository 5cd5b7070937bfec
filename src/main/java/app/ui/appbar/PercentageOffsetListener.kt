package app.ui.appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * A simple helper class which supplies the subclass with the collapsing [percentage] as the user
 * scrolls.
 * When the [percentage] is 0 the [AppBarLayout] is expanded, when it is 100 it is collapsed.
 */
abstract class PercentageOffsetListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Taken from the first nonzero layout reading and never refreshed, so later changes to the
     * range are not picked up.
     */
    private var totalScrollRange = 0

    /**
     * Called when the collapsing [percentage] has changed. 0 = expanded, 100 = collapsed.
     */
    abstract fun onChanged(percentage: Int)

    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        if (totalScrollRange == 0) {
            totalScrollRange = layout.totalScrollRange
        }
        // A zero range reports 0 and avoids dividing by zero.
        if (totalScrollRange == 0) {
            onChanged(0)
        } else {
            // Integer division truncates: offset -150 with range 400 gives 37.
            onChanged((abs(verticalOffset) * 100) / totalScrollRange)
        }
    }
}
