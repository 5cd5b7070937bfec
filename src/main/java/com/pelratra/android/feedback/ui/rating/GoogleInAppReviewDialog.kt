/*
 * Runs the Play in-app review flow at most once to completion per instance. It first requests a
 * ReviewInfo and, on success, launches the flow with it. When the launched flow completes, it
 * marks itself shown, tells the repository and tracks an impression. A failed request only tracks
 * a failure.
 */
package com.pelratra.android.feedback.ui.rating

import app.feedback.RatingTriggerListener
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import inappreview.InAppReviewTracker

class GoogleInAppReviewDialog(
    private val lannenexInAppReviewTracker: InAppReviewTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val appRatingConditionRepository: RatingTriggerListener,
    private val reviewManagerFactoryFactory: ReviewManagerFactoryFactory
) : InAppReviewDialog {

    /**
     * Set only after a launched flow completes, so a second call made while a request is pending
     * starts another request.
     */
    var hasShownGoogleInAppReviewDialog: Boolean = false

    override fun startAppReviewFlow(activity: BaseActivity) {
        if (hasShownGoogleInAppReviewDialog) {
            return
        }

        val manager = reviewManagerFactoryFactory.create(activity)
        val infoRequest = manager.requestReviewFlow()
        // Read before the asynchronous callbacks, so both tracking calls report the condition as
        // it was when the flow began.
        val condition = appRatingConditionRepository.getUserTriggerCondition()

        infoRequest.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)

                // This listener does not check the task's result, so every completion counts as
                // shown and is tracked as an impression.
                flow.addOnCompleteListener {
                    hasShownGoogleInAppReviewDialog = true
                    appRatingConditionRepository.dialogShown()
                    lannenexInAppReviewTracker.trackInAppReviewImpression(
                        lannenexActivityInfoExtractor.extractActivityInfo(activity),
                        condition?.eventName
                    )
                }
            } else {
                lannenexInAppReviewTracker.trackInAppReviewFailed(
                    lannenexActivityInfoExtractor.extractActivityInfo(activity),
                    condition?.eventName
                )
            }
        }
    }
}
