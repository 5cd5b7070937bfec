/*
 * Action that opens the share flow for a car search link. When it runs, it reads tracking info
 * from the activity and wraps the URL as a Shareable path. It then passes these to ShareHelper
 * with the subject and share source, and hands the returned ShareReceiver to the hosting activity.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import sharing.ShareHelper as Share
import sharing.ShareReceiver
import sharing.Shareable

internal data class CarSearchShareAction(
    private val url: String,
    private val shareSource: Share.ShareSource,
    private val subject: String,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
) : Action {

    override fun execute(activity: FragmentActivity, caller: Fragment?) {
        val lannenexActivityInfo: LannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        // The receiver returned here is then stored on the activity through a cast to
        // CarSearchResultsActivity, which throws ClassCastException in any other activity.
        val shareReceiver: ShareReceiver = Share.share(
            activity = activity,
            shareable = object : Shareable {
                override val sharingPath: String
                    get() = url
            },
            subject = subject,
            lannenexActivityInfo = lannenexActivityInfo,
            shareSource = shareSource,
        )
        (activity as CarSearchResultsActivity).setShareReceiver(shareReceiver)
    }
}
