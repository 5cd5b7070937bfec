/*
 * Action that reports a price alert toggle to the tracker, with activity info taken from the host
 * activity.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import explore.search.LannenexPriceAlertTracker

data class TrackPriceAlertToggleAction(
    val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    val lannenexPriceAlertTracker: LannenexPriceAlertTracker
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        // The flag argument is fixed at true, because this action carries no toggle state of its
        // own.
        lannenexPriceAlertTracker.trackPriceAlertToggled(lannenexActivityInfo, true)
    }
}
