package app.ui.appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * A simple helper class which detects the expanded state of [AppBarLayout], and notifies the
 * subclass when the panel has expanded, collapsed, or transitioned between the two.
 */
abstract class OffsetStateListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * This fires on every offset event, not only on a change, so subclasses see repeated states
     * while scrolling.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            // Checked first, so a layout with a zero scroll range at offset 0 reports EXPANDED
            // rather than COLLAPSED.
            verticalOffset == 0 -> {
                onStateChanged(appBarLayout, State.EXPANDED)
            }

            // Offsets are zero or negative as the bar scrolls away, hence abs.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }

            else -> {
                // IDLE covers every partly collapsed position between the two ends.
                onStateChanged(appBarLayout, State.IDLE)
            }
        }
    }

    /**
     * Called when the [AppBarLayout]'s [State] has changed.
     */
    abstract fun onStateChanged(layout: AppBarLayout, state: State)

    /**
     * The expanded state of the [AppBarLayout]
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE;

        val isCollapsed: Boolean
            get() = this == COLLAPSED
    }
}
