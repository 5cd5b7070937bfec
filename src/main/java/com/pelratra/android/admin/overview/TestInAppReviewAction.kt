/*
 * Runs the Play in-app review flow for testing. It requests a ReviewInfo and launches the flow
 * with it. The caller is told the outcome through onComplete or onFailed, exactly one of which
 * runs per execute call.
 */
package com.pelratra.android.admin.overview

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory

data class TestInAppReviewAction(
    private val onComplete: () -> Unit,
    private val onFailed: () -> Unit,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result!!
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // This listener fires on completion whether or not the launch succeeded, so
                // onComplete does not imply the review was shown.
                flow.addOnCompleteListener { onComplete() }
            } else {
                onFailed()
            }
        }
    }
}
