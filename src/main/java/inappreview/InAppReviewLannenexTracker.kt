/*
 * Reports in-app review dialog events to the Lannenex tracker. Both public methods turn a nullable
 * user condition into a string and pass it to one private builder. That builder wraps the outcome
 * and condition in a payload and adds a context from the activity's vertical, the app domain and a
 * new client. It then sends the result as an ACTION event.
 */
package inappreview

import app.settings.ApplicationSettings
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import tracking.lannenex.LannenexTracker

import java.time.ZonedDateTime

internal class InAppReviewLannenexTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : InAppReviewTracker {

    companion object {

        /**
         * Event name shared by every in-app review event, whatever the outcome.
         */
        private const val EVENT_NAME = "in-app-review-dialog"

    }

    private fun trackInAppReview(
        lannenexActivityInfo: LannenexActivityInfo,
        outcome: InAppReviewOutcome,
        userCondition: String
    ) {

        val payload = InAppReviewPayload(outcome, userCondition)
        val vertical = lannenexActivityInfo.verticalName
        // The page part of the reference is fixed, so only the vertical differs between calls.
        val reference = LannenexEventReference(vertical, "frontdoor")
        val domain = applicationSettings.domain
        val client = lannenexTracker.createContextClient()
        val context = LannenexEventContext(reference, domain, client)
        // The timestamp is taken when this method runs.
        val event = LannenexEvent(LannenexEventType.ACTION, EVENT_NAME, payload, context, ZonedDateTime.now())
        lannenexTracker.trackEvent(event)

    }

    override fun trackInAppReviewFailed(lannenexActivityInfo: LannenexActivityInfo, userCondition: String?) {
        // A null condition becomes an empty string, so the payload from this tracker always has an
        // eventContext key; a null condition gives eventValue failed with an empty eventContext.
        trackInAppReview(lannenexActivityInfo, InAppReviewOutcome.FAILED, userCondition ?: "")
    }

    override fun trackInAppReviewImpression(lannenexActivityInfo: LannenexActivityInfo, userCondition: String?) {
        trackInAppReview(lannenexActivityInfo, InAppReviewOutcome.IMPRESSION, userCondition ?: "")
    }

}
