/*
 * Starts FeedbackActivity with createIntent's defaults, so no prefill, addendum or reference is
 * passed and the source is Other.
 */
package com.pelratra.android.feedback

import android.content.Context
import com.pelratra.android.appbase.FeedbackLauncher
import com.pelratra.android.feedback.ui.FeedbackActivity

class FeedbackLauncherImpl : FeedbackLauncher {
    override fun launchFeedback(context: Context) {
        context.startActivity(FeedbackActivity.createIntent(context))
    }
}
