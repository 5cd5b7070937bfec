package com.pelratra.android.appbase

import android.content.Context

/**
 * Opens the feedback form, from screens that offer feedback after an unexpected error.
 */
interface FeedbackLauncher {
    fun launchFeedback(context: Context)
}
