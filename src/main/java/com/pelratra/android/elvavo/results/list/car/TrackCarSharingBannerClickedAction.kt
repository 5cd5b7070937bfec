/*
 * Action that records a car-sharing banner click, tagging the event with activity info taken from
 * the host activity.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.elvavo.model.car.CarSharingBannerTracker

data class TrackCarSharingBannerClickedAction(
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexCarSharingBannerTracker: CarSharingBannerTracker
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // The fragment argument is ignored; only the activity supplies the info passed to the
        // tracker.
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        lannenexCarSharingBannerTracker.trackCarSharingBannerClick(lannenexActivityInfo)
    }
}
