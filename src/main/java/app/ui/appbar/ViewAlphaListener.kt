package app.ui.appbar

import android.view.View
import kotlin.math.max

/**
 * A simple helper class which sets the [percentage] on your view as the collapsing progresses.
 * @param view the view to have [View.setAlpha] percentage set
 */
class ViewAlphaListener(private val view: View) : PercentageOffsetListener() {

    override fun onChanged(percentage: Int) {
        // Alpha drops 0.04 per percent and stops at 0.2 from 20% collapsed onward; for example,
        // 10% gives 0.6.
        view.alpha = max(1f - (percentage * 4f / 100), 0.2f)
    }
}
