/*
 * Turns incoming Engage publish broadcasts into one feed choice and starts a single worker run for
 * it. The intent action picks one of four EngageFeedChoice values, and any other action ends the
 * call without scheduling anything. The worker is launched with the application context rather
 * than the receiver's context.
 */
package com.pelratra.android.engagefeed.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelratra.android.engagefeed.repository.EngageFeedChoice
import com.pelratra.android.engagefeed.work.EngageFeedWorker

class EngageFeedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any action outside the four constants returns early, so no worker run starts.
        val engageFeedChoice = when (intent.action) {
            ENGAGE_RESERVATION_ACTION -> EngageFeedChoice.RESERVATION
            ENGAGE_CONTINUE_SEARCH_ACTION -> EngageFeedChoice.CONTINUE_SEARCH
            ENGAGE_RECOMMENDATION_ACTION -> EngageFeedChoice.RECOMMENDATION
            ENGAGE_FEATURED_ACTION -> EngageFeedChoice.FEATURED
            else -> return
        }
        // Each broadcast carries exactly one choice, so each one starts its own run.
        EngageFeedWorker.launchSingleRun(context.applicationContext, listOf(engageFeedChoice))
    }

    companion object {
        private const val ENGAGE_RESERVATION_ACTION = "com.google.android.engage.action.travel.PUBLISH_RESERVATION"
        private const val ENGAGE_CONTINUE_SEARCH_ACTION = "com.google.android.engage.action.travel.PUBLISH_CONTINUE_SEARCH"
        private const val ENGAGE_RECOMMENDATION_ACTION = "com.google.android.engage.action.PUBLISH_RECOMMENDATION"
        private const val ENGAGE_FEATURED_ACTION = "com.google.android.engage.action.PUBLISH_FEATURED"
    }
}
