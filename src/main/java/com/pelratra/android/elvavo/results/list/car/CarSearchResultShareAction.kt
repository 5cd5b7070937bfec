/*
 * Shares a car search result card when the action runs. It reads activity info from the extractor,
 * then passes the card, subject, share source, result id and position, and a share-type tracking
 * callback to the share helper. If the helper returns a receiver, the hosting activity keeps it.
 */
package com.pelratra.android.elvavo.results.list.car

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.tracking.elvavo.SearchResultTracking
import resultcard.ShareResultCard
import sharing.ShareHelper as ShareUtils
import sharing.ShareHelper.ShareSource

data class CarSearchResultShareAction(
    private val shareResultCard: ShareResultCard,
    private val shareSource: ShareSource,
    private val subject: String,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val activityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)

        val shareReceiver = shareResultCard.resultCard.let {
            ShareUtils.share(
                activity,
                it,
                subject,
                null,
                { shareType ->
                    SearchResultTracking.onShareWithActivity(
                        shareType,
                    )
                },
                activityInfo,
                shareResultCard.resultId,
                shareResultCard.resultPosition,
                shareSource,
            )
        }

        // Only a non-null receiver is stored. The cast requires the host to be a
        // CarSearchResultsActivity; any other FragmentActivity throws ClassCastException here.
        if (shareReceiver != null) {
            (activity as CarSearchResultsActivity).setShareReceiver(shareReceiver)
        }
    }
}
