/*
 * Forwards view events from the Lannenex tracking contract to Firebase Analytics as screen_view
 * events. trackEvent filters by event type and hands views to trackOnFirebaseAnalytics. That
 * method builds a screen name from the event's reference and passes it to the injected
 * FirebaseAnalyticsTracker. Validation errors thrown there are logged rather than propagated.
 * Context clients are built by the factory from the dark-mode state holder.
 */
package com.pelratra.android.core.analytics

import events.AnalyticsEvent
import events.AnalyticsEventParameter
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.service.LannenexEventContextClientFactory
import tracking.lannenex.LannenexTracker

class FirebaseLannenexTracker(
    private val darkModeStateHolder: AppDarkModeStateHolder,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
) : LannenexTracker {

    private fun trackOnFirebaseAnalytics(event: LannenexEvent) {
        try {
            val eventReference = event.context.eventReference
            // Joins three reference fields with underscores; for example, vertical jobs, page type
            // search and sub page type list give jobs_search_list.
            val screenNameParameter =
                "${eventReference.vertical}_${eventReference.pageType}_${eventReference.subPageType}"
            listOf(AnalyticsEventParameter.StringParameter("screen_name", screenNameParameter)).let { parameters ->
                AnalyticsEvent("screen_view", parameters)
            }.also { firebaseAnalyticsEvent ->
                firebaseAnalyticsTracker.trackEvent(firebaseAnalyticsEvent)
            }
        } catch (e: IllegalArgumentException) {
            // Catches only the validation error, such as a screen name over 100 characters; other
            // exceptions still reach the caller.
            Logger.error(message = "Invalid event generated to Firebase Analytics", throwable = e)
        }
    }

    override fun createContextClient(): LannenexEventContextClient =
        LannenexEventContextClientFactory.createLannenexEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: LannenexEvent) {
        // Only VIEW events are forwarded; every other type is dropped without logging.
        if (event.eventType == LannenexEventType.VIEW) {
            trackOnFirebaseAnalytics(event)
        }
    }
}
