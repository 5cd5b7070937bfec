/*
 * Wraps a request to open the feedback screen as an Action. It carries optional prefill text, an
 * addendum, prompt data and a tracking source, which defaults to Other. execute passes all of
 * these to FeedbackActivity.createIntent and starts the resulting intent from the given activity.
 * The fragment argument is ignored.
 */
package com.pelratra.android.feedback.ui

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.feedback.ui.userprompt.LannenexUserPromptData
import explore.search.FeedbackSource

class StartFeedbackAction(
        private val feedbackPrefill: String? = null,
        private val feedbackAddendum: String? = null,
        private val lannenexUserPromptData: LannenexUserPromptData? = null,
        private val trackingSource: FeedbackSource = FeedbackSource.Other
) : Action {

    /**
     * Start the feedback activity
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        try {
            activity.startActivity(
                    FeedbackActivity.createIntent(
                        activity,
                        trackingSource,
                        feedbackPrefill,
                        feedbackAddendum,
                        lannenexUserPromptData))
        } catch (t: Throwable) {
            // Any Throwable from building or starting the intent is logged here and not rethrown,
            // so the caller always returns normally.
            Logger.error("Action", "Could not start FeedbackActivity activity", t)
        }
    }
}
