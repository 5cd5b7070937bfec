/*
 * Sends one Lannenex event named mundisunset each time the sunset display is reported, tagged with
 * the splash vertical, the splash page type and the appunusable subtype. The domain comes from
 * application settings, and the client context comes from the tracker itself.
 */
package com.pelratra.android.splash

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class MundiSunsetTracker(
    private val tracker: LannenexTracker,
    private val applicationSettings: ApplicationSettings
) : AppUnusableTracker {

    override fun trackMundiSunsetDisplayed() {
        // A new event is built on every call, so the timestamp is the moment of the call in the
        // system default zone.
        val event = LannenexEvent(
            type = LannenexEventType.EVENT,
            name = "mundisunset",
            context = LannenexEventContext(
                reference = LannenexEventReference(
                    vertical = Vertical.SPLASH.trackingName,
                    pageType = "splash",
                    pageSubtype = "appunusable",
                ),
                domain = applicationSettings.domain,
                client = tracker.createContextClient(),
            ),
            timestamp = ZonedDateTime.now()
        )
        // Delivery is left to the tracker, and this method returns nothing.
        tracker.trackEvent(event)
    }
}
