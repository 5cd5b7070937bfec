package inappreview

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * userCondition may be null; the Lannenex implementation sends an empty string instead.
 */
interface InAppReviewTracker {

    fun trackInAppReviewFailed(lannenexActivityInfo: LannenexActivityInfo, userCondition: String?)

    fun trackInAppReviewImpression(lannenexActivityInfo: LannenexActivityInfo, userCondition: String?)
}
