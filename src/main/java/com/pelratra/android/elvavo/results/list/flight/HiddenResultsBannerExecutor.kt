/*
 * Runs as an Action when the hidden-results banner is clicked. It reads activity info from the
 * host activity and hands it to the hidden-results banner tracker.
 */
package com.pelratra.android.elvavo.results.list.flight

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.search.tracking.HiddenResultsBannerTracker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor

class HiddenResultsBannerExecutor(
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
) : Action {

    /**
     * The fragment argument is not used; the tracked data comes only from the activity.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerClick(lannenexActivityInfo)
    }
}
