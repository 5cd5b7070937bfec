/*
 * Sends profile-screen click events to LannenexTracker. Each public method passes a fixed object
 * name to trackProfileEvent. That method builds a reference under the profile vertical and a
 * context with the app's domain and a newly created client context. It then sends an ACTION event
 * named ProfileEventType.CLICK, with the object name as its payload and the current time as its
 * timestamp.
 */
package com.pelratra.android.profile

import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import com.pelratra.android.core.lannenex.model.payload.LannenexObjectValuePayload
import tracking.lannenex.LannenexTracker
import app.settings.ApplicationSettings
import java.time.ZonedDateTime

class ProfileTracker(
    private val lannenexTracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings,
) {
    /**
     * The domain and client context are read anew on each call, so a changed domain applies from
     * the next event.
     */
    private fun trackProfileEvent(eventObject: String) {
        val eventReference = LannenexEventReference(Vertical.PROFILE.trackingName, "profile")
        val context = LannenexEventContext(
            reference = eventReference,
            domain = applicationSettings.domain,
            client = lannenexTracker.createContextClient()
        )
        val lannenexEvent = LannenexEvent(
            type = LannenexEventType.ACTION,
            name = ProfileEventType.CLICK.json,
            payload = LannenexObjectValuePayload(eventObject),
            context = context,
            timestamp = ZonedDateTime.now()
        )
        lannenexTracker.trackEvent(lannenexEvent)
    }

    fun trackHelpClicked() = trackProfileEvent(HELP_EVENT_OBJECT)

    fun trackTrackingPreferencesClicked() = trackProfileEvent(TRACKING_PREFERENCES_EVENT_OBJECT)

    companion object {
        private const val HELP_EVENT_OBJECT = "help"
        private const val TRACKING_PREFERENCES_EVENT_OBJECT = "tracking_preferences"
    }
}
